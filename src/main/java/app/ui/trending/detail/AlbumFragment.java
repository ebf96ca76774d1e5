/*
 * Shows one album's details inside the host ActivityTrendingTracksDetails. onCreateView reads the
 * ids saved on that activity, looks up the views, creates the empty tracks list and puts a spinner
 * in the cover image. onStart then requests the album from the Deezer API and hands the reply to
 * AlbumDetailsCallback, which writes into the public fields below. Those fields are the contract
 * between the two classes, so renaming or reinitialising them changes what the callback sees.
 */
package app.ui.trending.detail;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.Music.Identifier.R;
import com.Music.Identifier.activity.ActivityTrendingTracksDetails;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.rishabhharit.roundedimageview.RoundedImageView;

import app.ui.adapters.VideoListAdapter;
import app.model.ArtistTopTrack;

import java.util.ArrayList;

public class AlbumFragment extends Fragment {
    public String artistId;
    public String albumId;
    public ArrayList<ArtistTopTrack> tracks;
    public RecyclerView tracksList;
    public VideoListAdapter trackAdapter;
    public CircularProgressDrawable coverPlaceholder;
    public AppCompatTextView totalCountView;
    public RoundedImageView albumImage;
    public AppCompatTextView titleView;
    public AppCompatTextView labelView;
    public AppCompatTextView releasedView;
    public AppCompatTextView typeView;
    public CircularProgressDrawable loadingDrawable;

    /**
     * Requests the album on every start, not only the first. The callback refills tracks, which
     * onCreateView creates, so the list exists by now.
     */
    @Override
    public void onStart() {
        super.onStart();
        String urlAlbum =
                "https://api.deezer.com/album/" + albumId;
        Log.d("albumhhh",urlAlbum);
        // Priority.HIGH only orders this request ahead of lower-priority ones in the networking
        // library's queue.
        ANRequest.GetRequestBuilder jsonReq = new ANRequest.GetRequestBuilder<>(urlAlbum);
        jsonReq.setPriority(Priority.HIGH);
        ANRequest jsonRequest = new ANRequest<>(jsonReq);
        jsonRequest.getAsJSONObject(new AlbumDetailsCallback(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.fragment_album_trending, container, false);
        // The cast assumes this fragment is hosted only by ActivityTrendingTracksDetails; any
        // other host throws ClassCastException here.
        ActivityTrendingTracksDetails details = (ActivityTrendingTracksDetails) getActivity();
        artistId = details.savedArtistId;
        albumId = details.savedAlbumId;
        Log.e("myDataFromActivity", artistId + "ddd " + albumId);
        // Created empty here; AlbumDetailsCallback clears and refills this same list on each
        // reply.
        tracks = new ArrayList<>();
        tracksList = rootView.findViewById(R.id.album_RecyclerView);
        tracksList.setHasFixedSize(true);
        // Keeps up to 20 off-screen rows bound before they are recycled.
        tracksList.setItemViewCacheSize(20);
        tracksList.setDrawingCacheEnabled(true);
        tracksList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        totalCountView = rootView.findViewById(R.id.totalCount);
        albumImage = rootView.findViewById(R.id.album_image);
        titleView = rootView.findViewById(R.id.album_title_big);

        labelView = rootView.findViewById(R.id.album_label);
        releasedView = rootView.findViewById(R.id.album_released);
        typeView = rootView.findViewById(R.id.album_type);
        // This larger spinner stays in albumImage until AlbumDetailsCallback stops it on a
        // successful response.
        loadingDrawable = new CircularProgressDrawable(getActivity());

        loadingDrawable.setStrokeWidth(7.0f);

        loadingDrawable.setCenterRadius(35.0f);

        loadingDrawable.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.bodyColor));

        loadingDrawable.start();
        albumImage.setImageDrawable(loadingDrawable);
        return rootView;
    }
}
