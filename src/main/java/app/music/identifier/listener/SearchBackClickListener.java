package app.music.identifier.listener;

import android.app.Activity;

/** The search screen's back button. */
public class SearchBackClickListener extends BackClickListener {
    public SearchBackClickListener(Activity activity) {
        super(activity);
    }
}
