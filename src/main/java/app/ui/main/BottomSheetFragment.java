/*
 * Shows a recognized song in a bottom sheet. The title and artist come from the fragment
 * arguments. It then starts an artwork lookup, a Deezer search and a YouTube video search, none of
 * which waits for another. The Deezer reply fills coverUrl and loads that cover into albumImage
 * through Glide, and the video reply fills videoId. The spinner drawable stays in the image until
 * a cover callback stops it. Each of the six service buttons gets a listener built with this
 * fragment; those listeners can call isPackageInstalled, showInstallPrompt and onLinkOpened.
 */
package app.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.Music.Identifier.R;
import com.Music.Identifier.util.AppHelpers;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.rishabhharit.roundedimageview.RoundedImageView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Bottom sheet showing a recognized song with buttons for several music services.
 */
public class BottomSheetFragment extends BottomSheetDialogFragment {
    public String logTag = "BottomSheetFragment";

    public LinearLayout deezerButton;
    public LinearLayout appleButton;
    public LinearLayout spotifyButton;
    public LinearLayout vkButton;
    public LinearLayout yandexButton;
    public TextView installText;
    public LinearLayout installButton;
    public TextView topText;
    public LinearLayout youtubeButton;
    public RoundedImageView albumImage;
    public View rootView;
    /**
     * Taken from the "song" argument; songTitle is set to the same value.
     */
    public String songName;
    public String songArtist;
    public String searchUrl;
    public String songTitle;
    /**
     * Set from the video search reply; stays null until the reply arrives, and stays null if the
     * reply has no items.
     */
    public String videoId;
    public CircularProgressDrawable spinnerAnimation;
    /**
     * Set from the Deezer reply's album entry; stays null if that search fails or finds nothing.
     */
    public String coverUrl;
    public CircularProgressDrawable coverSpinner;
    public String extraText;
    public String playUrl;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bottom_sheet, container, false);

        // Init Buttons
        installButton = rootView.findViewById(R.id.btn_install);
        appleButton = rootView.findViewById(R.id.btn_apple);
        deezerButton = rootView.findViewById(R.id.btn_deezer);
        yandexButton = rootView.findViewById(R.id.btn_yandex);
        spotifyButton = rootView.findViewById(R.id.btn_spotify);
        vkButton = rootView.findViewById(R.id.btn_vk);
        youtubeButton = rootView.findViewById(R.id.btn_youtube);
        installText = rootView.findViewById(R.id.TextInstall);
        albumImage = rootView.findViewById(R.id.img_album);
        topText = rootView.findViewById(R.id.top_txt);
        // The install row stays hidden until showInstallPrompt makes it visible.
        installButton.setVisibility(View.GONE);
        // Shown in albumImage until a cover arrives; the cover callbacks stop it.
        spinnerAnimation = new CircularProgressDrawable(requireActivity());
        spinnerAnimation.setStrokeWidth(5.0F);
        spinnerAnimation.setCenterRadius(30.0F);
        spinnerAnimation.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.colorAccent));
        spinnerAnimation.start();
        albumImage.setImageDrawable(spinnerAnimation);




        // Init Query text
        final Bundle bundle = getArguments();
        // Without arguments both fields stay null, and the string concatenations below then put
        // the text "null" into the queries.
        if (bundle != null) {
            this.songName = bundle.getString("song");
            this.songArtist = bundle.getString("song_artist");
        }


        // The artwork lookup and the video search use only this title; the Deezer search adds the
        // artist.
        this.songTitle = songName;
        Dialog dialogInstance = getDialog();

        // The fragment and its dialog are both made non-cancelable, so back presses and outside
        // taps do not close the sheet; it closes through onLinkOpened.
        setCancelable(false);

        if (dialogInstance != null)
            dialogInstance.setCancelable(false);

        // Started before the search request below, which does not wait for it, so both can be in
        // progress at the same time.
        AppHelpers.loadArtwork(songTitle, new ArtworkLoadCallback(new PlayerImageHost()), getContext());

        // For title "Song" and artist "Band" this builds q=Song%20Band; Uri.encode turns the space
        // into %20. With limit=1 at most one match is asked for.
        String songTitleUrlString = "https://api.deezer.com/search?q=" + Uri.encode(songTitle + " " + songArtist) + "&limit=1";
        Log.e("tAG", "getOfferList: " + songTitleUrlString);

        final ANRequest.GetRequestBuilder getCoverURLRequest = new ANRequest.GetRequestBuilder<>(songTitleUrlString);
        // IMMEDIATE priority puts this request ahead of lower-priority requests in the networking
        // queue.
        getCoverURLRequest.setPriority(Priority.IMMEDIATE);
        ANRequest coverUrlRequest = new ANRequest<>(getCoverURLRequest);
        // The listener is an anonymous PlayerImageHost so that, when nothing matches, it can
        // itself be handed to ArtworkLoadCallback as the host.
        coverUrlRequest.getAsJSONObject(new PlayerImageHost() {
            @Override
            public void onError(ANError anError) {
                Log.e("tAG", "onError: " + anError.getErrorDetail());
            }

            @Override
            public void onResponse(JSONObject response) {
                Log.e("tAG", "onResponse: " + response);
                try {
                    // With no match, the lookup goes through ArtworkLoadCallback and "data" is
                    // not read.
                    if (response.getInt("total") == 0) {
                        AppHelpers.loadArtwork(songTitle, new ArtworkLoadCallback(this), getContext());
                    } else {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // With limit=1 the loop normally runs once; if more entries arrive, each
                        // later cover replaces the earlier one in coverUrl and albumImage.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObj = jsonArray.getJSONObject(i);
 
                            // The title value is read and discarded, but a missing "title" key
                            // still throws and skips the cover.
                            jsonObj.getString("title");
                            jsonObj = jsonObj.getJSONObject("album");
                            coverUrl = jsonObj.getString("cover_xl");
                            // The first spinner stops, and a fresh spinner becomes Glide's
                            // placeholder while the cover downloads.
                            spinnerAnimation.stop();
                            coverSpinner = new CircularProgressDrawable(requireActivity());
                            coverSpinner.setStrokeWidth(5.0F);
                            coverSpinner.setCenterRadius(30.0F);
                            coverSpinner.setColorSchemeColors(ContextCompat.getColor(requireActivity(), R.color.colorAccent));
                            coverSpinner.start();
                            // Load the cover into the album image, showing the spinner as placeholder
                            Glide.with(BottomSheetFragment.this)
                                    .load(coverUrl)
                                    .placeholder(coverSpinner)
                                    .into(albumImage);
                            Log.d("cover_xl", coverUrl);

                        }
                    }
                } catch (Exception excep) {
                    // A missing key or a failed setup step only prints the stack trace; albumImage
                    // keeps whatever it showed before.
                    excep.printStackTrace();
                }
            }
        });

        // Only the title is searched, and the search is limited to one video result.
        String videoSearchUrl = "https://www.googleapis.com/youtube/v3/search?q=" + Uri.encode(songTitle) + "&part=snippet" +
                "&maxResults=1&type=video&key=YOUR_API_KEY";
        // The logged URL is cut before "&key=", so the key parameter is not written to the log.
        Log.e("tAG", "getOfferList2: " + videoSearchUrl.substring(0, videoSearchUrl.indexOf("&key=")));

        final ANRequest.GetRequestBuilder videoSearchRequest = new ANRequest.GetRequestBuilder<>(videoSearchUrl);
        videoSearchRequest.setPriority(Priority.IMMEDIATE);
        ANRequest videoRequest = new ANRequest<>(videoSearchRequest);
        videoRequest.getAsJSONObject(new JSONObjectRequestListener() {

            @Override
            public void onError(ANError anError) {
                Log.e("tAG", "onError: " + anError.getErrorDetail());
            }

            @Override
            public void onResponse(JSONObject response) {
                Log.e("tAG2", "onResponse: " + response);
                try {
                    // A reply without "items" throws and leaves videoId unchanged; with several
                    // items, the last id wins.
                    JSONArray jsonArray = response.getJSONArray("items");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        jsonObj = jsonObj.getJSONObject("id");
                        videoId = jsonObj.getString("videoId");
                        Log.d("JsonvideoId", videoId);
                    }
                } catch (Exception excep) {
                    excep.printStackTrace();
                }
            }
        });
        topText.setText(songName);

        // Each listener is built with this fragment, so it can reach these fields and helpers at
        // tap time, after the requests above may have filled them.
        youtubeButton.setOnClickListener(new YouTubeClickListener(this));
        deezerButton.setOnClickListener(new DeezerClickListener(this));
        appleButton.setOnClickListener(new AppleMusicClickListener(this));
        spotifyButton.setOnClickListener(new SpotifyClickListener(this));
        vkButton.setOnClickListener(new VkClickListener(this));
        yandexButton.setOnClickListener(new YandexClickListener(this));




        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * The returned info is ignored; only the not-found exception decides the result.
     */
    @SuppressLint("WrongConstant")
    public boolean isPackageInstalled(String packagename, Activity activity) {
        // A missing package surfaces as NameNotFoundException, which is the only case that returns
        // false.
        PackageManager pm = activity.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }

    @SuppressLint("SetTextI18n")
    public final void showInstallPrompt(String package_name, String service_link) {
        installButton.setVisibility(View.VISIBLE);

        // package_name is appended directly after the resource text, so any space between them
        // must come from the string resource.
        installText.setText(getString(R.string.please_install) + package_name);
        // Tapping the install row opens service_link through OpenUrlClickListener.
        installButton.setOnClickListener(new OpenUrlClickListener(this, service_link));
        // The top text is replaced too, so the song name is no longer shown once a prompt appears.
        topText.setText(getString(R.string.please_install) + package_name);
    }

    /**
     * Called once a link of the song has been opened: the sheet closes.
     */
    public void onLinkOpened() {
        dismiss();
    }

    /**
     * Holds the sheet for the cover lookups: the artwork callback reaches the sheet through it.
     */
    public class PlayerImageHost implements JSONObjectRequestListener {
        /**
         * The sheet's own instance, reachable from the host object by whatever receives it.
         */
        public final BottomSheetFragment fragment = BottomSheetFragment.this;

        /**
         * Does nothing; the anonymous subclass used for the Deezer search overrides both
         * callbacks.
         */
        @Override
        public void onResponse(JSONObject response) {
        }

        @Override
        public void onError(ANError anError) {
        }
    }



}
