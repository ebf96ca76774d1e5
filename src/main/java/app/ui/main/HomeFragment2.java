/*
 * Home screen that records audio, sends it for song recognition and opens the found-song screen on
 * a match. onCreateView clears cached song stores, starts the idle button pulse and a blinking
 * hint, shows a one-time showcase, hooks the start button's tap and long-press listeners and the
 * close button, then builds and initializes the recognition client inline. The client calls
 * onResult, which resets the screen through resetUi, parses the JSON, stores title and artist and
 * starts FoundSongActivity. onDestroy cancels the client and releases its recorder. The listener
 * objects are constructed with this fragment.
 */
package app.ui.main;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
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
import com.acrcloud.rec.ACRCloudClient;
import com.acrcloud.rec.ACRCloudConfig;
import com.acrcloud.rec.ACRCloudListener;
import com.acrcloud.rec.ACRCloudLogger;
import com.acrcloud.rec.ACRCloudPartnerDeviceInfo;
import com.acrcloud.rec.ACRCloudResult;
import com.acrcloud.rec.MessageListener;
import com.acrcloud.rec.SignInTask;
import com.acrcloud.rec.engine.ACRCloudUniversalEngine;
import com.acrcloud.rec.network.IdentifyRequest;
import com.acrcloud.rec.record.AudioRecorder;
import com.acrcloud.rec.record.MicrophoneRecorder;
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

import standin.press.PushDownEffect;
import standin.showcase.ShowcaseAnimation;
import standin.showcase.ShowcaseSettings;
import standin.showcase.ShowcaseView;
import standin.showcase.ViewTarget;

public class HomeFragment2 extends Fragment implements ACRCloudListener, MessageListener {
    public View rootView;
    public ImageView startButton;
    /**
     * Set to false in onCreateView and again in resetUi.
     */
    public Boolean isListening;
    public String logTag = "FragmentHome";
    public String songTitle;
    public String artistName;
    public boolean isBusy = false;
    /**
     * True only when client setup in onCreateView reached the point of creating a recorder;
     * cleared in onDestroy.
     */
    public boolean isRecognizing = false;
    public PulsatorLayout pulsator;

    /**
     * Filled in onCreateView with the MusicFinder folder under external storage, which is created
     * there if missing.
     */
    public String musicFolderPath = "";

    /**
     * Created in onCreateView and set to null in onDestroy, so a second teardown pass skips the
     * client.
     */
    public ACRCloudClient recognizer = null;
    /**
     * Read in onCreateView; while it is false the notification service is stopped there.
     */
    public boolean preRecordStarted = false;
    /**
     * Raw JSON text of the latest recognition result, parsed in onResult.
     */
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
    /**
     * Cancelled in resetUi and onDestroy whenever it is non-null.
     */
    public ValueAnimator volumeAnimation;

    @SuppressLint("CutPasteId")
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        rootView = layoutInflater.inflate(R.layout.fragment_home, viewGroup, false);
        pulsator = rootView.findViewById(R.id.pulsator);
        progressX = rootView.findViewById(R.id.progressX);
        progressXLeft = rootView.findViewById(R.id.progressX2);

        autoPulsator = rootView.findViewById(R.id.pulsatorAuto);
        closeAutoButton = rootView.findViewById(R.id.closeauto);

