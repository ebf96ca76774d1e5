/*
 * Fetches and shows lyrics for the song saved on ActivityTrendingTracksDetails through two chained
 * Musixmatch calls. onCreateView sends a track search built from the title and artist, and its
 * reply yields a track_id stored in trackId. The nested listener uses that id for the lyrics
 * request. The lyrics reply is either rendered as HTML in lyricsView and saved in
 * SharedPreferences, or replaced by a no-lyrics message. All replies run in anonymous listeners
 * that write back into this fragment's fields, and any parse error is only printed.
 */
package app.ui.trending.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Music.Identifier.R;
import com.Music.Identifier.activity.ActivityTrendingTracksDetails;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

import standin.html.HtmlText;
import standin.html.TagClickListener;

public class LyricsFragment extends Fragment {
    public String songTitle;
    public TextView lyricsView;
    public View rootView;
    public String lyrics;
    public String artistName;
    /**
     * Set by the search reply and read when building the lyrics URL; it is 0 until a search result
     * has set it.
     */
    public int trackId;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_found_lyrics, container, false);
        lyricsView = rootView.findViewById(R.id.lyricsTxt);
        ActivityTrendingTracksDetails details = (ActivityTrendingTracksDetails) getActivity();
        songTitle = details.savedTitle;
        artistName = details.savedArtistName;
        // Title and artist are joined by a space and percent-encoded into one q_track value, e.g.
        // "Hello Adele" becomes Hello%20Adele. f_has_lyrics=1 restricts results to tracks with
        // lyrics, and page_size=1 asks for a single result.
        String urlLyricSearchSong = "https://api.musixmatch.com/ws/1.1/track.search?q_track" + "=" + Uri.encode(songTitle + " " + artistName) + "&f_has_lyrics=1&apikey=YOUR_MUSIXMATCH_API_KEY&page_size=" + 1;
        // The regex replaces everything after apikey= up to the next & with ***, so the key never
        // reaches the log.
        Log.d("searchUrl", urlLyricSearchSong.replaceAll("apikey=[^&]*", "apikey=***"));
        ANRequest.GetRequestBuilder jsonReq = new ANRequest.GetRequestBuilder<>(urlLyricSearchSong);
        jsonReq.setPriority(Priority.HIGH);
        ANRequest jsonRequest = new ANRequest<>(jsonReq);
        jsonRequest.getAsJSONObject(new JSONObjectRequestListener() {

            @Override
            public void onError(ANError error) {
                Log.e("mTagLyrics", "onError: " + error.getErrorDetail());
            }

            @Override
            public void onResponse(JSONObject response) {
                Log.d("mTagLyrics", "onResponasdasdse: " + response);
                try {
                    JSONArray jSongs = response.getJSONObject("message").getJSONObject("body").getJSONArray("track_list");
                    // Each result overwrites trackId, so the last one wins. If track_list is
                    // empty, trackId keeps its prior value and the lyrics request below still goes
                    // out with it.
                    for (int i = 0; i < jSongs.length(); ++i) {

                        JSONObject trackItem = jSongs.getJSONObject(i);
                        JSONObject jsonObject = trackItem.getJSONObject("track");
                        trackId = jsonObject.getInt("track_id");

                    }
                    String urlLyric = "https://api.musixmatch.com/ws/1.1/track.lyrics.get?track_id=" + trackId + "&apikey=YOUR_MUSIXMATCH_API_KEY";
                    Log.d("urlLyric", urlLyric.replaceAll("apikey=[^&]*", "apikey=***"));
                    ANRequest.GetRequestBuilder jsonReq = new ANRequest.GetRequestBuilder<>(urlLyric);
                    // IMMEDIATE puts the lyrics fetch ahead of HIGH-priority requests, such as the
                    // search, in the queue.
                    jsonReq.setPriority(Priority.IMMEDIATE);
                    ANRequest jsonRequest = new ANRequest<>(jsonReq);
                    jsonRequest.getAsJSONObject(new JSONObjectRequestListener() {

                        @Override
                        public void onError(ANError error) {
                            Log.e("mTagLyrics", "onError: " + error.getErrorDetail());
                        }

                        @SuppressLint("SetTextI18n")
                        @Override
                        public void onResponse(JSONObject response) {
                            Log.d("mTagLyrics", "onResponasdasdse: " + response);
                            // An absent or empty body shows the no_lyrics_found resource string.
                            if (response == null || response.length() == 0) {
                                LyricsFragment.this.lyricsView.setText(LyricsFragment.this.getString(R.string.no_lyrics_found));
                            } else {
                                try {
                                    JSONObject message = response.getJSONObject("message");
                                    int code = message.getJSONObject("header").getInt("status_code");
                                    // The status code comes from the JSON header, so a 404 there
                                    // is handled here even though the HTTP call itself succeeded.
                                    // This branch shows fixed English text rather than the
                                    // resource string.
                                    if (code == 404) {
                                        LyricsFragment.this.lyricsView.setText("No Lyrics Found");

                                    } else {
                                        JSONObject lyricsObject = message.getJSONObject("body").getJSONObject("lyrics");
                                        // Newlines become <br> because HtmlText renders HTML,
                                        // where plain newlines would collapse.
                                        LyricsFragment.this.lyrics = lyricsObject.getString("lyrics_body").replace("\n", "<br>");
                                        Context context2 = LyricsFragment.this.getContext();
                                        Objects.requireNonNull(context2);
                                        // The last fetched lyrics are kept under key SongLyrics in
                                        // the SongLyrics preferences file, replacing any earlier
                                        // ones; apply writes in the background.
                                        SharedPreferences.Editor editor = context2.getSharedPreferences("SongLyrics", Context.MODE_PRIVATE).edit();
                                        editor.putString("SongLyrics", LyricsFragment.this.lyrics);
                                        editor.apply();
                                        HtmlText htmlText = new HtmlText(LyricsFragment.this.lyrics);
                                        // Both tag callbacks are empty, so tags in the rendered
                                        // text do nothing when tapped.
                                        htmlText.tagClickListener = new TagClickListener() {
                                            @Override
                                            public void onTagsClick(Context context, List<String> tags, int position) {
                                            }

                                            @Override
                                            public void onTagClick(Context context, String tag) {
                                            }
                                        };
                                        htmlText.into(LyricsFragment.this.lyricsView);
                                        Log.d("cover_xl", LyricsFragment.this.lyrics);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    });

                    // Logged as soon as the lyrics request is queued, before its reply arrives.
                    Log.d("trackID", String.valueOf(trackId));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        return rootView;
    }
}
