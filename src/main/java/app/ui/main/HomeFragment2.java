package app.ui.main;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Music.Identifier.FoundSongActivity;
import com.Music.Identifier.MainActivity;
import com.Music.Identifier.R;
import com.Music.Identifier.util.broadcastrecevier.NotificationService;
import com.Music.Identifier.util.progress.ProgressX;
import com.Music.Identifier.util.progress.ProgressXLeft;
import com.acrcloud.rec.engine.ACRCloudUniversalEngine;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.dinuscxj.progressbar.CircleProgressBar;

import maes.tech.intentanim.CustomIntent;

import java.io.File;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pl.bclogic.pulsator4droid.library.PulsatorLayout;

public class HomeFragment2 extends Fragment implements e.b.a.d_2, e.b.a.f_2 {
    public View rootView;
    public ImageView startButton;
    public Boolean isListening;
    public String logTag = "FragmentHome";
    public String songTitle;
    public String artistName;
    public boolean isBusy = false;
    public boolean isRecognizing = false;
    public PulsatorLayout pulsator;

    public String musicFolderPath = "";

    public e.b.a.a recognizer = null;
    public boolean preRecordStarted = false;
    public String recognitionJson;
    public CircleProgressBar circleProgress;
    public TextView listeningText;
    public String trackTitle;
    public String albumName;
    public ProgressX progressX;
    public ProgressXLeft progressXLeft;
    public PulsatorLayout autoPulsator;
    public ImageView closeAutoButton;
    public YoYo.YoYoString pulseAnimation;
    public YoYo.YoYoString idleAnimation;
    public YoYo.YoYoString hintAnimation;
    public ValueAnimator volumeAnimation;

    @SuppressLint("CutPasteId")
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Each call builds a fresh view tree, so every field below refers to views of the most
        // recent onCreateView only.
        rootView = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        pulsator = rootView.findViewById(R.id.pulsator);
        progressX = rootView.findViewById(R.id.progressX);
        progressXLeft = rootView.findViewById(R.id.progressX2);

        autoPulsator = rootView.findViewById(R.id.pulsatorAuto);
        closeAutoButton = rootView.findViewById(R.id.closeauto);

        // These three stores are wiped every time the view is created, so nothing saved under
        // these names before this point is still readable after it.
        SharedPreferences preferences3 = Objects.requireNonNull(getContext()).getSharedPreferences("SongCoverArt", 0);
        SharedPreferences.Editor editor9 = preferences3.edit();
        editor9.clear();
        editor9.apply();


        preferences3 = getContext().getApplicationContext().getSharedPreferences("SongCoverArtRecent", 0); // 0 - for private mode
        editor9 = preferences3.edit();
        editor9.clear();
        editor9.apply();


        preferences3 = getContext().getApplicationContext().getSharedPreferences("SongLyrics", 0); // 0 - for private mode
        editor9 = preferences3.edit();
        editor9.clear();
        editor9.apply();

        startButton = rootView.findViewById(R.id.StartBtn);

        // Pulse loops forever (repeat -1) at 8000 ms per cycle, until resetUi clears the button's
        // animation.
        pulseAnimation = YoYo.with(Techniques.Pulse)
                .duration(8000)
                .repeat(-1)
                .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                .interpolate(new AccelerateDecelerateInterpolator())
                .playOn(rootView.findViewById(R.id.StartBtn));


        listeningText = rootView.findViewById(R.id.Listening);
        circleProgress = rootView.findViewById(R.id.custom_progress);

        circleProgress.setProgressFormatter(null);
        circleProgress.setVisibility(View.GONE);
        circleProgress.clearAnimation();
        circleProgress.setAnimation(null);
        listeningText.setText(getString(R.string.tapToStart));

