// Stand-in for the showcase library's view (obfuscated n.a.a.b_2, not served here): a first-visit
// hint shown as a dark translucent overlay with the title over the whole window, removed by a tap.
package n.a.a;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import n.a.a.l.a;
import n.a.a.l.m_2;

public class b_2 {
    private final Activity activity;
    private final m_2 settings;

    public b_2(Activity activity, m_2 settings, a animation, Object listener) {
        this.activity = activity;
        this.settings = settings;
    }

    /** Shows the hint. Added to the decor view, which exists even while the content is being built. */
    @SuppressWarnings("deprecation")
    public void d() {
        TextView overlay = new TextView(activity);
        if (settings.g != 0) {
            overlay.setTextAppearance(activity, settings.g);
        }
        if (settings.e_4 != 0) {
            overlay.setTextColor(settings.e_4);
        }
        overlay.setGravity(settings.f);
        overlay.setText(settings.a_4);
        overlay.setBackgroundColor(0xCC000000);
        int padding = (int) (48 * activity.getResources().getDisplayMetrics().density);
        overlay.setPadding(padding, padding, padding, padding);
        overlay.setOnClickListener(v -> ((ViewGroup) v.getParent()).removeView(v));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
