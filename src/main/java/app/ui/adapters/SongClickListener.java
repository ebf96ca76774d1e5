package app.ui.adapters;

import android.view.View;

import app.model.Album;

/** Opens the track details screen for the tapped album (its artist id is not known here). */
public class SongClickListener implements View.OnClickListener {
    public final SongListAdapter adapter;
    public final Album album;

    public SongClickListener(SongListAdapter adapter, Album album) {
        this.adapter = adapter;
        this.album = album;
    }

    @Override
    public void onClick(View view) {
        VideoClickListener.open(adapter.context, album.title, album.artist, album.id, 0, album.image);
    }
}
