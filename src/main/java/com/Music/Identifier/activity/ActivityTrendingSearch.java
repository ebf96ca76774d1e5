/*
 * Searches the public Deezer web API for tracks, artists and albums that match a query typed into
 * the SearchView, and shows each result set in its own card with a horizontal list. Submitting a
 * query clears the three shared lists, stores the query in a field and starts three asynchronous
 * GET requests. Each response handler compares its own URL with the current query before filling
 * its list and building a new adapter. The cards stay hidden until a current response of their
 * kind arrives. Pull-to-refresh is off until a first query exists, and the back button or back
 * press leads to the main screen.
 */
package com.Music.Identifier.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.Music.Identifier.MainActivity;
import com.Music.Identifier.R;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import app.music.identifier.listener.SearchAdListener;
import app.music.identifier.listener.SearchBackClickListener;
import app.music.identifier.listener.SearchConfig;
import app.music.identifier.listener.SearchRefreshListener;
import app.ui.adapters.SongListAdapter;
import app.ui.adapters.ArtistListAdapter;
import app.ui.adapters.VideoListAdapter;
import app.model.Album;
import app.model.Artist;
import app.model.ArtistTopTrack;
import com.google.android.gms.ads.AdRequest;

import java.util.ArrayList;

import maes.tech.intentanim.CustomIntent;

import org.json.JSONArray;
import org.json.JSONObject;

public class ActivityTrendingSearch extends AppCompatActivity {
    /**
     * Result lists shared with the adapters: each response handler appends to its list and passes
     * that same list to a new adapter, and each submit clears all three before new requests start.
     */
    public ArrayList<Artist> artists;
    public ArrayList<ArtistTopTrack> tracks;
    public ArrayList<Album> albums;

    public RecyclerView artistRecycler,trackRecycler,albumRecycler;
    public ArtistListAdapter artistAdapter;
    public VideoListAdapter trackAdapter;
    public SongListAdapter albumAdapter;
    public TextView seeAllAlbumsText;
    public RelativeLayout noDataLayout;
    public TextView seeAllTracksText;
    public static final int zeroIndex = 0;

    public TextView artistNotFoundText;
    public TextView trackNotFoundText;
    public TextView albumNotFoundText;
    public SearchView searchView;

    public SwipeRefreshLayout refreshLayout;
    /**
     * Current search text, null until the first submit. The three load methods read it to build
     * their URLs, and their response handlers read it again to spot answers to an older query.
     */
    public String query;

    public ImageView backButton;

    public CardView albumCard;
    public CardView artistCard;
    public CardView trackCard;
    public TextView seeAllArtistsText;
    public ImageView loaderImage;
    /**
     * One spinner drawable built in onCreate and restarted on each submit, shown in loaderImage
     * while the searches run.
     */
    public CircularProgressDrawable loaderDrawable;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Sets up ads, views, lists and listeners. No request is sent here; searching starts only
        // when a query is submitted.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trending_search);
        MobileAds.initialize(this, SearchConfig.INSTANCE);
        AdView adView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        adView.setAdListener(new SearchAdListener(this));

        backButton = findViewById(R.id.Back);
        trackNotFoundText=findViewById(R.id.txtNotfoundinTrack);
        artistNotFoundText=findViewById(R.id.txtNotfoundinArtist);
        albumNotFoundText=findViewById(R.id.txtNotfoundinAlbum);


        seeAllAlbumsText=findViewById(R.id.seeAllAlbumsSearch);
        seeAllArtistsText=findViewById(R.id.seeAllArtistsSearch);
        seeAllTracksText=findViewById(R.id.seeAllTracksSearch);
        searchView= findViewById(R.id.search_key);
        noDataLayout= findViewById(R.id.relNodata);

        loaderImage = findViewById(R.id.loaderChartSearch);
        refreshLayout = findViewById(R.id.swipe_layoutSearch);
        artists=new ArrayList<>();
        tracks=new ArrayList<>();
        albums=new ArrayList<>();

        albumCard=findViewById(R.id.cardTrendingAlbumSearch);
        artistCard=findViewById(R.id.cardTrendingArtistSearch);
        trackCard=findViewById(R.id.cardTrendingTrackSearch);

        // Each card stays hidden until its request returns a response for the current query, so a
        // screen with no search yet shows no empty cards.
        albumCard.setVisibility(View.GONE);
        artistCard.setVisibility(View.GONE);
        trackCard.setVisibility(View.GONE);

