package music.app.ui;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

/** The chart's banner listener: it reacts to nothing. */
public class ChartAdListener extends AdListener {
    public ChartAdListener(Activity activity) {
    }
}
