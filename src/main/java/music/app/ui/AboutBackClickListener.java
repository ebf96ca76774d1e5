/*
 * Passes the about activity to BackClickListener, so a tap runs that activity's own back press.
 */
package music.app.ui;

import android.app.Activity;

import app.music.identifier.listener.BackClickListener;

/** The about screen's back button. */
public class AboutBackClickListener extends BackClickListener {
    public AboutBackClickListener(Activity activity) {
        super(activity);
    }
}
