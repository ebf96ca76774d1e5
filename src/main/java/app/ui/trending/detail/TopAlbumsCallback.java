/*
 * Turns the artist's albums response into Album rows for ArtistFragment and shows them in a
 * vertical list. On a request error it only logs the detail, so the list stays as it was.
 */
package app.ui.trending.detail;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import app.model.Album;
import app.ui.adapters.SongListAdapter;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fills ArtistFragment's albums list from the artist's albums response, as AlbumDetailsCallback
 * fills the album's list.
 */
public class TopAlbumsCallback implements JSONObjectRequestListener {

    public final ArtistFragment fragment;

    public TopAlbumsCallback(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ANError error) {
        Log.e("tAG", "onError: " + error.getErrorDetail());
    }

    @Override
    public void onResponse(JSONObject response) {
        Log.d("loadTopAlbums", "loadTopAlbums: " + response);
        try {
            // A missing "data" array or a missing field throws, and the catch ends the loop there:
            // albums added before that point stay in topAlbums, but no adapter is set.
            JSONArray jsonArray = response.getJSONArray("data");
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                Album album = new Album();
                album.id = jsonObject.getInt("id");
                album.title = jsonObject.getString("title");
                album.image = jsonObject.getString("cover_medium");
                album.artist = jsonObject.getJSONObject("artist").getString("name");
                // topAlbums is only appended to here, so a second response for the same fragment
                // adds its albums after the first ones.
                this.fragment.topAlbums.add(album);
            }
            this.fragment.topAlbumsList.setLayoutManager(new LinearLayoutManager(this.fragment.getActivity(), LinearLayoutManager.VERTICAL, false));
            // A new adapter is built over the whole list on every response, replacing any earlier
            // one.
            this.fragment.topAlbumsAdapter = new SongListAdapter(this.fragment.getActivity(), this.fragment.topAlbums);
            this.fragment.topAlbumsList.setAdapter(this.fragment.topAlbumsAdapter);
            this.fragment.topAlbumsAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
