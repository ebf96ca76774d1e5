// Stand-in for the ACRCloud recognition SDK (not served here): its log (obfuscated e.b.a.m.c_2).
package e.b.a.m;

import android.util.Log;

public class c_2 {
    public static boolean a; // logging on

    public static void a(String tag, String message) {
        if (a) {
            Log.d(tag, message);
        }
    }

    public static void b(String tag, String message) {
        if (a) {
            Log.e(tag, message);
        }
    }
}
