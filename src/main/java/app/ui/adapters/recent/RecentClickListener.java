/*
 * Opens the track details screen for a row of the recent list, passing the track's title, artist,
 * both ids and cover through VideoClickListener.open.
 */
package app.ui.adapters.recent;

import android.view.View;

import app.model.ArtistTopTrack;
import app.ui.adapters.VideoClickListener;

/** Opens the track details screen for the tapped track. */
public class RecentClickListener implements View.OnClickListener {
    public final RecentListAdapter adapter;
    public final ArtistTopTrack track;

    public RecentClickListener(RecentListAdapter adapter, ArtistTopTrack track) {
        this.adapter = adapter;
        this.track = track;
    }

    @Override
    public void onClick(View view) {
        VideoClickListener.open(adapter.context, track.title, track.artist, track.albumId, track.artistId, track.image);
    }
}