        AlphaAnimation fadeIn = new AlphaAnimation(0.2f, 1.0f);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.2f);

        SharedPreferences pref = getContext().getSharedPreferences("firstStart", 0); // 0 - for private mode
        String firstTime = pref.getString("firstStartFM", "0");
        // The walkthrough runs only while "firstStartFM" is still missing or "0". Both flags are
        // set to "1" below, so it shows at most once per install unless the "firstStart" store is
        // cleared.
        if (firstTime.equals("0")) {



            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            n.a.a.l.m_2 mMaterialShowcaseSequence = new n.a.a.l.m_2(null, null, 0.0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, null, 0L, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, null, null, null, null, null, null, null, -1, 15);
            n.a.a.l.a materialShowcaseSettings = new n.a.a.l.a(null, null, null, null, null, 31);
            n.a.a.l.m_2 mMaterialShowcaseSequence2 = mMaterialShowcaseSequence;

            String string = getContext().getString(R.string.press_hold_text) + "\n \n \n \n";
            mMaterialShowcaseSequence2.a_4 = string;
            materialShowcaseSettings.a_4 = null;
            mMaterialShowcaseSequence2.e_4 = -16711936;
            mMaterialShowcaseSequence2.f = 81;
            mMaterialShowcaseSequence2.g = R.style.MyShowCaseTextView;
            View view = rootView.findViewById(R.id.StartBtn);
            mMaterialShowcaseSequence2.I = new n.a.a.l.i_2(view);
            n.a.a.b_2 mMaterialShowcaseView = new n.a.a.b_2(activity, mMaterialShowcaseSequence2, materialShowcaseSettings, null);
            mMaterialShowcaseView.d();

            // apply() writes in the background. A view created again right away may still read the
            // old "0" if the write has not finished.
            SharedPreferences.Editor pref024 = getContext().getSharedPreferences("firstStart", 0).edit();
            pref024.putString("firstStartFM", "1"); // Storing string
            pref024.putString("firstStartAV", "1"); // Storing string

            pref024.apply();
        }

        // The listening hint fades from 0.2 to 1.0 in 1800 ms, then back to 0.2 in another 1800
        // ms, a 3600 ms cycle. The set's duration overrides both children, and fadeOut's offset
        // delays its half.
        AnimationSet animation2 = new AnimationSet(false);
        animation2.addAnimation(fadeIn);
        animation2.addAnimation(fadeOut);
        fadeOut.setStartOffset(1800);
        animation2.setDuration(1800);
        listeningText.startAnimation(animation2);
        animation2.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation p1) {
            }

            @Override
            public void onAnimationEnd(Animation p1) {

                // Restarting on every end keeps the hint pulsing with no repeat count, until its
                // animation is cleared elsewhere.
                listeningText.startAnimation(animation2);

            }

            @Override
            public void onAnimationRepeat(Animation p1) {
            }
        });

        musicFolderPath = Environment.getExternalStorageDirectory().toString() + "/MusicFinder/";
        Log.e(logTag, musicFolderPath);
        File ExternalFolder = new File(musicFolderPath);
        // Created once; an existing folder is reused as is.
        if (!ExternalFolder.exists()) {
            ExternalFolder.mkdirs();
        }

        isListening = false;

        e.p.a.d_2 startPress = e.p.a.d_2.d(startButton);
        AutoModeLongClickListener longClickListener = new AutoModeLongClickListener(this);
        // Each listener is attached only when d.get() is non-null; otherwise the button gets no
        // handler.
        if (startPress.d.get() != null) {
            startPress.d.get().setOnLongClickListener(longClickListener);
        }

        closeAutoButton.setOnClickListener(new CancelAutoModeClickListener(this));

        // While preRecordStarted is false, any running NotificationService is stopped each time
        // the view is created.
        if (!preRecordStarted) {
            Intent serviceIntent = new Intent(getActivity(), NotificationService.class);
            getContext().stopService(serviceIntent);
        }


        e.p.a.d_2 startTap = e.p.a.d_2.d(startButton);
        StartStopClickListener clickListener = new StartStopClickListener(this);
        if (startTap.d.get() != null) {
            startTap.d.get().setOnClickListener(clickListener);
        }


        final e.b.a.b_2 acRCloudConfig = new e.b.a.b_2();
        acRCloudConfig.d = this;
        acRCloudConfig.n = getContext();
        acRCloudConfig.a_4 = "identify-eu-west-1.acrcloud.com";
        acRCloudConfig.b = "YOUR_ACR_ACCESS_KEY";
        acRCloudConfig.c = "YOUR_ACR_ACCESS_SECRET";
        acRCloudConfig.t = 1000;

        acRCloudConfig.g = "identify-eu-west-1.acrcloud.com";
        acRCloudConfig.h = "YOUR_ACR_ACCESS_KEY";
        acRCloudConfig.i = "YOUR_ACR_ACCESS_SECRET";

        e.b.a.b_2.d_2 audioRecordConfig =
                acRCloudConfig.l;
        audioRecordConfig.b = 8000; // sample rate
        audioRecordConfig.a = 1; // channel counts
        acRCloudConfig.e_4 = new e.b.a.e_2() {
        };

        acRCloudConfig.l.f = false;



        recognizer = new e.b.a.a();

        e.b.a.m.c_2.a = true;
        ACRCloudUniversalEngine.native_set_log(true);

        // client initialisation with the config above
        e.b.a.a client = recognizer;
        boolean initialized = false;
        e.b.a.b_2.e_2 userSource = e.b.a.b_2.e_2.USER;
        // Only logs; the source value is not changed here.
        if (acRCloudConfig.k != userSource) {
            e.b.a.m.c_2.a("ACRCloudClient", "config.audioRecordSource : " + acRCloudConfig.l.c);
        }
        client.a_4 = acRCloudConfig;
        // client.b starts as a copy of the config. Each non-empty g, h or i then replaces its
        // host, key or secret; null or "" keeps the copied value.
        client.b = acRCloudConfig.clone();
        String backupKey = acRCloudConfig.h;
        if (backupKey != null && !"".equals(backupKey)) {
            client.b.b = acRCloudConfig.h;
        }
        String backupSecret = acRCloudConfig.i;
        if (backupSecret != null && !"".equals(backupSecret)) {
            client.b.c = acRCloudConfig.i;
        }
        String backupHost = acRCloudConfig.g;
        if (backupHost != null && !"".equals(backupHost)) {
            client.b.a_4 = acRCloudConfig.g;
        }
        int timeout = acRCloudConfig.t;
        // A timeout of zero or less leaves client.i as it was.
        if (timeout > 0) {
            client.i = timeout;
        }

        // device id, cached in the "acrcloud" preferences
        String deviceId = "";
        // The id is read from the "acrcloud" store under "id". Only when it is absent or empty is
        // it taken from client.d(), and it is stored (with a blocking commit) only if that result
        // is non-empty. An exception leaves whatever value was read so far.
        try {
            Context clientContext = client.a_4.n;
            if (clientContext != null) {
                SharedPreferences acrPreferences = clientContext.getSharedPreferences("acrcloud", 0);
                deviceId = acrPreferences.getString("id", "");
                if (deviceId == null || "".equals(deviceId)) {
                    deviceId = client.d();
                    if (deviceId != null && !"".equals(deviceId)) {
                        SharedPreferences.Editor idEditor = acrPreferences.edit();
                        idEditor.putString("id", deviceId);
                        idEditor.commit();
                    }
                }
            } else {
                deviceId = "";
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        client.f = deviceId;

        // Runs only while the static flag l is false and both the access key and the client id are
        // non-empty.
        if (acRCloudConfig.C && !e.b.a.a.l) {
            String accessKey = client.a_4.b;
            if (accessKey != null && !"".equals(accessKey)) {
                String clientId = client.f;
                if (clientId != null && !"".equals(clientId)) {
                    try {
                        SharedPreferences acrPreferences = client.a_4.n.getSharedPreferences("acrcloud", 0);
                        // login_num grows by one on each pass. Once the stored value read here is
                        // above 2 (the fourth pass, reading 3), l is set and no task is started.
                        int loginCount = acrPreferences.getInt("login_num", 0);
                        if (loginCount > 2) {
                            e.b.a.a.l = true;
                        }
                        e.b.a.m.c_2.a("ACRCloudClient", "Login: " + loginCount);
                        SharedPreferences.Editor loginEditor = acrPreferences.edit();
                        loginEditor.putInt("login_num", loginCount + 1);
                        loginEditor.commit();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // l is set before the task starts, so later passes in the same process skip
                    // this block unless l is cleared. m allows at most three launches per process
                    // (0, 1, 2).
                    if (!e.b.a.a.l && e.b.a.a.m <= 2) {
                        e.b.a.a.l = true;
                        e.b.a.a.m++;
                        try {
                            AsyncTask<String, Void, Void> loginTask = new e.b.a.m.a(client.a_4);
                            if (client.a_4.e_4 != null) {
                                loginTask.execute(new String[]{client.f});
                            } else {
                                loginTask.execute(new String[]{client.f});
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }
        }
        // Whatever client.d held is released with a() before being replaced. This keeps two such
        // instances from existing at once.
        if (client.h) {
            client.a();
        }
        if (client.d != null) {
            client.d.a();
            client.d = null;
        }
        e.b.a.b_2 clientConfig = client.a_4;
        e.b.a.b_2.e_2 recorderSource = clientConfig.k;
        // With RECORDER_USER and no x, d stays null and initialized stays false, so isRecognizing
        // ends up false.
        if (recorderSource == e.b.a.b_2.e_2.RECORDER_USER && clientConfig.x == null) {
            e.b.a.m.c_2.b("ACRCloudClient", "this.mConfig.userRecorderEngine == null");
        } else {
            // The USER source selects the h.b_2 variant; any other source selects h.a.
            client.d = recorderSource == userSource ? new e.b.a.h.b_2(acRCloudConfig, client) : new e.b.a.h.a(acRCloudConfig, client);
            String engineSetting = acRCloudConfig.z;
            // These overwrite static fields, so the values carry over to every other client in the
            // process.
            if (engineSetting != null && !"".equals(engineSetting)) {
                e.b.a.k.b_2.k = acRCloudConfig.z;
            }
            String clientSetting = acRCloudConfig.A;
            if (clientSetting != null && !"".equals(clientSetting)) {
                e.b.a.a.k = acRCloudConfig.A;
            }
            e.b.a.m.c_2.a("ACRCloudClient", e.b.a.k.b_2.k);
            e.b.a.m.c_2.a("ACRCloudClient", e.b.a.a.k);
            if (client.a_4.e_4 == null) {
                e.b.a.m.c_2.b("ACRCloudClient", "this.mConfig.acrCloudPartnerDeviceInfo == null");
            }
            // Pre-recording starts only when l.i is positive and it is not already running. g
            // becomes true only if c() returns without throwing.
            if (client.a_4.l.i > 0) {
                try {
                    if (!client.g) {
                        e.b.a.m.c_2.a("ACRCloudClient", "start pre record");
                        client.d.c();
                        client.g = true;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            initialized = true;
        }
        isRecognizing = initialized;

        return rootView;
    }


    @Override
    public void onDestroy() {
        // Each teardown step has its own try, so a failure in one step does not skip the rest.
        // recognizer is cleared at the end, so a second call does nothing.
        super.onDestroy();
        Log.e("MainActivity", "release");
        e.b.a.a client = this.recognizer;
        if (client != null) {
            try {
                client.a();
                try {
                    e.b.a.m.c_2.a("ACRCloudClient", "stop pre record");
                    if (client.g) {
                        client.d.a();
                        client.g = false;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            try {
                if (client.d != null) {
                    client.d.a();
                    client.d = null;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            isRecognizing = false;
            recognizer = null;
        }
        if (volumeAnimation != null) {
            volumeAnimation.cancel();
        }

    }

    @Override
    @SuppressLint("ShowToast")
    public void f(e.b.a.c_2 buffer) {

        // The UI is reset before the result is parsed, so the listening state ends however parsing
        // turns out.
        resetUi();
        listeningText.setText(getString(R.string.Please_wait));

        recognitionJson = buffer.a;
        try {
            JSONObject jsonObject = new JSONObject(recognitionJson);
            JSONObject jsonObject2 = jsonObject.getJSONObject("status");
            int statusCode = jsonObject2.getInt("code");
            // Any non-zero status is shown as "no music found", with no detail.
            if (statusCode != 0) {
                listeningText.setText(getString(R.string.NoMusicFound));
                return;
            }
            // A missing "metadata" object, "album", or "artists" key throws JSONException, which
            // is logged and shown as "no music found". An empty "artists" array ends the same
            // way.
            JSONObject jsonObject3 = jsonObject.getJSONObject("metadata");
            // Without a "music" key nothing further happens and the text stays on "Please wait".
            if (jsonObject3.has("music")) {
                JSONArray jsonArray = jsonObject3.getJSONArray("music");
                JSONObject jsonObject4;
                for (int j = 0; j < jsonArray.length(); j++) {
                    jsonObject4 = (JSONObject) jsonArray.get(j);
                    trackTitle = jsonObject4.getString("title");
                    JSONObject album = (JSONObject) jsonObject4.get("album");
                    albumName = album.getString("name");

                    JSONArray artists = jsonObject4.getJSONArray("artists");
                    JSONObject artist = (JSONObject) artists.get(0);
                    artistName = artist.getString("name");
                    songTitle = trackTitle;

                    Log.d("jSONObject4", albumName + "  -  " + artistName);
                    SharedPreferences prefsaveTitle = Objects.requireNonNull(getContext()).getSharedPreferences("SongTitle", 0);
                    SharedPreferences.Editor editorsong = prefsaveTitle.edit();
                    // The title and artist are stored under "song_title" and "song_artist" in the
                    // "SongTitle" store before the next activity starts.
                    editorsong.putString("song_title", songTitle);
                    editorsong.putString("song_artist", artistName);
                    editorsong.apply();
                    SharedPreferences.Editor pref029 = getContext().getSharedPreferences("savedTORecent", 0).edit();
                    pref029.putString("savedTORecent", "Yes"); // Storing string
                    pref029.apply();

                    Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    // Vibrates for 400 ms.
                    v.vibrate(400);
                    Intent intent = new Intent(getActivity(), FoundSongActivity.class);
                    intent.putExtra("fromAdapter", "No");
                    startActivity(intent);
                    CustomIntent.customType(getActivity(), "fadein-to-fadeout");
                    getActivity().finish();
                    // the first match is the song; the screen is finished
                    break;
                }
                if (buffer.b == null) {
                    return;
                }
                // a result that also carries b is not handled
                Log.d(logTag, "result also carries audio; it is not used");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            listeningText.setText(getString(R.string.NoMusicFound));
        }

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void e(double v_4) {
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void a(String message) {
    }

    /**
     * Returns the screen to idle: navigation shown again, both side progress views hidden, busy
     * and listening flags cleared, and all running view animations removed.
     */
    public void resetUi() {
        MainActivity.navigationView.setVisibility(View.VISIBLE);
        progressX.setVisibility(View.GONE);
        progressXLeft.setVisibility(View.GONE);
        isListening = false;

        isBusy = false;

        startButton.setAnimation(null);
        pulsator.stop();
        startButton.clearAnimation();

        circleProgress.setVisibility(View.GONE);
        listeningText.clearAnimation();
        listeningText.setAnimation(null);
        circleProgress.clearAnimation();
        circleProgress.setAnimation(null);
        if (volumeAnimation != null) {
            volumeAnimation.cancel();
        }

    }

}
