// Stand-in for the ad SDK's initialisation (Mobile Ads initialize, obfuscated e.g.a.a.e): with no
// ads there is nothing to set up.
package e.g.a;

import android.content.Context;

public final class a {
    private a() {
    }

    public static void e(Context context, Object onInitialized) {
    }
}
