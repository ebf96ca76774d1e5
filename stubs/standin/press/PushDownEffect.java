// Stand-in for the press-effect library (not served here): the view shrinks while
// pressed. The touch listener returns false, so clicks and long clicks still fire.
package standin.press;

import android.view.MotionEvent;
import android.view.View;

import java.lang.ref.WeakReference;

public class PushDownEffect {
    public final WeakReference<View> view;

    private PushDownEffect(View view) {
        this.view = new WeakReference<>(view);
    }

    public static PushDownEffect applyTo(View view) {
        view.setOnTouchListener((v, event) -> {
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                v.animate().scaleX(0.9f).scaleY(0.9f).setDuration(100);
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.animate().scaleX(1f).scaleY(1f).setDuration(100);
            }
            return false;
        });
        return new PushDownEffect(view);
    }
}
