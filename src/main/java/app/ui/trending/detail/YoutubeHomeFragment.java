/*
 * Shows the top YouTube video for the track and artist held by its ActivityTrendingTracksDetails
 * host. It builds a YouTube Data API search URL, sends it through ANRequest, and fills in the
 * title and high-resolution thumbnail when the JSON arrives. The request is asynchronous, so
 * onCreateView returns the inflated view before any result, and the callback updates titleView,
 * coverImage and videoContainer later. videoId and videoTitle stay null until a response has been
 * parsed.
 */
package app.ui.trending.detail;

import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.Music.Identifier.R;
import com.Music.Identifier.activity.ActivityTrendingTracksDetails;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.bumptech.glide.Glide;
import com.rishabhharit.roundedimageview.RoundedImageView;

import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class YoutubeHomeFragment extends Fragment {

    public String videoId, videoTitle;
    public String trackName, artistName;
    public View rootView;
    public RelativeLayout videoContainer;
    public TextView titleView;
    public RoundedImageView coverImage;
    public CircularProgressDrawable loadingSpinner;

    public YoutubeHomeFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_youtube_home, container, false);


        // get data from activity to fragment
        ActivityTrendingTracksDetails activity = (ActivityTrendingTracksDetails) getActivity();
        // The cast requires the host to be ActivityTrendingTracksDetails; a null savedTitle or
        // savedArtistName becomes the text null in the search query.
        trackName = activity.savedTitle;
        artistName = activity.savedArtistName;
        Log.e("myDataFromActivity", "" + trackName + artistName);

        videoContainer = rootView.findViewById(R.id.ytRel);
        titleView = rootView.findViewById(R.id.YtTitle);
        coverImage = rootView.findViewById(R.id.ytCoverImage);

        //fetching json youtube URL
        String searchUrl = "https://www.googleapis.com/youtube/v3/search?q="+ Uri.encode(trackName + " " + artistName) + "" +
                "&part=snippet&maxResults=1&type=video&key=YOUR_YOUTUBE_API_KEY";


        // the API key is left out of the log
        Log.e("tAG", "getOfferList2: " + searchUrl.substring(0, searchUrl.indexOf("&key=")));

        ANRequest.GetRequestBuilder searchRequest = new ANRequest.GetRequestBuilder<>(searchUrl);
        searchRequest.setPriority(Priority.IMMEDIATE);

        // The request is queued and this method goes on to return rootView at once; onError or
        // onResponse runs when the call finishes.
        new ANRequest<>(searchRequest)
                .getAsJSONObject(new VideoSearchCallback(this) {
                    @Override
                    public void onError(ANError anError) {

                        // Failures are only logged, so the layout keeps its default title and
                        // image.
                        Log.e("tAG", "onError: " + anError.getErrorDetail());

                    }

                    @Override
                    public void onResponse(JSONObject response) {

                        Log.e("tAG2", "onResponse: " + response);

                        try {

                            JSONArray results = response.getJSONArray("items");

                            // The query uses maxResults=1, so this loop normally runs once; an
                            // empty items array leaves the views and videoId untouched.
                            for(int i =0; i < results.length(); i++){

                                JSONObject item = results.getJSONObject(i);

                                JSONObject id = item.getJSONObject("id");

                                // A missing id, videoId, snippet or thumbnail key throws
                                // JSONException, which skips the rest of the item; fields set
                                // before that point keep their new values.
                                videoId = id.getString("videoId");

                                JSONObject snippet = item.getJSONObject("snippet");

                                videoTitle = snippet.getString("title");

                                titleView.setText(videoTitle);

                                JSONObject thumbnails = snippet.getJSONObject("thumbnails");

                                JSONObject high = thumbnails.getJSONObject("high");

                                final String coverURL = high.getString("url");

                                // requireActivity throws IllegalStateException if the fragment was
                                // detached before the response came back; the catch below absorbs
                                // it.
                                loadingSpinner = new CircularProgressDrawable(requireActivity());
                                loadingSpinner.setStrokeWidth(5f);
                                loadingSpinner.setCenterRadius(30f);
                                loadingSpinner.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.colorAccent));
                                loadingSpinner.start();

                                // Glide shows the spinning drawable as a placeholder until the
                                // thumbnail loads into coverImage.
                                Glide.with(Objects.requireNonNull(getContext()))
                                        .load(coverURL)
                                        .placeholder(loadingSpinner)
                                        .into(coverImage);

                                // this here is the anonymous response callback, not the fragment,
                                // so that object is what YoutubeClickListener receives.
                                videoContainer.setOnClickListener(new YoutubeClickListener(this));



                            }

                        } catch (Exception e) {

                            // Any parsing or lifecycle failure is only printed, and the screen
                            // stays as far as it was updated.
                            e.printStackTrace();
                        }


                    }
                });


        return rootView;
    }
}
