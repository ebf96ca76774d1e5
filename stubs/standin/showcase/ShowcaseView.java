// Stand-in for the showcase library's view (not served here): a first-visit hint
// shown as a dark translucent overlay with the title over the whole window, removed by a tap.
package standin.showcase;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

public class ShowcaseView {
    private final Activity activity;
    private final ShowcaseSettings settings;

    public ShowcaseView(Activity activity, ShowcaseSettings settings, ShowcaseAnimation animation, Object listener) {
        this.activity = activity;
        this.settings = settings;
    }

    /** Shows the hint. Added to the decor view, which exists even while the content is being built. */
    @SuppressWarnings("deprecation")
    public void show() {
        TextView overlay = new TextView(activity);
        if (settings.titleStyle != 0) {
            overlay.setTextAppearance(activity, settings.titleStyle);
        }
        if (settings.titleColor != 0) {
            overlay.setTextColor(settings.titleColor);
        }
        overlay.setGravity(settings.titleGravity);
        overlay.setText(settings.title);
        overlay.setBackgroundColor(0xCC000000);
        int padding = (int) (48 * activity.getResources().getDisplayMetrics().density);
        overlay.setPadding(padding, padding, padding, padding);
        overlay.setOnClickListener(v -> ((ViewGroup) v.getParent()).removeView(v));
        ((ViewGroup) activity.getWindow().getDecorView()).addView(overlay,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }
}
