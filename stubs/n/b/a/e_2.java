// Stand-in for the HTML text library's tag-click listener (obfuscated n.b.a.e_2, not served here).
package n.b.a;

import android.content.Context;

import java.util.List;

public interface e_2 {
    void a(Context context, List<String> tags, int position);

    void b(Context context, String tag);
}
