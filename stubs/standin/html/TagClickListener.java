// Stand-in for the HTML text library's tag-click listener (not served here).
package standin.html;

import android.content.Context;

import java.util.List;

public interface TagClickListener {
    void onTagsClick(Context context, List<String> tags, int position);

    void onTagClick(Context context, String tag);
}
