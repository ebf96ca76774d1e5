package app.ui.adapters;

import android.view.View;

import app.model.Artist;

/** Opens the track details screen for the tapped artist (its name stands for title and artist). */
public class ArtistClickListener implements View.OnClickListener {
    public final ArtistListAdapter adapter;
    public final Artist artist;

    public ArtistClickListener(ArtistListAdapter adapter, Artist artist) {
        this.adapter = adapter;
        this.artist = artist;
    }

    @Override
    public void onClick(View view) {
        VideoClickListener.open(adapter.context, artist.name, artist.name, 0, artist.id, artist.image);
    }
}
