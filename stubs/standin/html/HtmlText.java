// Stand-in for the HTML text library (not served here): shows HTML in a TextView
// through android.text.Html; tags are not made clickable, so the listener is not called.
package standin.html;

import android.text.Html;
import android.widget.TextView;

public class HtmlText {
    private final String html;
    public TagClickListener tagClickListener;

    public HtmlText(String html) {
        this.html = html;
    }

    @SuppressWarnings("deprecation")
    public void into(TextView textView) {
        textView.setText(Html.fromHtml(html));
    }
}
