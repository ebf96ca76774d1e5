// Stand-in for the press-effect library (obfuscated e.p.a.d_2, not served here): the view shrinks
// while pressed. The touch listener returns false, so clicks and long clicks still fire.
package e.p.a;

import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public class d_2 {
    public final WeakReference<View> d;

    private d_2(View view) {
        d = new WeakReference<>(view);
    }

    public static d_2 d(View view) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.animate().scaleX(1f).scaleY(1f).setDuration(100);
            }
            return false;
        });
        return new d_2(view);
    }
}
