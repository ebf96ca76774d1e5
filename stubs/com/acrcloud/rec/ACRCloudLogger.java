// Stand-in for the ACRCloud recognition SDK (not served here): its log.
package com.acrcloud.rec;

import android.util.Log;

public class ACRCloudLogger {
    public static boolean enabled; // logging on

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (enabled) {
            Log.e(tag, message);
        }
    }
}
