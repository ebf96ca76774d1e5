package app.music.identifier.listener;

import android.app.Activity;

import com.google.android.gms.ads.AdListener;

/** The search screen's banner listener: it reacts to nothing. */
public class SearchAdListener extends AdListener {
    public SearchAdListener(Activity activity) {
    }
}