        // Each creation of the view empties the SongCoverArt, SongCoverArtRecent and SongLyrics
        // stores; apply() writes the cleared stores in the background.
        SharedPreferences preferences = Objects.requireNonNull(getContext()).getSharedPreferences("SongCoverArt", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.clear();
        editor.apply();


        preferences = getContext().getApplicationContext().getSharedPreferences("SongCoverArtRecent", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.clear();
        editor.apply();


        preferences = getContext().getApplicationContext().getSharedPreferences("SongLyrics", Context.MODE_PRIVATE);
        editor = preferences.edit();
        editor.clear();
        editor.apply();

        startButton = rootView.findViewById(R.id.StartBtn);

        // An 8000 ms pulse on the start button, repeated without end; resetUi clears the button's
        // animation.
        pulseAnimation = YoYo.with(Techniques.Pulse)
                .duration(8000)
                .repeat(YoYo.INFINITE)
                .pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                .interpolate(new AccelerateDecelerateInterpolator())
                .playOn(rootView.findViewById(R.id.StartBtn));


        listeningText = rootView.findViewById(R.id.Listening);
        circleProgress = rootView.findViewById(R.id.custom_progress);

        // The progress circle starts hidden with no text formatter, and the hint text starts as
        // the tap-to-start message.
        circleProgress.setProgressFormatter(null);
        circleProgress.setVisibility(View.GONE);
        circleProgress.clearAnimation();
        circleProgress.setAnimation(null);
        listeningText.setText(getString(R.string.tapToStart));

        // Both fades run between alpha 0.2 and 1.0, in opposite directions.
        AlphaAnimation fadeIn = new AlphaAnimation(0.2f, 1.0f);
        AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.2f);

        // The key defaults to "0", so the showcase shows only until the block below stores "1"; it
        // also stores "1" under firstStartAV.
        SharedPreferences pref = getContext().getSharedPreferences("firstStart", Context.MODE_PRIVATE);
        String firstTime = pref.getString("firstStartFM", "0");
        if (firstTime.equals("0")) {



            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            ShowcaseSettings showcaseSettings = new ShowcaseSettings(null, null, 0.0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, null, 0L, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, null, null, null, null, null, null, null, -1, 15);
            ShowcaseAnimation showcaseAnimation = new ShowcaseAnimation(null, null, null, null, null, 31);

            // The showcase title is the press-and-hold hint followed by extra blank lines, drawn
            // in green at the bottom centre over the start button.
            String string = getContext().getString(R.string.press_hold_text) + "\n \n \n \n";
            showcaseSettings.title = string;
            showcaseAnimation.a_4 = null;
            showcaseSettings.titleColor = Color.GREEN;
            showcaseSettings.titleGravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            showcaseSettings.titleStyle = R.style.MyShowCaseTextView;
            View view = rootView.findViewById(R.id.StartBtn);
            showcaseSettings.target = new ViewTarget(view);
            ShowcaseView showcaseView = new ShowcaseView(activity, showcaseSettings, showcaseAnimation, null);
            showcaseView.show();

            SharedPreferences.Editor firstStartEditor = getContext().getSharedPreferences("firstStart", Context.MODE_PRIVATE).edit();
            firstStartEditor.putString("firstStartFM", "1"); // Storing string
            firstStartEditor.putString("firstStartAV", "1"); // Storing string

            firstStartEditor.apply();
        }

        // setDuration on the set gives both fades 1800 ms; with fadeOut offset by 1800 ms the text
        // fades in over 0 to 1800 ms and out over 1800 to 3600 ms.
        AnimationSet hintAnimationSet = new AnimationSet(false);
        hintAnimationSet.addAnimation(fadeIn);
        hintAnimationSet.addAnimation(fadeOut);
        fadeOut.setStartOffset(1800);
        hintAnimationSet.setDuration(1800);
        listeningText.startAnimation(hintAnimationSet);
        // Restarting the same set from onAnimationEnd makes the hint blink endlessly until resetUi
        // clears the text's animation.
        hintAnimationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation p1) {
            }

            @Override
            public void onAnimationEnd(Animation p1) {

                listeningText.startAnimation(hintAnimationSet);

            }

