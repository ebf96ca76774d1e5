package app.ui.main;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Music.Identifier.R;
import com.rishabhharit.roundedimageview.RoundedImageView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Bottom sheet showing a recognized song with buttons for several music services.
 */
public class BottomSheetFragment extends e.i.b.d.g.e_2 {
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
    public String songName;
    public String songArtist;
    public String searchUrl;
    public String songTitle;
    public String videoId;
    public c.x.a.d_2 spinnerAnimation;
    public String coverUrl;
    public c.x.a.d_2 coverSpinner;
    public String extraText;

    /**
     * Inflates the sheet and reads song and artist from the arguments. It then starts the cover
     * lookup and the video-id lookup, and wires the service buttons.
     */
    @Override
    public View L(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.bottom_sheet, container, false);

        // Init Buttons
        installButton = (LinearLayout) rootView.findViewById(R.id.btn_install);
        appleButton = (LinearLayout) rootView.findViewById(R.id.btn_apple);
        deezerButton = (LinearLayout) rootView.findViewById(R.id.btn_deezer);
        yandexButton = (LinearLayout) rootView.findViewById(R.id.btn_yandex);
        spotifyButton = (LinearLayout) rootView.findViewById(R.id.btn_spotify);
        vkButton = (LinearLayout) rootView.findViewById(R.id.btn_vk);
        youtubeButton = (LinearLayout) rootView.findViewById(R.id.btn_youtube);
        installText = (TextView) rootView.findViewById(R.id.TextInstall);
        albumImage = (RoundedImageView) rootView.findViewById(R.id.img_album);
        topText = (TextView) rootView.findViewById(R.id.top_txt);
        installButton.setVisibility(View.GONE);





        // Init Query text
        final Bundle bundle = this.h;
        // Without arguments, songName and songArtist stay null, and the URLs below contain the
        // text "null".
        if (bundle != null) {
            this.songName = bundle.getString("song");
            this.songArtist = bundle.getString("song_artist");
        }


        this.songTitle = songName;
        Dialog dialogInstance = this.d0;

        a0 = false;

        // The dialog cannot be dismissed by back or an outside tap, when it exists.
        if (dialogInstance != null)
            dialogInstance.setCancelable(false);

        d.a.a.c_2.b(songTitle, new CoverCallback(this), n());

        // limit=1 asks for at most one match.
        String songTitleUrlString = "https://api.deezer.com/search?q=" + songTitle + " " + songArtist + "&limit=1";
        Log.e("tAG", "getOfferList: " + songTitleUrlString);

        final e.d.a.a.c_2 getCoverURLRequest = new e.d.a.a.c_2<>(songTitleUrlString);
        getCoverURLRequest.a = e.d.a.e_2.IMMEDIATE;
        e.d.a.a coverUrlRequest = new e.d.a.a<>(getCoverURLRequest);
        coverUrlRequest.e(new e.d.e.b_2() {
            @Override
            public void a(e.d.c.a anError) {
                Log.e("tAG", "onError: " + anError.c);
            }

            @Override
            public void b(JSONObject response) {
                String str;

                Log.e("tAG", "onResponse: " + response);
                try {
                    // With no match, the lookup goes through CoverFallbackCallback and "data" is
                    // not read.
                    if (response.getInt("total") == 0) {
                        d.a.a.c_2.b(songTitle, new CoverFallbackCallback(this), n());
                    } else {
                        JSONArray jsonArray = response.getJSONArray("data");
                        // If more than one item arrives, each one overwrites coverUrl and the last
                        // one wins.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObj = jsonArray.getJSONObject(i);
 
                            // Throws if "title" is missing, which skips the cover update for the
                            // whole response.
                            jsonObj.getString("title");
                            jsonObj = jsonObj.getJSONObject("album");
                            coverUrl = jsonObj.getString("cover_xl");
                            spinnerAnimation.stop();
                            coverSpinner = new c.x.a.d_2(Y());
                            coverSpinner.e(5.0F);
                            coverSpinner.b(30.0F);
                            coverSpinner.c(c.i.c.a.b(Y(), R.color.colorAccent));
                            coverSpinner.start();
                            // Load the cover into the album image, showing the spinner as placeholder
                            ((e.e.a.i_2) e.e.a.c_2.f(BottomSheetFragment.this)
                                    .n(coverUrl)
                                    .p(coverSpinner))
                                    .G(albumImage);
                            str = "cover_xl";
                            Log.d(str, coverUrl);

                        }
                    }
                } catch (Exception excep) {
                    // Any JSON or view error is only printed, and the album image keeps its
                    // earlier state.
                    excep.printStackTrace();
                }
            }
        });

        String songUrlString2 = "https://www.googleapis.com/youtube/v3/search?q=" + songTitle + "&part=snippet" +
                "&maxResults=1&type=video&key=YOUR_API_KEY";
        // The log line is cut at "&key=" so the key parameter is never logged. The literal always
        // holds it, so indexOf is never -1.
        Log.e("tAG", "getOfferList2: " + songUrlString2.substring(0, songUrlString2.indexOf("&key=")));

        final e.d.a.a.c_2 getCoverURLRequest2 = new e.d.a.a.c_2<>(songUrlString2);
        getCoverURLRequest2.a = e.d.a.e_2.IMMEDIATE;
        e.d.a.a anRequest2 = new e.d.a.a<>(getCoverURLRequest2);
        anRequest2.e(new e.d.e.b_2() {

            @Override
            public void a(e.d.c.a anError) {
                Log.e("tAG", "onError: " + anError.c);
            }

            @Override
            public void b(JSONObject response) {
                Log.e("tAG2", "onResponse: " + response);
                try {
                    JSONArray jsonArray = response.getJSONArray("items");
                    // With maxResults=1 there is at most one item; otherwise the last videoId
                    // wins.
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject jsonObj = jsonArray.getJSONObject(i);
                        jsonObj = jsonObj.getJSONObject("id");
                        // Set asynchronously, so a YouTube tap before the response arrives still
                        // sees the earlier value, null at first.
                        videoId = jsonObj.getString("videoId");
                        Log.d("JsonvideoId", videoId);
                    }
                } catch (Exception excep) {
                    excep.printStackTrace();
                }
            }
        });
        topText.setText(songName);

        youtubeButton.setOnClickListener(new YoutubeButtonClickListener(this));
        deezerButton.setOnClickListener(new DeezerClickListener(this));
        appleButton.setOnClickListener(new AppleMusicClickListener(this));
        spotifyButton.setOnClickListener(new SpotifyClickListener(this));
        vkButton.setOnClickListener(new VkClickListener(this));
        yandexButton.setOnClickListener(new YandexClickListener(this));




        return rootView;
    }

    @Override
    public void K(Bundle savedInstanceState) {
        super.K(savedInstanceState);

    }

    /**
     * Flag 1 is GET_ACTIVITIES. The returned info is ignored; only the not-found exception decides
     * the result.
     */
    @SuppressLint("WrongConstant")
    public boolean isPackageInstalled(String packagename, Activity activity) {
        PackageManager pm = activity.getPackageManager();
        try {
            pm.getPackageInfo(packagename, 1);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }

    }

    /**
     * Shows the install button and sets both texts to the prompt string directly followed by the
     * name, e.g. the resource text + "Apple music".
     */
    @SuppressLint("SetTextI18n")
    public final void showInstallPrompt(String package_name, String service_link) {
        installButton.setVisibility(View.VISIBLE);

        installText.setText(A(R.string.please_install) + package_name);
        installButton.setOnClickListener(new InstallClickListener(this, service_link));
        topText.setText(A(R.string.please_install) + package_name);
    }



}
