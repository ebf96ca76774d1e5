package app.ui.trending.detail;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.Music.Identifier.R;
import com.Music.Identifier.activity.ActivityTrendingTracksDetails;
import com.rishabhharit.roundedimageview.RoundedImageView;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Shows the top YouTube search result for the track chosen in the hosting activity.
 */
public class YoutubeHomeFragment extends Fragment {

    public String videoId, videoTitle;
    public String trackName, artistName;
    public View rootView;
    public RelativeLayout videoContainer;
    public TextView titleView;
    public RoundedImageView coverImage;
    public c.x.a.d_2 loadingSpinner;

    public YoutubeHomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_youtube_home, container, false);


        // get data from activity to fragment
        ActivityTrendingTracksDetails activity = (ActivityTrendingTracksDetails) j();
        // These values must be read before the search URL is built, because the query is made from
        // them.
        trackName = activity.savedTitle;
        artistName = activity.savedArtistName;
        Log.e("myDataFromActivity", "" + trackName + artistName);

        videoContainer = rootView.findViewById(R.id.ytRel);
        titleView = rootView.findViewById(R.id.YtTitle);
        coverImage = rootView.findViewById(R.id.ytCoverImage);

        //fetching json youtube URL
        String owm_URL = "https://www.googleapis.com/youtube/v3/search?q="+ Uri.encode(trackName + " " + artistName) + "" +
                "&part=snippet&maxResults=1&type=video&key=YOUR_YOUTUBE_API_KEY";


        // the API key is left out of the log
        Log.e("tAG", "getOfferList2: " + owm_URL.substring(0, owm_URL.indexOf("&key=")));

        e.d.a.a.c_2 anRequest = new e.d.a.a.c_2<>(owm_URL);
        anRequest.a = e.d.a.e_2.IMMEDIATE ;

        // The request finishes after onCreateView has returned, so the views are filled in later
        // from this callback.
        new e.d.a.a<>(anRequest)
                .e(new e.d.e.b_2() {
                    @Override
                    public void a(e.d.c.a anError) {

                        Log.e("tAG", "onError: " + anError.c);

                    }

                    @Override
                    public void b(JSONObject response) {

                        Log.e("tAG2", "onResponse: " + response);

                        // A missing id, videoId, snippet, thumbnails or high key throws and stops
                        // the remaining updates, while a title already set stays on screen.
                        try {

                            JSONArray results = response.getJSONArray("items");

                            // With maxResults=1 this runs at most once, and an empty items array
                            // leaves the views untouched. Extra items would each overwrite the
                            // title, cover and click listener.
                            for(int i =0; i < results.length(); i++){

                                JSONObject temp = results.getJSONObject(i);

                                JSONObject temp2 = temp.getJSONObject("id");

                                // videoId is stored before the click listener is attached below.
                                videoId = temp2.getString("videoId");

                                JSONObject temp3 = temp.getJSONObject("snippet");

                                videoTitle = temp3.getString("title");

                                titleView.setText(videoTitle);

                                JSONObject temp4 = temp3.getJSONObject("thumbnails");

                                JSONObject temp5 = temp4.getJSONObject("high");

                                final String coverURL = temp5.getString("url");

                                loadingSpinner = new c.x.a.d_2(Y());
                                loadingSpinner.e(5f);
                                loadingSpinner.b(30f);
                                loadingSpinner.c(c.i.c.a.b(Y(), R.color.colorAccent));
                                loadingSpinner.start();

                                e.e.a.c_2.e(Objects.requireNonNull(n()))
                                        .n(coverURL)
                                        .p(loadingSpinner)
                                        .G(coverImage);

                                videoContainer.setOnClickListener(new YoutubeClickListener(this));



                            }

                        } catch (Exception e) {

                            e.printStackTrace();
                        }


                    }
                });


        // Returned before the search completes.
        return rootView;
    }
}
