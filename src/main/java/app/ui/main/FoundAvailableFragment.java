/*
 * Shows the last recognised song's title and artist, read from the "SongTitle" preferences, with
 * buttons that send it to music and video services. On creation it also queries the YouTube Data
 * API for a matching video and stores its id in videoId. That request finishes asynchronously, so
 * videoId stays null until the reply arrives. Each button gets a listener constructed with this
 * fragment, which gives those listeners access to the public fields set here and to
 * showInstallPrompt and isPackageInstalled.
 */
package app.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.Music.Identifier.R;
import com.androidnetworking.common.ANRequest;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class FoundAvailableFragment extends Fragment
{
    /**
     * Log tag read by FoundAvailableLookupCallback's onError.
     */
    public String logTag = "BottomSheetFragment";
    public TextView titleView;
    public TextView artistView;
    public String songTitle;
    /**
     * Set by the YouTube search reply; null until it arrives.
     */
    public String videoId;
    public String songArtist;
    /**
     * songTitle with slashes and line breaks turned into spaces; FoundAvailableLookupCallback
     * later overwrites it with the found Apple Music link minus its scheme.
     */
    public String searchTitle;
    public View rootView;
    public LinearLayout appleButton;
    public LinearLayout deezerButton;
    public LinearLayout youtubeButton;
    public LinearLayout yandexButton;
    public LinearLayout spotifyButton;
    public LinearLayout vkButton;
    public SweetAlertDialog dialog;
    public String appleMusicUrl;
    public String encodedQuery;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_found_available, container, false);
        this.appleButton = rootView.findViewById(R.id.btn_apple);
        this.deezerButton=rootView.findViewById(R.id.btn_deezer);
        this.youtubeButton=rootView.findViewById(R.id.btn_youtube);
        this.yandexButton=rootView.findViewById(R.id.btn_yandex);
        this.spotifyButton=rootView.findViewById(R.id.btn_spotify);
        this.vkButton=rootView.findViewById(R.id.btn_vk);

        // The defaults are a single space for the title and empty for the artist, so a missing
        // song still yields non-null strings for the views and queries below.
        SharedPreferences songTitleView = getContext().getSharedPreferences("SongTitle", Context.MODE_PRIVATE);
        this.songTitle = songTitleView.getString("song_title", " ");
        this.songArtist = songTitleView.getString("song_artist", "");
        // The Apple Music search reads "artist - title", URL-encoded.
        this.encodedQuery = Uri.encode(songArtist + " - " + songTitle);

        this.titleView = rootView.findViewById(R.id.SongTitle);
        this.artistView = rootView.findViewById(R.id.SongArtist);
        titleView.setText(songTitle);
        artistView.setText(songArtist);


        // For example "Title/Part" followed by a line break and "Two" becomes "Title Part Two".
        this.searchTitle = this.songTitle.replace("/", " ").replace("\n", " ");


        // Only the title is searched, encoded by Uri.encode; maxResults=1 and type=video ask for a
        // single video result.
        String videoSearchUrl = "https://www.googleapis.com/youtube/v3/search?q=" + Uri.encode(songTitle) + "&part=snippet&maxResults=1&type=video&key=" + "YOUR_YOUTUBE_API_KEY";
        // logged without the API key
        Log.e("tAG", "getOfferList2: " + videoSearchUrl.substring(0, videoSearchUrl.lastIndexOf("&key=")));

        ANRequest.GetRequestBuilder videoSearchRequest = new ANRequest.GetRequestBuilder<>(videoSearchUrl);
        // IMMEDIATE asks the networking library to run this request ahead of lower-priority ones.
        videoSearchRequest.setPriority(Priority.IMMEDIATE);
        new ANRequest<>(videoSearchRequest).getAsJSONObject(new JSONObjectRequestListener()
        {

            @Override
            public void onError(ANError anError)
            {
                Log.d("tAG", "onError: " + anError.getErrorDetail());
            }

            @Override
            public void onResponse(@NonNull JSONObject response)
            {
                Log.d("tAG2", "onResponse: " + response);
                try
                {
                    JSONArray jsonArray = response.getJSONArray("items");
                    // Each item overwrites videoId, so the last item's id is kept; an empty items
                    // array leaves it unchanged.
                    for (int i = 0; i < jsonArray.length(); i++)
                    {
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        JSONObject video_id = jsonObject.getJSONObject("id");
                        videoId = video_id.getString("videoId");
                        Log.d("JsonvideoId",videoId);

                    }
                }
                catch (Exception e) {
                    // Any missing key or type mismatch lands here and leaves videoId as it was.
                    e.printStackTrace();
                }
            }
        });


        // Listeners are set after the request is sent, so a click can come before videoId is
        // filled.
        youtubeButton.setOnClickListener(new YouTubeButtonListener(this));

        deezerButton.setOnClickListener(new DeezerButtonListener(this));

        appleButton.setOnClickListener(new AppleMusicButtonListener(this));

        spotifyButton.setOnClickListener(new SpotifyButtonListener(this));

        vkButton.setOnClickListener(new VkButtonListener(this));

        yandexButton.setOnClickListener(new YandexButtonListener(this));




        return rootView;
    }

    @SuppressLint("SetTextI18n")
    public void showInstallPrompt(String app, String url)
    {
        // Not cancelable, so back presses and outside taps do not close it; the user must pick
        // confirm or cancel.
        dialog = new SweetAlertDialog(requireActivity(), SweetAlertDialog.ERROR_TYPE);
        dialog.setCancelable(false);
        dialog.setTitleText(getContext().getString(R.string.dialog_error));
        // please_install is followed directly by the app name, such as "Apple music".
        dialog.setContentText(getString(R.string.please_install) + app);
        String confirmText = getContext().getString(R.string.install_now);
        dialog.setConfirmText(confirmText);
        // The text is also set on the button directly, but only when the dialog returns one;
        // otherwise setConfirmText alone applies.
        Button confirmButton = dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM);
        if (confirmButton != null && confirmText != null)
        {
            confirmButton.setText(confirmText);
        }
        dialog.setCancelText(getContext().getString(R.string.not_now));
        // Cancel just dismisses; confirm hands the store url to OpenUrlDialogListener.
        dialog.setCancelClickListener(Dialog::dismiss);
        dialog.setConfirmClickListener(new OpenUrlDialogListener(this, url));
        dialog.show();
    }




    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, which
     * becomes false; any other exception propagates to the caller.
     */
    @SuppressLint("WrongConstant")
    public boolean isPackageInstalled(String packagename, Activity activity)
    {
        try
        {
            activity.getPackageManager().getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            return false;
        }
    }




}