        artistRecycler=findViewById(R.id.artistRecyclerViewSearch);
        trackRecycler=findViewById(R.id.truckRecyclerViewSearch);
        albumRecycler=findViewById(R.id.albumRecyclerViewSearch);

        // The same list settings are used for all three lists: fixed size, and up to 20 off-screen
        // item views kept for reuse while scrolling.
        artistRecycler.setHasFixedSize(true);
        artistRecycler.setItemViewCacheSize(20);
        artistRecycler.setDrawingCacheEnabled(true);
        artistRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);


        trackRecycler.setHasFixedSize(true);
        trackRecycler.setItemViewCacheSize(20);
        trackRecycler.setDrawingCacheEnabled(true);
        trackRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        albumRecycler.setHasFixedSize(true);
        albumRecycler.setItemViewCacheSize(20);
        albumRecycler.setDrawingCacheEnabled(true);
        albumRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Spinner with a 7 px stroke and 35 px radius in the body colour; it is started only when
        // a query is submitted.
        loaderDrawable = new CircularProgressDrawable(this);
        loaderDrawable.setStrokeWidth(7f);
        loaderDrawable.setCenterRadius(35f);
        loaderDrawable.setColorSchemeColors(ContextCompat.getColor(this, R.color.bodyColor));


        searchView.setQueryHint(getString(R.string.search_query_hint));
        searchView.setMinimumHeight(3);
        searchView.getMinimumHeight();
        final SearchView.OnQueryTextListener queryTextListener = new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // Typing alone starts no search; returning false leaves the text change to the
                // SearchView's default handling.
                return false;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                // The loader is shown before any request starts. Only the track answer or error hides
                // it again, and the artist and album responses never touch it.
                noDataLayout.setVisibility(View.GONE);
                loaderDrawable.start();
                loaderImage.setVisibility(View.VISIBLE);
                loaderImage.setImageDrawable(loaderDrawable);
                // Taking focus off the field lets the keyboard close while results load.
                searchView.clearFocus();

                // Every handler appends to its list, so without clearing, results of the previous
                // query would stay in front of the new ones.
                artists.clear();
                tracks.clear();
                albums.clear();
                // The parameter hides the field of the same name, so the activity is named to
                // store the query where the load methods and response checks read it.
                ActivityTrendingSearch.this.query = query;
                // With a query to repeat, pull-to-refresh can now run it again.
                refreshLayout.setEnabled(true);
                // All three requests run at the same time, so their answers may come back in any
                // order; only the track request ends the loading state.
                loadTracks();
                loadArtists();
                loadAlbums();
                // Returning false leaves the default submit handling to the SearchView.
                return false;
            }
        };
        searchView.setOnQueryTextListener(queryTextListener);
        // A newly created screen has no query yet, so refresh stays off and the three cards stay
        // hidden until the first submit.
        if (query == null) {
            refreshLayout.setEnabled(false);
            albumCard.setVisibility(View.GONE);
            artistCard.setVisibility(View.GONE);
            trackCard.setVisibility(View.GONE);
        } else
         {
            refreshLayout.setEnabled(true);

        }
        // Colours the pull-to-refresh spinner cycles through.
        refreshLayout.setColorSchemeResources(
                R.color.bodyColor,
                R.color.start_wave,
                R.color.gradientLightBlue,
                R.color.end_wave,
                R.color.green);

        // The refresh listener is given this activity so it can reach its fields and load methods.
        refreshLayout.setOnRefreshListener(new SearchRefreshListener(this));



        backButton.setOnClickListener(new SearchBackClickListener(this));




    }

    /**
     * Fetches albums for the current query and fills albums and albumRecycler. The query is
     * percent-encoded, so "daft punk" becomes "q=daft%20punk". The url is captured by the
     * listener: if the user submits "a" and then "ab", the answer for "...q=a" fails the check
     * against "=ab" and is dropped.
     */
    public final void loadAlbums() {
        String url = "https://api.deezer.com/search/album?q=" + Uri.encode(query);
        ANRequest.GetRequestBuilder builder = new ANRequest.GetRequestBuilder<>(url);
        builder.setPriority(Priority.HIGH);
        ANRequest request = new ANRequest<>(builder);
        request.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onError(ANError anError) {
                // A failed request is only logged; the album card stays hidden and the loader is
                // left to the track request.
                Log.e("tAG",  "onError: "+anError.getErrorDetail());

            }

            @Override
            public void onResponse(JSONObject response) {
                // An answer to an earlier query is dropped: the lists now hold the new one's.
                if (!url.endsWith("=" + Uri.encode(query))) {
                    return;
                }
                // The card becomes visible for any current response, including one with no
                // results.
                albumCard.setVisibility(View.VISIBLE);
                Log.e("loadAlbumData","loadAlbumData: "+response);
                try {
                    // A total of 0 shows the not-found text in the card instead of the see-all
                    // link. If "total" is missing, getInt throws and the outer catch leaves the
                    // card visible with its texts unchanged.
                    int total=response.getInt("total");
                    if (total==0)
                    {
                        seeAllAlbumsText.setVisibility(View.GONE);
                        albumNotFoundText.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        seeAllAlbumsText.setVisibility(View.VISIBLE);
                        albumNotFoundText.setVisibility(View.GONE);


                        try {
                            // Each entry gives an Album with id, title, big cover URL and artist
                            // name. A missing key throws and stops the loop: entries already read
                            // stay in albums, but no adapter is set for them.
                            JSONArray data = response.getJSONArray("data");
                            int i;
                            for (i = 0; i < data.length(); i++) {
                                JSONObject jsonObject = data.getJSONObject(i);
                                Album album = new Album();
                                album.id = jsonObject.getInt("id");
                                album.title = jsonObject.getString("title");
                                album.image = jsonObject.getString("cover_big");
                                JSONObject artistObject = jsonObject.getJSONObject("artist");
                                album.artist = artistObject.getString("name");
                                albums.add(album);
                            }


                            // A grid with one row laid out horizontally, so albums scroll sideways
                            // in a single line.
                            GridLayoutManager layoutManager = new GridLayoutManager(ActivityTrendingSearch.this, 1, GridLayoutManager.HORIZONTAL, false);
                            albumRecycler.setLayoutManager(layoutManager);
                            // A new adapter over the shared list replaces the previous one on
                            // every accepted response.
                            albumAdapter= new SongListAdapter(ActivityTrendingSearch.this,albums);
                            albumRecycler.setAdapter(albumAdapter);
                            // notify the adapter's observers that the data changed
                            albumAdapter.notifyDataSetChanged();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }



                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Fetches artists for the current query in the same way as loadAlbums, reading id, name and
     * the big picture URL of each entry into artists.
     */
    public final void loadArtists() {
        String url = "https://api.deezer.com/search/artist?q=" + Uri.encode(query);
        ANRequest.GetRequestBuilder builder = new ANRequest.GetRequestBuilder<>(url);
        builder.setPriority(Priority.HIGH);
        ANRequest request = new ANRequest<>(builder);
        request.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onError(ANError anError) {
                // Errors are only logged; the artist card stays hidden.
                Log.e("tAG",  "onError: "+anError.getErrorDetail());

            }

            @Override
            public void onResponse(JSONObject response) {
                // An answer to an earlier query is dropped: the lists now hold the new one's.
                if (!url.endsWith("=" + Uri.encode(query))) {
                    return;
                }
                // The card is shown even when total is 0, so the not-found text inside it can
                // appear.
                artistCard.setVisibility(View.VISIBLE);
                Log.e("tAG", "onRespoasadanse: "+response);
                try {
                    // A total of 0 shows the not-found text and hides the see-all link; otherwise
                    // the reverse, then the list is filled.
                    int total=response.getInt("total");
                    if (total==0)
                    {
                        seeAllArtistsText.setVisibility(View.GONE);
                        artistNotFoundText.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        seeAllArtistsText.setVisibility(View.VISIBLE);
                        artistNotFoundText.setVisibility(View.GONE);
                        try {
                            JSONArray data = response.getJSONArray("data");
                            int i;
                            // A missing key in any entry ends parsing at that entry, and no
                            // adapter is set for what was already added.
                            for (i = 0; i < data.length(); i++) {
                                JSONObject jsonObject = data.getJSONObject(i);
                                Artist artist = new Artist();
                                artist.id = jsonObject.getInt("id");
                                artist.name=jsonObject.getString("name");
                                artist.image=jsonObject.getString("picture_big");
                                artists.add(artist);
                            }


                            GridLayoutManager layoutManager = new GridLayoutManager(ActivityTrendingSearch.this, 1, GridLayoutManager.HORIZONTAL, false);
                            artistRecycler.setLayoutManager(layoutManager);
                            // A new adapter over the shared artists list is built on every
                            // accepted response.
                            artistAdapter= new ArtistListAdapter(ActivityTrendingSearch.this,artists);
                            artistRecycler.setAdapter(artistAdapter);
                            // notify the adapter's observers that the data changed
                            artistAdapter.notifyDataSetChanged();
                        }
                        catch (Exception e)
                        {
                            e.printStackTrace();
                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Same flow as loadAlbums, for tracks. This is the only request whose end hides the shared loader
     * and ends the refresh spinner.
     */
    public final void loadTracks() {

        // The query is percent-encoded here too; this url is the one the response check compares
        // against the current query.
        String url = "https://api.deezer.com/search/track?q=" + Uri.encode(query);

        ANRequest.GetRequestBuilder builder = new ANRequest.GetRequestBuilder<>(url);
        builder.setPriority(Priority.HIGH);
        ANRequest request = new ANRequest<>(builder);
        request.getAsJSONObject(new JSONObjectRequestListener() {
            @Override
            public void onError(ANError anError) {
                Log.e("tAG",  "onError: "+anError.getErrorDetail());
                // Hiding the loader and stopping the refresh spinner on failure keeps the screen
                // from staying in its loading state.
                loaderImage.setVisibility(View.GONE);
                refreshLayout.setRefreshing(false);

            }

            @Override
            public void onResponse(JSONObject response) {
                // An answer to an earlier query is dropped: the lists now hold the new one's.
                if (!url.endsWith("=" + Uri.encode(query))) {
                    return;
                }
                // The loader and refresh spinner end before parsing, so they stop even when the
                // answer is empty or cannot be parsed.
                loaderImage.setVisibility(View.GONE);
                trackCard.setVisibility(View.VISIBLE); refreshLayout.setRefreshing(false);
                Log.e("loadTracksData","loadTracksData: "+response);
                try {
                    // Same rule as the other lists: a total of 0 shows the not-found text,
                    // otherwise see-all is shown and the tracks are parsed.
                    int total=response.getInt("total");
                    if (total==0)
                    {
                        seeAllTracksText.setVisibility(View.GONE);
                        trackNotFoundText.setVisibility(View.VISIBLE);
                    }
                    else
                    {
                        seeAllTracksText.setVisibility(View.VISIBLE);
                    trackNotFoundText.setVisibility(View.GONE);


                    try {
                        JSONArray data = response.getJSONArray("data");
                        int i;
                        for (i = 0; i < data.length(); i++) {
                            JSONObject jsonObject = data.getJSONObject(i);
                            // A track takes its title and id from the entry, artist name and id
                            // from the nested "artist" object, and cover URL and album id from the
                            // nested "album" object.
                            ArtistTopTrack track = new ArtistTopTrack();
                            track.id = jsonObject.getInt("id");
                            track.title = jsonObject.getString("title");
                            JSONObject artistObject = jsonObject.getJSONObject("artist");
                            track.artist = artistObject.getString("name");
                            track.artistId = artistObject.getInt("id");

                            JSONObject albumObject = jsonObject.getJSONObject("album");
                            track.image = albumObject.getString("cover_big");
                            track.albumId = albumObject.getInt("id");
                            tracks.add(track);
                        }


                        // A horizontal linear layout gives the same single sideways row as the
                        // one-row grids used for albums and artists.
                        LinearLayoutManager layoutManager = new LinearLayoutManager(ActivityTrendingSearch.this, LinearLayoutManager.HORIZONTAL, false);
                        trackRecycler.setLayoutManager(layoutManager);
                        trackAdapter= new VideoListAdapter(ActivityTrendingSearch.this,tracks);
                        trackRecycler.setAdapter(trackAdapter);
                        // notify the adapter's observers that the data changed
                        trackAdapter.notifyDataSetChanged();

                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                    }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }




    @Override
    public void onBackPressed() {
        // Opens the main screen with a fade transition, then finishes, so this search screen does
        // not stay on the back stack.
        startActivity(new Intent(ActivityTrendingSearch.this, MainActivity.class));
        CustomIntent.customType(this, "fadein-to-fadeout");
        finish();
    }


}
