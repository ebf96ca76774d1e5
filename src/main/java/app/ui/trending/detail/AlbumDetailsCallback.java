/*
 * Turns the Deezer album JSON that AlbumFragment requests into screen content for that fragment.
 * onResponse reads tracks.data into the fragment's tracks list and builds a fresh VideoListAdapter
 * over it. It then fills the count, title, label, release and type views, and finally swaps the
 * cover spinner for a Glide load of cover_big. All state lives in the fragment's public fields, so
 * the fragment's views and list must exist before a response arrives. A missing or mistyped key
 * throws inside the try, which skips every later step and only prints the trace.
 */
package app.ui.trending.detail;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.Music.Identifier.R;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.ui.adapters.VideoListAdapter;
import app.model.ArtistTopTrack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumDetailsCallback implements JSONObjectRequestListener {

    public final AlbumFragment fragment;

    public AlbumDetailsCallback(AlbumFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ANError error) {
        // A failed request is only logged, so the fragment keeps its spinner and its empty views.
        Log.e("tAG", "onError: " + error.getErrorDetail());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(JSONObject response) {
        Log.d("loadAlbumDetails", "loadAlbumDetails: " + response);
        try {
            JSONArray jsonArray = response.getJSONObject
                    ("tracks").getJSONArray("data");
            // A repeated request (the fragment started again) replaces the tracks of the last one.
            this.fragment.tracks.clear();
            // Each entry of tracks.data becomes one ArtistTopTrack. The cover image and album id
            // come from the top-level album object, so all tracks of one response share them.
            for (int i = 0; i < jsonArray.length(); ++i) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                ArtistTopTrack track = new ArtistTopTrack();
                track.image = response.getString("cover_medium");
                track.title = jsonObject.getString("title");
                track.albumId = response.getInt("id");
                // The nested artist object gives the name and id. If an entry lacks it, the loop
                // stops there, leaving only the earlier tracks in the list and no adapter set.
                JSONObject jsonObject1 = jsonObject.getJSONObject("artist");
                track.artist = jsonObject1.getString("name");
                track.artistId = jsonObject1.getInt("id");
                this.fragment.tracks.add(track);
            }
            LinearLayoutManager manager = new LinearLayoutManager(this.fragment.getActivity(), LinearLayoutManager.VERTICAL, false);
            this.fragment.tracksList.setLayoutManager(manager);
            AlbumFragment albumFragment = this.fragment;
            FragmentActivity activity = albumFragment.getActivity();
            ArrayList<ArtistTopTrack> tracks = this.fragment.tracks;
            // A new adapter is built on every response instead of updating an old one, so it
            // always wraps the current tracks list.
            albumFragment.trackAdapter = new VideoListAdapter(activity, tracks);
            this.fragment.tracksList.setAdapter(this.fragment.trackAdapter);
            this.fragment.trackAdapter.notifyDataSetChanged();
            AppCompatTextView appCompatTextView = this.fragment.totalCountView;
            // The count is the list size after the loop, e.g. 12 entries give "• 12 Total Tracks
            // Available:".
            appCompatTextView.setText("• " + this.fragment.tracks.size() +
                    " Total Tracks Available:");
            String title = response.getString("title");
            this.fragment.titleView.setText(title);
            String label = response.getString("label");
            this.fragment.labelView.setText("Label Album: " + label);
            String releaseDate = response.getString("release_date");
            this.fragment.releasedView.setText("Released: " + releaseDate);
            String recordType = response.getString("record_type");
            this.fragment.typeView.setText("Type: " + recordType);
            String coverBig = response.getString("cover_big");
            // A second, smaller spinner serves as Glide's placeholder while the large cover
            // downloads.
            this.fragment.coverPlaceholder = new CircularProgressDrawable(this.fragment.getActivity());
            this.fragment.coverPlaceholder.setStrokeWidth(5.0f);
            this.fragment.coverPlaceholder.setCenterRadius(30.0f);
            this.fragment.coverPlaceholder.setColorSchemeColors(ContextCompat.getColor(this.fragment.getActivity(), R.color.bodyColor));
            this.fragment.coverPlaceholder.start();
            // The spinner that onCreateView put in albumImage is stopped here. Glide then replaces
            // it with the placeholder and, once loaded, the cover; DiskCacheStrategy.ALL keeps
            // both the source and the resized image on disk.
            this.fragment.loadingDrawable.stop();
            Glide.with(this.fragment.getActivity()).load(coverBig)
                    .placeholder(this.fragment.coverPlaceholder).diskCacheStrategy(DiskCacheStrategy.ALL).into(this.fragment.albumImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
