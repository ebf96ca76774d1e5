/*
 * Turns a tapped track into a start of the track details screen; the static open is also used by
 * the artist, album and recent-list listeners, which pass 0 for an id they do not have.
 */
package app.ui.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.Music.Identifier.activity.ActivityTrendingTracksDetails;

import app.model.ArtistTopTrack;

/** Opens the track details screen for the tapped track. */
public class VideoClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final ArtistTopTrack track;

    public VideoClickListener(VideoListAdapter adapter, ArtistTopTrack track) {
        this.adapter = adapter;
        this.track = track;
    }

    @Override
    public void onClick(View view) {
        // A track passes its real album and artist ids, unlike the artist and album taps.
        open(adapter.context, track.title, track.artist, track.albumId, track.artistId, track.image);
    }

    /** Starts ActivityTrendingTracksDetails with the extras it reads, all of them Strings. */
    public static void open(Context context, String title, String artist, int albumId, int artistId, String image) {
        Intent intent = new Intent(context, ActivityTrendingTracksDetails.class);
        intent.putExtra("title", title);
        intent.putExtra("artist", artist);
        // Both ids are sent as Strings, so an id that is not known arrives as "0".
        intent.putExtra("albumID", String.valueOf(albumId));
        intent.putExtra("artistID", String.valueOf(artistId));
        intent.putExtra("coverIMG", image);
        context.startActivity(intent);
    }
}
