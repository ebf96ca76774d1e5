// Stand-in for the showcase library's view target (obfuscated n.a.a.l.i_2, not served here).
package n.a.a.l;

import android.view.View;

public class i_2 {
    public final View a;

    public i_2(View view) {
        a = view;
    }
}
