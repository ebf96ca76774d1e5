/*
 * Turns the artist's top tracks response into ArtistTopTrack rows for ArtistFragment and shows
 * them in a vertical list. On a request error it only logs the detail, so the list stays as it
 * was.
 */
package app.ui.trending.detail;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import app.model.ArtistTopTrack;
import app.ui.adapters.recent.RecentListAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills ArtistFragment's top songs list from the artist's top tracks response, as
 * AlbumDetailsCallback fills the album's list.
 */
public class TopTracksCallback implements JSONObjectRequestListener {

    public final ArtistFragment fragment;

    public TopTracksCallback(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ANError error) {
        Log.e("tAG", "onError: " + error.getErrorDetail());
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d("loadTopTracks", "loadTopTracks: " + response);
        try {
            // A missing "data" array or a missing field throws and ends the loop; tracks added
            // before that stay in topTracks, but the list gets no new adapter.
            JSONArray jsonArray = response.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ArtistTopTrack track = new ArtistTopTrack();
                track.id = jsonObject.getInt("id");
                track.title = jsonObject.getString("title");
                // Each track nests its artist and album: the artist gives the name and id, and the
                // album gives the cover and id. These are the ids that VideoClickListener.open
                // later passes on as extras.
                JSONObject artistObject = jsonObject.getJSONObject("artist");
                track.artist = artistObject.getString("name");
                track.artistId = artistObject.getInt("id");
                JSONObject albumObject = jsonObject.getJSONObject("album");
                track.image = albumObject.getString("cover_medium");
                track.albumId = albumObject.getInt("id");
                // Appended and never cleared here, so repeated responses add to the same list.
                this.fragment.topTracks.add(track);
            }
            this.fragment.topSongsList.setLayoutManager(new LinearLayoutManager(this.fragment.getActivity(), LinearLayoutManager.VERTICAL, false));
            this.fragment.topSongsAdapter = new RecentListAdapter(this.fragment.getActivity(), this.fragment.topTracks);
            // The new adapter covers every track gathered so far, replacing any earlier one.
            this.fragment.topSongsList.setAdapter(this.fragment.topSongsAdapter);
            this.fragment.topSongsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
