package music.app.ui;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

/** The about screen's banner listener: it reacts to nothing. */
public class AboutAdListener extends AdListener {
    public AboutAdListener(Activity activity) {
    }
}
