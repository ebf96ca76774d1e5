package app.music.identifier.listener;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Music.Identifier.activity.ActivityTrendingSearch;

/** Pull-to-refresh on the search screen: empties the three lists and runs the current query again. */
public class SearchRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ActivityTrendingSearch activity;

    public SearchRefreshListener(ActivityTrendingSearch activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The responses only append, so the lists are emptied first.
        activity.artists.clear();
        activity.tracks.clear();
        activity.albums.clear();
        activity.loadTracks();
        activity.loadArtists();
        activity.loadAlbums();
    }
}
