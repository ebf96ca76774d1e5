// Stand-in for maes.tech:intentanim (not served here): the activity transition named by type;
// only "fadein-to-fadeout", the one the app uses.
package maes.tech.intentanim;

import android.app.Activity;
import android.content.Context;

public final class CustomIntent {
    private CustomIntent() {
    }

    @SuppressWarnings("deprecation")
    public static void customType(Context context, String type) {
        if (context instanceof Activity && "fadein-to-fadeout".equals(type)) {
            ((Activity) context).overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        }
    }
}
