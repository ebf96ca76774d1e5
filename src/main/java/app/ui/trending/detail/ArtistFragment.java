/*
 * Shows an artist page inside ActivityTrendingTracksDetails. onCreateView reads the ids saved on
 * the host activity, prepares two recycler views and empty lists for top songs and albums, and
 * puts a spinner into the artist image. It then sends three independent Deezer requests: one for
 * the artist, one for the top tracks and one for the albums. Each request gets a callback holding
 * this fragment, and all fields set here are in place before the requests go out. The replies
 * arrive asynchronously and in any order.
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

import app.ui.adapters.SongListAdapter;
import app.ui.adapters.recent.RecentListAdapter;
import app.model.Album;
import app.model.ArtistTopTrack;

import java.util.ArrayList;

public class ArtistFragment extends Fragment {


    public CircularProgressDrawable pictureLoader;
    public AppCompatTextView nameView;
    public AppCompatTextView fanCountView;
    public ArrayList<ArtistTopTrack> topTracks;
    public RecyclerView topSongsList;
    public RecentListAdapter topSongsAdapter;
    public RecyclerView topAlbumsList;
    public SongListAdapter topAlbumsAdapter;
    public ArrayList<Album> topAlbums;
    public String artistName;
    public String albumId;
    public String artistId;
    public View rootView;

    public RoundedImageView artistImage;

    public CircularProgressDrawable imageLoader;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Unlike AlbumFragment, the requests are sent from onCreateView, so they repeat whenever
        // the view is recreated rather than on every start.
        rootView = inflater.inflate(R.layout.fragment_artist_trending, container, false);
        // The cast throws ClassCastException if this fragment is hosted by any other activity.
        ActivityTrendingTracksDetails details = (ActivityTrendingTracksDetails) getActivity();
        artistId = details.savedArtistId;
        albumId = details.savedAlbumId;
        Log.e("myDataFromActivity", artistId + albumId);
        // Both lists are created empty before any request is sent.
        topTracks = new ArrayList<>();
        topAlbums = new ArrayList<>();
        topSongsList = rootView.findViewById(R.id.topSong_RecyclerView);
        topAlbumsList = rootView.findViewById(R.id.topAlbum_RecyclerView);
        // Both recycler views get the same setup: fixed size, 20 cached off-screen rows and a
        // high-quality drawing cache.
        topSongsList.setHasFixedSize(true);
        topSongsList.setItemViewCacheSize(20);
        topSongsList.setDrawingCacheEnabled(true);
        topSongsList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        topAlbumsList.setHasFixedSize(true);
        topAlbumsList.setItemViewCacheSize(20);
        topAlbumsList.setDrawingCacheEnabled(true);
        topAlbumsList.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        fanCountView = rootView.findViewById(R.id.fan);
        AppCompatTextView topSongText = rootView.findViewById(R.id.ToptotalCount);
        nameView = rootView.findViewById(R.id.title_big);
        AppCompatTextView topAlbumText = rootView.findViewById(R.id.TopAlbumtext);
        artistImage = rootView.findViewById(R.id.albumImageArtist);

        // This larger spinner stays in artistImage until ArtistDetailsCallback stops it.
        imageLoader = new CircularProgressDrawable(getActivity());

        imageLoader.setStrokeWidth(7.0f);

        imageLoader.setCenterRadius(35.0f);

        imageLoader.setColorSchemeColors(ContextCompat.getColor(getActivity(), R.color.bodyColor));

        imageLoader.start();
        artistImage.setImageDrawable(imageLoader);
        String urlArtist =
                "https://api.deezer.com/artist/" + artistId;
        Log.d("url",urlArtist);
        ANRequest.GetRequestBuilder jsonReq = new ANRequest.GetRequestBuilder<>(urlArtist);
        jsonReq.setPriority(Priority.HIGH);
        ANRequest jsonRequest = new ANRequest<>(jsonReq);
        jsonRequest.getAsJSONObject(new ArtistDetailsCallback(this));
        String urlTopTracks =
                "https://api.deezer.com/artist/" + artistId + "/top?limit=20";
        Log.d("urlww",urlTopTracks);
        ANRequest.GetRequestBuilder jsonReqTopTracks = new ANRequest.GetRequestBuilder<>(urlTopTracks);
        jsonReqTopTracks.setPriority(Priority.HIGH);
        ANRequest jsonRequestTopTracks = new ANRequest<>(jsonReqTopTracks);
        jsonRequestTopTracks.getAsJSONObject(new TopTracksCallback(this));

        String urlTopAlbums =
                "https://api.deezer.com/artist/" + artistId + "/albums";
        Log.d("fafasfas",urlTopAlbums);
        ANRequest.GetRequestBuilder jsonReqTopAlbums = new ANRequest.GetRequestBuilder<>(urlTopAlbums);
        jsonReqTopAlbums.setPriority(Priority.HIGH);
        ANRequest jsonRequestTopAlbums = new ANRequest<>(jsonReqTopAlbums);
        jsonRequestTopAlbums.getAsJSONObject(new TopAlbumsCallback(this));
        return rootView;
    }
}
