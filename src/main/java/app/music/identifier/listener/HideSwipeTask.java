package app.music.identifier.listener;

import android.view.View;

import com.Music.Identifier.activity.ActivityTrendingTracksDetails;

/** Hides the track details screen's swipe box once the cover has loaded. */
public class HideSwipeTask implements Runnable {
    public final ActivityTrendingTracksDetails activity;

    public HideSwipeTask(ActivityTrendingTracksDetails activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.swipeBox.setVisibility(View.GONE);
    }
}
