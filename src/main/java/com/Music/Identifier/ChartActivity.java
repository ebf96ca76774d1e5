/*
 * Builds the chart screen from several asynchronous GET requests. onCreate binds the views, hides
 * the four section cards and starts a spinner. It then fires a location request and four requests
 * to one chart URL, and each chart request reads a different array (tracks, artists, albums or
 * playlists) from its reply. Each success handler shows its card, parses the array into model
 * objects appended to a list field, and binds a new adapter over that list to a horizontal
 * RecyclerView. The location reply sets countryCode and then calls loadCountryData, which reads
 * that field. Network errors are only logged.
 */
package com.Music.Identifier;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.rishabhharit.roundedimageview.RoundedImageView;

import maes.tech.intentanim.CustomIntent;

import music.app.ui.ChartActivityCallback;
import music.app.ui.ChartAdListener;
import music.app.ui.ChartBackClickListener;
import music.app.ui.ChartRefreshListener;
import music.app.ui.ChartSearchClickListener;
import music.app.ui.CountryDataListener;
import music.app.ui.SeeAllAlbumsClickListener;
import music.app.ui.SeeAllArtistsClickListener;
import music.app.ui.SeeAllTracksClickListener;
import app.ui.adapters.SongListAdapter;
import app.ui.adapters.ArtistListAdapter;
import app.ui.adapters.VideoListAdapter;
import app.model.Album;
import app.model.Artist;
import app.model.ArtistTopTrack;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChartActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public ImageView backButton, worldMap, loaderView, locationSearchIcon;
    public AppCompatImageView searchButton;
    public TextView seeAllTracksText, seeAllAlbumsText, mapTopText, seeAllArtistsText;
    public SwipeRefreshLayout swipeLayout;
    public LinearLayout locationBackground;
    public SongListAdapter albumAdapter;
    public VideoListAdapter trackAdapter;
    public SongListAdapter playlistAdapter;
    public ArtistListAdapter artistAdapter;
    /**
     * Created once in onCreate before any request completes, because the response handlers append
     * to these lists without checking for null.
     */
    public ArrayList<Artist> artists;
    public ArrayList<ArtistTopTrack> tracks;
    public ArrayList<Album> albums;
    public ArrayList<Album> playlists;
    public RecyclerView artistRecyclerView, trackRecyclerView, albumRecyclerView, playlistRecyclerView;
    /**
     * Null until the location response stores it; loadCountryData builds its URL from this field.
     */
    public String countryCode;
    public RoundedImageView flagImage;
    /**
     * Spinner shown in loaderView until the tracks response arrives.
     */
    public CircularProgressDrawable loaderDrawable;
    public CardView albumCard, artistCard, trackCard, playlistCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart);
        MobileAds.initialize(ChartActivity.this, ChartActivityCallback.INSTANCE);

        AdView adview = findViewById(R.id.adView);
        AdRequest request = new AdRequest.Builder().build();
        adview.loadAd(request);
        adview.setAdListener(new ChartAdListener(this));

        backButton = findViewById(R.id.backChartClicked);
        searchButton = findViewById(R.id.search);
        backButton.setOnClickListener(new ChartBackClickListener(ChartActivity.this));
        searchButton.setOnClickListener(new ChartSearchClickListener(this));

        // The location request starts here, but its response handler uses locationSearchIcon,
        // worldMap, locationBackground and mapTopText, which are assigned further down. That
        // response must therefore not be handled before onCreate finishes.
        loadLocation();

        seeAllTracksText = findViewById(R.id.seeAllTracks);
        seeAllAlbumsText = findViewById(R.id.seeAllAlbums);
        seeAllArtistsText = findViewById(R.id.seeAllArtists);

        seeAllTracksText.setOnClickListener(new SeeAllTracksClickListener(ChartActivity.this));
        seeAllAlbumsText.setOnClickListener(new SeeAllAlbumsClickListener(ChartActivity.this));
        seeAllArtistsText.setOnClickListener(new SeeAllArtistsClickListener(ChartActivity.this));

        locationBackground = findViewById(R.id.locationTxt_bg);
        locationSearchIcon = findViewById(R.id.searchingLocation);
        worldMap = findViewById(R.id.world_map);
        loaderView = findViewById(R.id.loaderChart);
        swipeLayout = findViewById(R.id.swipe_layout);
        mapTopText = findViewById(R.id.map_top_text);
        flagImage = findViewById(R.id.flag);
        artists = new ArrayList<>();
        tracks = new ArrayList<>();
        albums = new ArrayList<>();
        playlists = new ArrayList<>();

        albumCard = findViewById(R.id.cardTrendingAlbum);
        artistCard = findViewById(R.id.cardTrendingArtist);
        trackCard = findViewById(R.id.cardTrendingTrack);
        playlistCard = findViewById(R.id.cardTrendingPlayList);

        // Each card stays hidden until its own response arrives, so a section whose request fails
        // never appears.
        albumCard.setVisibility(View.GONE);
        artistCard.setVisibility(View.GONE);
        trackCard.setVisibility(View.GONE);
        playlistCard.setVisibility(View.GONE);

        artistRecyclerView=findViewById(R.id.artistRecyclerView);
        trackRecyclerView=findViewById(R.id.truckRecyclerView);
        albumRecyclerView=findViewById(R.id.albumRecyclerView);
        playlistRecyclerView=findViewById(R.id.playListsRecyclerView);

        // All four lists get the same tuning: a fixed size, a cache of 20 off-screen item views
        // and a high-quality drawing cache.
        playlistRecyclerView.setHasFixedSize(true);
        playlistRecyclerView.setItemViewCacheSize(20);
        playlistRecyclerView.setDrawingCacheEnabled(true);
        playlistRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        artistRecyclerView.setHasFixedSize(true);
        artistRecyclerView.setItemViewCacheSize(20);
        artistRecyclerView.setDrawingCacheEnabled(true);
        artistRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        trackRecyclerView.setHasFixedSize(true);
        trackRecyclerView.setItemViewCacheSize(20);
        trackRecyclerView.setDrawingCacheEnabled(true);
        trackRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        albumRecyclerView.setHasFixedSize(true);
        albumRecyclerView.setItemViewCacheSize(20);
        albumRecyclerView.setDrawingCacheEnabled(true);
        albumRecyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // The spinner drawable is started before it is attached, so it animates as soon as
        // loaderView shows it.
        loaderDrawable = new CircularProgressDrawable(this);
        loaderDrawable.setStrokeWidth(7f);
        loaderDrawable.setCenterRadius(35f);
        loaderDrawable.setColorSchemeColors(ContextCompat.getColor(this,R.color.bodyColor));
        loaderDrawable.start();

        loaderView.setImageDrawable(loaderDrawable);

        // The four loads run independently and can finish in any order. Only the tracks handler
        // hides the loader and clears the refresh indicator, so the spinner follows just that
        // request.
        loadTracks();
        loadArtists();
        loadAlbums();
        loadPlaylists();

        swipeLayout.setColorSchemeResources(R.color.bodyColor, R.color.start_wave,R.color.gradientLightBlue ,R.color.end_wave, R.color.green);
        // Refresh handling is delegated to ChartRefreshListener, which gets this activity; the
        // indicator is cleared by the tracks response.
        swipeLayout.setOnRefreshListener(new ChartRefreshListener(this));
    }

    /**
     * Requests the chart and fills albums from the reply's "albums.data" array, then shows them in
     * one horizontal row.
     */
    public final void loadAlbums() {

        String url = "https://api.deezer.com/chart?limit=50";

        // Each call builds and sends a fresh request, so calling this method again fetches the
        // chart again.
        ANRequest.GetRequestBuilder loadMostViewedAlbums = new ANRequest.GetRequestBuilder<>(url);
        loadMostViewedAlbums.setPriority(Priority.HIGH);
        new ANRequest<>(loadMostViewedAlbums).getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // The card is shown as soon as any response arrives, before parsing, so it can
                // appear empty if the JSON below is malformed.
                albumCard.setVisibility(View.VISIBLE);
                Log.e("loadAlbumData", "loadAlbumData: " + response);
                try {
                    JSONObject chartObject = response.getJSONObject("albums");

                    JSONArray data = chartObject.getJSONArray("data");

                    // Each entry needs id, title, cover_big and artist.name. A missing key makes
                    // getInt/getString throw, which ends the loop and skips the adapter setup,
                    // while albums added before the failing entry stay in the list.
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject current_song = data.getJSONObject(i);
                        Album album = new Album();

                        album.id = current_song.getInt("id");
                        album.title = current_song.getString("title");
                        album.image = current_song.getString("cover_big");

                        JSONObject artistObject = current_song.getJSONObject("artist");
                        album.artist = artistObject.getString("name");
                        albums.add(album);
                    }

                    // A span count of 1 with horizontal orientation lays items out in a single
                    // scrolling row; for example, 10 entries give 10 columns of one item each.
                    GridLayoutManager horizontalLayoutManager = new GridLayoutManager(ChartActivity.this, 1, LinearLayoutManager.HORIZONTAL, false);
                    albumRecyclerView.setLayoutManager(horizontalLayoutManager);
                    // A new adapter is created for every response, and notifyDataSetChanged asks
                    // for a redraw of the data it has just been bound to.
                    albumAdapter=new SongListAdapter(ChartActivity.this,albums);
                    albumRecyclerView.setAdapter(albumAdapter);
                    albumAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ANError androidNetworkError) {
                // Errors are only logged; the album card stays hidden and the list is left
                // unchanged.
                Log.e("tAG", "onError: " + androidNetworkError.getErrorDetail());

            }
        });
    }
    /**
     * Same flow as loadAlbums, reading "artists.data" with id, name and picture_big into Artist
     * objects for the artist row.
     */
    public final void loadArtists() {
        String url = "https://api.deezer.com/chart?limit=50";

        ANRequest.GetRequestBuilder loadMostViewedArtist = new ANRequest.GetRequestBuilder<>(url);
        loadMostViewedArtist.setPriority(Priority.HIGH);
        new ANRequest<>(loadMostViewedArtist).getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // Shown before parsing, so a reply without an "artists" object still reveals an
                // empty card.
                artistCard.setVisibility(View.VISIBLE);
                Log.e("tAG", "onRespoasadanse: " + response);
                try {
                    JSONObject chartObject = response.getJSONObject("artists");
                    JSONArray data = chartObject.getJSONArray("data");

                    for (int i = 0; i < data.length(); i++) {
                        JSONObject current_song = data.getJSONObject(i);
                        Artist artist = new Artist();

                        artist.id = current_song.getInt("id");
                        artist.name = current_song.getString("name");
                        artist.image = current_song.getString("picture_big");
                        artists.add(artist);
                    }

                    GridLayoutManager horizontalLayoutManager = new GridLayoutManager(ChartActivity.this, 1, LinearLayoutManager.HORIZONTAL, false);
                    artistRecyclerView.setLayoutManager(horizontalLayoutManager);
                    artistAdapter=new ArtistListAdapter(ChartActivity.this,artists);
                    artistRecyclerView.setAdapter(artistAdapter);
                    artistAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ANError androidNetworkError) {
                Log.e("tAG", "onError: " + androidNetworkError.getErrorDetail());

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back starts MainActivity again rather than popping the stack, applies a fade transition
        // through the CustomIntent helper, and finishes this screen.
        startActivity(new Intent(ChartActivity.this, MainActivity.class));
        CustomIntent.customType(this, "fadein-to-fadeout");
        finish();
    }

    /**
     * Asks a JSON endpoint for the country of the caller's IP, shows it above the map, and then
     * hands off to loadCountryData.
     */
    public final void loadLocation() {

        String url = "http://ip-api.com/json/";

        ANRequest.GetRequestBuilder loadUserLocation = new ANRequest.GetRequestBuilder<>(url);
        loadUserLocation.setPriority(Priority.HIGH);
        new ANRequest<>(loadUserLocation).getAsJSONObject(new JSONObjectRequestListener() {


            @Override
            @SuppressLint("SetTextI18n")
            public void onResponse(JSONObject response) {

                // The searching icon is replaced by the map and its label on any successful HTTP
                // response, before the fields are checked.
                locationSearchIcon.setVisibility(View.GONE);
                worldMap.setVisibility(View.VISIBLE);
                locationBackground.setVisibility(View.VISIBLE);

                Log.e("tAG", "onRespoasadanse: " + response);

                try {
                    String location = response.getString("country");
                    String getCountryCode = response.getString("countryCode");

                    // For example, a reply with country "France" makes the label read the
                    // map_top_text string, a space, and then "France".
                    mapTopText.setText(getString(R.string.map_top_text) + " " + location);

                    // countryCode must be stored before the call, because loadCountryData reads it
                    // from the activity. If the "countryCode" key is missing, getString throws
                    // first and the country request is never sent.
                    countryCode = getCountryCode;
                    loadCountryData(ChartActivity.this);

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ANError androidNetworkError) {
                // On failure the searching icon stays visible and the map stays hidden.
                Log.e("tAG", "onError: " + androidNetworkError.getErrorDetail());

            }
        });
    }


    /**
     * Fills tracks from "tracks.data", reading the nested artist and album objects. This is the
     * only loader that hides the spinner and ends a swipe refresh.
     */
    public final void loadTracks() {

        // Each section sends its own request to this same chart URL and reads only its own key
        // from the reply.
        String url = "https://api.deezer.com/chart?limit=50";

        ANRequest.GetRequestBuilder loadMostViewedTracks = new ANRequest.GetRequestBuilder<>(url);
        loadMostViewedTracks.setPriority(Priority.HIGH);
        new ANRequest<>(loadMostViewedTracks).getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // These run before parsing, so the spinner and refresh indicator clear even when
                // the JSON is malformed; after a network error both stay on.
                loaderView.setVisibility(View.GONE);
                trackCard.setVisibility(View.VISIBLE);
                swipeLayout.setRefreshing(false);
                Log.e("loadTracksData", "loadTracksData: " + response);
                try {
                    JSONObject chartObject = response.getJSONObject("tracks");
                    JSONArray data = chartObject.getJSONArray("data");

                    for (int i = 0; i < data.length(); i++) {
                        JSONObject current_song = data.getJSONObject(i);
                        ArtistTopTrack track = new ArtistTopTrack();

                        track.id = current_song.getInt("id");
                        track.title = current_song.getString("title");

                        JSONObject artistObject = current_song.getJSONObject("artist");
                        track.artist = artistObject.getString("name");
                        // The artist and album ids are stored with the display fields, and the
                        // cover image is taken from the track's album object.
                        track.artistId = artistObject.getInt("id");

                        JSONObject albumObject = current_song.getJSONObject("album");
                        track.image = albumObject.getString("cover_big");
                        track.albumId = albumObject.getInt("id");
                        tracks.add(track);
                    }
                    // A plain LinearLayoutManager is used here instead of the one-span grids of
                    // the other sections; both produce one horizontal row.
                    trackRecyclerView.setLayoutManager(new LinearLayoutManager(ChartActivity.this, LinearLayoutManager.HORIZONTAL, false));
                    trackAdapter=new VideoListAdapter(ChartActivity.this,tracks);
                    trackRecyclerView.setAdapter(trackAdapter);
                    trackAdapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ANError androidNetworkError) {
                // Logged only; the loader keeps spinning and a pending swipe refresh is not
                // cleared.
                Log.e("tAG", "onError: " + androidNetworkError.getErrorDetail());

            }
        });
    }
    /**
     * Reads "playlists.data" into Album objects. title and picture_big go into title and image,
     * and the creating user's name goes into the artist field, so the same SongListAdapter type
     * used for albums can render them.
     */
    public final void loadPlaylists() {

        String url = "https://api.deezer.com/chart?limit=50";

        ANRequest.GetRequestBuilder loadMostViewedTracks = new ANRequest.GetRequestBuilder<>(url);
        loadMostViewedTracks.setPriority(Priority.HIGH);
        new ANRequest<>(loadMostViewedTracks).getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onResponse(JSONObject response) {
                // Revealed before parsing, so a failed parse leaves an empty playlist card
                // visible.
                playlistCard.setVisibility(View.VISIBLE);
                Log.e("loadTracksData", "loadTracksData: " + response);
                try {
                    JSONObject chartObject = response.getJSONObject("playlists");
                    JSONArray data = chartObject.getJSONArray("data");

                    for (int i = 0; i < data.length(); i++) {
                        JSONObject current_song = data.getJSONObject(i);
                        Album playlist = new Album();

                        int playList_ID = current_song.getInt("id");
                        playlist.title = current_song.getString("title");
                        playlist.image = current_song.getString("picture_big");

                        JSONObject artistObject = current_song.getJSONObject("user");
                        playlist.artist = artistObject.getString("name");
                        playlists.add(playlist);
                    }

                    // Same single-row horizontal grid as the album section.
                    GridLayoutManager horizontalLayoutManager = new GridLayoutManager(ChartActivity.this, 1, LinearLayoutManager.HORIZONTAL, false);
                    playlistRecyclerView.setLayoutManager(horizontalLayoutManager);
                    playlistAdapter = new SongListAdapter(ChartActivity.this, playlists);
                    playlistRecyclerView.setAdapter(playlistAdapter);
                    playlistAdapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(ANError androidNetworkError) {
                Log.e("tAG", "onError: " + androidNetworkError.getErrorDetail());

            }
        });
    }



    /**
     * Static helper that takes the activity explicitly. It builds the country lookup URL by
     * appending countryCode, so "FR" gives ".../alpha/FR", and passes the JSON reply to
     * CountryDataListener, which gets the activity. In this class it is called only from the
     * location handler after countryCode is set. A null code would be concatenated as the text
     * "null".
     */
    public static void loadCountryData(ChartActivity context) {

        String url = "https://restcountries.eu/rest/v2/alpha/" + context.countryCode;
        ANRequest.GetRequestBuilder loadCountryData = new ANRequest.GetRequestBuilder<>(url);
        loadCountryData.setPriority(Priority.HIGH);
        new ANRequest<>(loadCountryData).getAsJSONObject(new CountryDataListener(context));

    }

}
