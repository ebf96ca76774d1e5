/*
 * A long press switches the home screen into automatic recognition. The first successful press
 * shows the cancel button, starts two endless pulse animations and starts the recognizer's
 * automatic thread. Every press then vibrates, starts NotificationService and starts the auto
 * pulsator. host.preRecordStarted is the flag shared with CancelAutoModeClickListener: it marks
 * that setup succeeded, and the cancel listener clears it again.
 */
package app.ui.main;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Vibrator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Toast;

import com.Music.Identifier.MainActivity;
import com.Music.Identifier.R;
import com.Music.Identifier.util.broadcastrecevier.NotificationService;
import com.acrcloud.rec.ACRCloudClient;
import com.acrcloud.rec.ACRCloudLogger;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class AutoModeLongClickListener implements View.OnLongClickListener {
	
	public final HomeFragment2 host;
	
	public AutoModeLongClickListener(HomeFragment2 host) {
		this.host = host;
	}

	@Override
	public final boolean onLongClick(View view) {
        host.listeningText.setText(host.getString(R.string.autoModeActive));
        // The shared controls stay hidden while auto mode runs; CancelAutoModeClickListener makes
        // them visible again.
        MainActivity.controlsView.setVisibility(View.GONE);

        // The setup runs until auto mode starts; later long presses only vibrate and start the service again.
        if (!host.preRecordStarted) {
            Toast.makeText(host.getContext(), host.getString(R.string.autoModeActive), Toast.LENGTH_LONG).show();
            host.closeAutoButton.setVisibility(View.VISIBLE);
            host.listeningText.setText(host.getString(R.string.listening));
            host.startButton.setEnabled(false);
            host.autoPulsator.start();
            host.pulseAnimation = YoYo.with(Techniques.Pulse).duration(1500L)
                    .repeat(YoYo.INFINITE)
                    .pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(host.rootView.findViewById(R.id.StartBtn));
            host.hintAnimation = YoYo.with(Techniques.Pulse).duration(1500L)
                    .repeat(YoYo.INFINITE)
                    .pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(host.rootView.findViewById(R.id.closeauto));
            // The flag is set before the thread starts and cleared below if the start fails, so a
            // failed press lets the next long press run the setup again.
            host.preRecordStarted = true;
            ACRCloudClient recognizer = host.recognizer;
            if (recognizer != null) {
                // Start the automatic recognition thread of the client
                int started;
                // With autoConfig null, only a log line is written and no thread is created.
                if (recognizer.autoConfig == null) {
                    ACRCloudLogger.error("ACRCloudClient", "this.mAutoConfig == null");
                    started = 0;
                } else {
                    try {
                        recognizer.autoThread = recognizer.new AutoRecognizeThread();
                        recognizer.autoThread.start();
                        started = 1;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Cleared on failure so autoThread never refers to a thread that did not start.
                        recognizer.autoThread = null;
                        started = 0;
                    }
                }
                // started is 0 when there is no auto config or the thread could not be created or
                // started.
                if (started == 0) {
                    host.preRecordStarted = false;
                }
            } else {
                // Without a recognizer the flag is cleared as well, so setup is tried again on the
                // next long press.
                host.preRecordStarted = false;
            }
        }
        Vibrator vibrator = (Vibrator) host.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        // Vibrates for 400 ms on every long press, whether or not setup ran.
        vibrator.vibrate(400L);
        Intent service = new Intent(host.getContext(), NotificationService.class);
        Context context = host.getContext();
        // From Android O on, the service is started as a foreground service; earlier versions use
        // a plain start.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(service);
        } else {
            context.startService(service);
        }
        host.autoPulsator.start();
        // Returning false reports the long press as not handled, so the view may still deliver a
        // click when the finger lifts.
        return false;
    }
}