            @Override
            public void onAnimationRepeat(Animation p1) {
            }
        });

        musicFolderPath = Environment.getExternalStorageDirectory().toString() + "/MusicFinder/";
        Log.e(logTag, musicFolderPath);
        File ExternalFolder = new File(musicFolderPath);
        if (!ExternalFolder.exists()) {
            ExternalFolder.mkdirs();
        }

        isListening = false;

        // The push-down effect is applied twice to the start button: this one carries the long
        // press that starts auto mode, the second one the plain tap.
        PushDownEffect startPress = PushDownEffect.applyTo(startButton);
        AutoModeLongClickListener longClickListener = new AutoModeLongClickListener(this);
        // Each listener is attached only when view.get() is non-null; otherwise the button gets no
        // handler.
        if (startPress.view.get() != null) {
            startPress.view.get().setOnLongClickListener(longClickListener);
        }

        // The close button's listener is built with this fragment and cancels auto mode.
        closeAutoButton.setOnClickListener(new CancelAutoModeClickListener(this));

        if (!preRecordStarted) {
            Intent serviceIntent = new Intent(getActivity(), NotificationService.class);
            getContext().stopService(serviceIntent);
        }


        // Tap handling goes to StartStopClickListener, which receives this fragment.
        PushDownEffect startTap = PushDownEffect.applyTo(startButton);
        StartStopClickListener clickListener = new StartStopClickListener(this);
        if (startTap.view.get() != null) {
            startTap.view.get().setOnClickListener(clickListener);
        }


        // This fragment is the config's listener, so results come back through onResult; the
        // request timeout is 1000 ms and recording is 8000 Hz mono.
        final ACRCloudConfig acrCloudConfig = new ACRCloudConfig();
        acrCloudConfig.listener = this;
        acrCloudConfig.context = getContext();
        acrCloudConfig.host = "identify-eu-west-1.acrcloud.com";
        acrCloudConfig.accessKey = "YOUR_ACR_ACCESS_KEY";
        acrCloudConfig.accessSecret = "YOUR_ACR_ACCESS_SECRET";
        acrCloudConfig.timeoutMs = 1000;

        acrCloudConfig.autoHost = "identify-eu-west-1.acrcloud.com";
        acrCloudConfig.autoAccessKey = "YOUR_ACR_ACCESS_KEY";
        acrCloudConfig.autoAccessSecret = "YOUR_ACR_ACCESS_SECRET";

        ACRCloudConfig.RecorderConfig audioRecordConfig =
                acrCloudConfig.recorderConfig;
        audioRecordConfig.sampleRate = 8000; // sample rate
        audioRecordConfig.channels = 1; // channel counts
        // A non-null partnerDeviceInfo keeps the null check further down from logging its error.
        acrCloudConfig.partnerDeviceInfo = new ACRCloudPartnerDeviceInfo() {
        };

        acrCloudConfig.recorderConfig.reportVolume = false;



        // The client is created with no arguments and set up field by field in the block below.
        recognizer = new ACRCloudClient();

        // Enables logging in both the client library and its native engine.
        ACRCloudLogger.enabled = true;
        ACRCloudUniversalEngine.native_set_log(true);

        // client initialisation with the config above
        ACRCloudClient client = recognizer;
        // Becomes true only when a recorder is created below.
        boolean initialized = false;
        ACRCloudConfig.RecorderType userSource = ACRCloudConfig.RecorderType.USER;
        // The recorder source is logged whenever the recorder type is not USER.
        if (acrCloudConfig.recorderType != userSource) {
            ACRCloudLogger.debug("ACRCloudClient", "config.audioRecordSource : " + acrCloudConfig.recorderConfig.source);
        }
        client.config = acrCloudConfig;
        // client.autoConfig starts as a copy of the config. Each non-empty autoHost, autoAccessKey or autoAccessSecret then replaces its
        // host, key or secret; null or "" keeps the copied value.
        client.autoConfig = acrCloudConfig.clone();
        String backupKey = acrCloudConfig.autoAccessKey;
        if (backupKey != null && !"".equals(backupKey)) {
            client.autoConfig.accessKey = acrCloudConfig.autoAccessKey;
        }
        String backupSecret = acrCloudConfig.autoAccessSecret;
        if (backupSecret != null && !"".equals(backupSecret)) {
            client.autoConfig.accessSecret = acrCloudConfig.autoAccessSecret;
        }
        String backupHost = acrCloudConfig.autoHost;
        if (backupHost != null && !"".equals(backupHost)) {
            client.autoConfig.host = acrCloudConfig.autoHost;
        }
        int timeout = acrCloudConfig.timeoutMs;
        // A timeout of zero or less leaves client.timeoutMs as it was.
        if (timeout > 0) {
            client.timeoutMs = timeout;
        }

        // device id, cached in the "acrcloud" preferences
        String deviceId = "";
        // The id is read from the "acrcloud" store under "id". Only when it is absent or empty is
        // it taken from client.newDeviceId(), and it is stored (with a blocking commit) only if that result
        // is non-empty. An exception leaves whatever value was read so far.
        try {
            Context clientContext = client.config.context;
            if (clientContext != null) {
                SharedPreferences acrPreferences = clientContext.getSharedPreferences("acrcloud", Context.MODE_PRIVATE);
                deviceId = acrPreferences.getString("id", "");
                if (deviceId == null || "".equals(deviceId)) {
                    deviceId = client.newDeviceId();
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
        // Ends up "" when the context is null or no id could be made; the sign-in block below then
        // does nothing.
        client.deviceId = deviceId;

        // Runs only while the static flag signedIn is false and both the access key and the client id are
        // non-empty.
        if (acrCloudConfig.signIn && !ACRCloudClient.signedIn) {
            String accessKey = client.config.accessKey;
            if (accessKey != null && !"".equals(accessKey)) {
                String clientId = client.deviceId;
                if (clientId != null && !"".equals(clientId)) {
                    try {
                        SharedPreferences acrPreferences = client.config.context.getSharedPreferences("acrcloud", Context.MODE_PRIVATE);
                        // login_num grows by one on each pass. Once the stored value read here is
                        // above 2 (the fourth pass, reading 3), signedIn is set and no task is started.
                        int loginCount = acrPreferences.getInt("login_num", 0);
                        if (loginCount > 2) {
                            ACRCloudClient.signedIn = true;
                        }
                        ACRCloudLogger.debug("ACRCloudClient", "Login: " + loginCount);
                        SharedPreferences.Editor loginEditor = acrPreferences.edit();
                        loginEditor.putInt("login_num", loginCount + 1);
                        loginEditor.commit();
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // signedIn is set before the task starts, so later passes in the same process skip
                    // this block unless signedIn is cleared. signInCount allows at most three launches per process
                    // (0, 1, 2).
                    if (!ACRCloudClient.signedIn && ACRCloudClient.signInCount <= 2) {
                        ACRCloudClient.signedIn = true;
                        ACRCloudClient.signInCount++;
                        try {
                            AsyncTask<String, Void, Void> loginTask = new SignInTask(client.config);
                            // Either branch runs the task with the device id as its only argument.
                            if (client.config.partnerDeviceInfo != null) {
                                loginTask.execute(new String[]{client.deviceId});
                            } else {
                                loginTask.execute(new String[]{client.deviceId});
                            }
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    }
                }
            }
        }
        // Whatever client.recorder held is released with release() before being replaced. This keeps two such
        // instances from existing at once.
        if (client.recognizing) {
            // Any recognition in progress is cancelled before the recorder is released.
            client.cancel();
        }
        if (client.recorder != null) {
            client.recorder.release();
            client.recorder = null;
        }
        ACRCloudConfig clientConfig = client.config;
        ACRCloudConfig.RecorderType recorderSource = clientConfig.recorderType;
        // With RECORDER_USER and no userRecorderEngine, recorder stays null and initialized stays false, so isRecognizing
        // ends up false.
        if (recorderSource == ACRCloudConfig.RecorderType.RECORDER_USER && clientConfig.userRecorderEngine == null) {
            ACRCloudLogger.error("ACRCloudClient", "this.mConfig.userRecorderEngine == null");
        } else {
            // The USER source selects the MicrophoneRecorder variant; any other source selects AudioRecorder.
            client.recorder = recorderSource == userSource ? new MicrophoneRecorder(acrCloudConfig, client) : new AudioRecorder(acrCloudConfig, client);
            // identifyPath and clientName are static, process-wide settings; each is overwritten
            // only when the config holds a non-empty value.
            String engineSetting = acrCloudConfig.identifyPath;
            if (engineSetting != null && !"".equals(engineSetting)) {
                IdentifyRequest.path = acrCloudConfig.identifyPath;
            }
            String clientSetting = acrCloudConfig.clientName;
            if (clientSetting != null && !"".equals(clientSetting)) {
                ACRCloudClient.clientName = acrCloudConfig.clientName;
            }
            ACRCloudLogger.debug("ACRCloudClient", IdentifyRequest.path);
            ACRCloudLogger.debug("ACRCloudClient", ACRCloudClient.clientName);
            if (client.config.partnerDeviceInfo == null) {
                ACRCloudLogger.error("ACRCloudClient", "this.mConfig.acrCloudPartnerDeviceInfo == null");
            }
            // Pre-recording starts only when preRecord is positive and it is not already running. preRecording
            // becomes true only if start() returns without throwing.
            if (client.config.recorderConfig.preRecord > 0) {
                try {
                    if (!client.preRecording) {
                        ACRCloudLogger.debug("ACRCloudClient", "start pre record");
                        client.recorder.start();
                        client.preRecording = true;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            // Reached after a recorder exists, even when starting the pre-record failed.
            initialized = true;
        }
        // isRecognizing mirrors whether the setup above created a recorder.
        isRecognizing = initialized;

        return rootView;
    }


    @Override
    public void onDestroy() {
        // Teardown runs in steps, each with its own catch, so an exception in cancel or in one
        // release still lets the later steps run.
        super.onDestroy();
        Log.e("MainActivity", "release");
        ACRCloudClient client = this.recognizer;
        if (client != null) {
            try {
                client.cancel();
                try {
                    ACRCloudLogger.debug("ACRCloudClient", "stop pre record");
                    // The recorder is released here only while pre-recording is on, and the flag
                    // is cleared so this step is not repeated.
                    if (client.preRecording) {
                        client.recorder.release();
                        client.preRecording = false;
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            try {
                // Any recorder still held is released and dropped, covering the case where
                // pre-recording was off.
                if (client.recorder != null) {
                    client.recorder.release();
                    client.recorder = null;
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
            isRecognizing = false;
            recognizer = null;
        }
        // Stops the volume animation so it does not keep running after the fragment is gone.
        if (volumeAnimation != null) {
            volumeAnimation.cancel();
        }

    }

    @Override
    @SuppressLint("ShowToast")
    public void onResult(ACRCloudResult result) {

        // The screen returns to idle before parsing, and the text then reads "please wait" until a
        // match or failure replaces it.
        resetUi();
        listeningText.setText(getString(R.string.Please_wait));

        recognitionJson = result.json;
        try {
            JSONObject json = new JSONObject(recognitionJson);
            JSONObject status = json.getJSONObject("status");
            // Any status code other than 0 shows "no music found" and stops here.
            int statusCode = status.getInt("code");
            if (statusCode != 0) {
                listeningText.setText(getString(R.string.NoMusicFound));
                return;
            }
            // A missing "metadata" object, "album", or "artists" key throws JSONException, which
            // is logged and shown as "no music found". An empty "artists" array ends the same
            // way.
            JSONObject metadata = json.getJSONObject("metadata");
            if (metadata.has("music")) {
                JSONArray jsonArray = metadata.getJSONArray("music");
                JSONObject music;
                // Example:
                // {"status":{"code":0},"metadata":{"music":[{"title":"T","album":{"name":"A"},"artists":[{"name":"R"}]}]}}
                // stores T and R and opens the found-song screen. An empty "music" array leaves
                // the "please wait" text showing.
                for (int j = 0; j < jsonArray.length(); j++) {
                    music = (JSONObject) jsonArray.get(j);
                    // The title, album name and first artist name are kept in fields; songTitle is
                    // a copy of trackTitle.
                    trackTitle = music.getString("title");
                    JSONObject album = (JSONObject) music.get("album");
                    albumName = album.getString("name");

                    JSONArray artists = music.getJSONArray("artists");
                    JSONObject artist = (JSONObject) artists.get(0);
                    artistName = artist.getString("name");
                    songTitle = trackTitle;

                    Log.d("jSONObject4", albumName + "  -  " + artistName);
                    // The title and artist are saved under song_title and song_artist in the
                    // SongTitle store, and savedTORecent is set to "Yes".
                    SharedPreferences prefsaveTitle = Objects.requireNonNull(getContext()).getSharedPreferences("SongTitle", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editorsong = prefsaveTitle.edit();
                    editorsong.putString("song_title", songTitle);
                    editorsong.putString("song_artist", artistName);
                    editorsong.apply();
                    SharedPreferences.Editor recentEditor = getContext().getSharedPreferences("savedTORecent", Context.MODE_PRIVATE).edit();
                    recentEditor.putString("savedTORecent", "Yes"); // Storing string
                    recentEditor.apply();

                    // A 400 ms vibration signals the match.
                    Vibrator v = (Vibrator) getContext().getSystemService(Context.VIBRATOR_SERVICE);
                    v.vibrate(400);
                    Intent intent = new Intent(getActivity(), FoundSongActivity.class);
                    // The fromAdapter extra is "No" for launches made from this screen.
                    intent.putExtra("fromAdapter", "No");
                    startActivity(intent);
                    // A fade transition is applied, then the host activity is finished, so going
                    // back does not return to this screen.
                    CustomIntent.customType(getActivity(), "fadein-to-fadeout");
                    getActivity().finish();
                    // the first match is the song; the screen is finished
                    break;
                }
                if (result.audio == null) {
                    return;
                }
                // a result that also carries audio is not handled
                Log.d(logTag, "json also carries audio; it is not used");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            listeningText.setText(getString(R.string.NoMusicFound));
        }

    }

    /**
     * Left empty; volume reporting is switched off in the recorder config.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onVolumeChanged(double volume) {
    }


    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    /**
     * Left empty; library messages are ignored.
     */
    @Override
    public void onMessage(String message) {
    }

    /**
     * Returns the screen to idle: shows the shared bottom navigation, hides both side progress
     * bars and the circle, clears isListening and isBusy, stops the pulsator and clears the
     * animations on the button, hint text and circle. The hint text itself is left unchanged, so
     * callers set their own text afterwards.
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
