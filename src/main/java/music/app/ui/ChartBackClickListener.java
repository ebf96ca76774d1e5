/*
 * Binds the shared back-button behaviour of BackClickListener to the chart activity passed in.
 */
package music.app.ui;

import android.app.Activity;

import app.music.identifier.listener.BackClickListener;

/** The chart's back button. */
public class ChartBackClickListener extends BackClickListener {
    public ChartBackClickListener(Activity activity) {
        super(activity);
    }
}
