// Stand-in for the HTML text library (obfuscated n.b.a.d_2, not served here): shows HTML in a
// TextView through android.text.Html; tags are not made clickable, so the listener is not called.
package n.b.a;

import android.text.Html;
import android.widget.TextView;

public class d_2 {
    private final String html;
    public e_2 a_4;

    public d_2(String html) {
        this.html = html;
    }

    @SuppressWarnings("deprecation")
    public void a(TextView textView) {
        textView.setText(Html.fromHtml(html));
    }
}
