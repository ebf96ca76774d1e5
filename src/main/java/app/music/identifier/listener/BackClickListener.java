package app.music.identifier.listener;

import android.app.Activity;
import android.view.View;

/** A back button: does what the activity's back press does. */
public class BackClickListener implements View.OnClickListener {
    public final Activity activity;

    public BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
