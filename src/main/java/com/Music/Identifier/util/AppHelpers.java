package com.Music.Identifier.util;

import android.app.Activity;
import android.content.Context;
import android.view.WindowManager;

import app.artwork.ArtworkCallback;
import app.artwork.ArtworkLoadTask;

/**
 * The app's own helpers: the artwork look-up starter and the track-details window set-up.
 */
public final class AppHelpers {
    private AppHelpers() {
    }

    /** Lays the screen out under a translucent status bar, so the cover reaches the top edge. */
    public static void setTranslucentStatus(Activity activity) {
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
    }

    /** Looks up the artwork of query in the background and hands its URL to callback. */
    public static void loadArtwork(String query, ArtworkCallback callback, Context context) {
        new ArtworkLoadTask(query, callback, context).execute();
    }
}
