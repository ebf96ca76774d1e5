package app.music.identifier.listener;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

/** The track details screen's banner listener: it reacts to nothing. */
public class TracksAdListener extends AdListener {
    public TracksAdListener(Activity activity) {
    }
}
