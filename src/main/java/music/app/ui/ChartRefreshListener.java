package music.app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Music.Identifier.ChartActivity;

/** Pull-to-refresh on the chart: empties the four lists and loads them again. */
public class ChartRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final ChartActivity activity;

    public ChartRefreshListener(ChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        // The responses only append, so the lists are emptied first.
        activity.tracks.clear();
        activity.artists.clear();
        activity.albums.clear();
        activity.playlists.clear();
        activity.loadTracks();
        activity.loadArtists();
        activity.loadAlbums();
        activity.loadPlaylists();
    }
}
