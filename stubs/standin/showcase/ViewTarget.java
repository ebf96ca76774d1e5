// Stand-in for the showcase library's view target (not served here).
package standin.showcase;

import android.view.View;

public class ViewTarget {
    public final View view;

    public ViewTarget(View view) {
        this.view = view;
    }
}
