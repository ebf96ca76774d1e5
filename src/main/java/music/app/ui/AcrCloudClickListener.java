/*
 * Opens ACRCloud's website in whatever app handles web links when the about screen's ACRCloud row
 * is tapped; the activity is kept only to start that intent.
 */
package music.app.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/** The ACRCloud row on the about screen: opens ACRCloud's site. */
public class AcrCloudClickListener implements View.OnClickListener {
    public final Activity activity;

    public AcrCloudClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.acrcloud.com")));
    }
}
