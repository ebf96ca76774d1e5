/*
 * A tap toggles listening on the home screen, with host.isListening as the switch. While
 * listening, a tap cancels any recognition in progress, resets the UI and stops the pulse and
 * rotation animations. While idle, a tap starts the repeating progress animator and starts
 * recognition unless host.isBusy shows one already running. It then shows the progress indicators,
 * the pulsator and a spinning circle. host.isRecognizing decides whether starting is tried at all.
 */
package app.ui.main;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Toast;

import com.Music.Identifier.MainActivity;
import com.Music.Identifier.R;
import com.acrcloud.rec.ACRCloudClient;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public final class StartStopClickListener implements View.OnClickListener {
	public final HomeFragment2 host;
	
	public StartStopClickListener(HomeFragment2 host) {
		this.host = host;
	}

	@Override
	public final void onClick(View view) {

        // Stop path: runs when a tap arrives while listening and returns before any start step.
        if (this.host.isListening) {
            // A slow 8-second pulse plays on the start button while idle; it is kept in
            // host.pulseAnimation so the next start can stop it.
            host.pulseAnimation = YoYo.with(Techniques.Pulse).duration(8000L)
                    .repeat(YoYo.INFINITE)
                    .pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT)
                    .interpolate(new AccelerateDecelerateInterpolator())
                    .playOn(host.rootView.findViewById(R.id.StartBtn));
            // Only a recognition that is in progress is cancelled; host.isBusy keeps its value
            // here.
            if (host.isBusy) {
                ACRCloudClient recognizer = host.recognizer;
                if (recognizer != null) {
                    recognizer.cancel();
                }
            }

            this.host.idleAnimation.stop(true);
            this.host.resetUi();

            MainActivity.controlsView.setVisibility(View.VISIBLE);
            this.host.pulsator.stop();
            this.host.isListening = false;
            this.host.idleAnimation.stop(true);
            this.host.startButton.clearAnimation();
            this.host.circleProgress.setVisibility(View.GONE);
            this.host.listeningText.setText(this.host.getString(R.string.tapToStart));
            this.host.circleProgress.clearAnimation();
            this.host.circleProgress.setAnimation(null);
            this.host.startButton.setAnimation(null);
            return;
        }
        // Start path: the shared controls are hidden while listening.
        MainActivity.controlsView.setVisibility(View.GONE);
        this.host.listeningText.clearAnimation();
        this.host.listeningText.setAnimation(null);
        // Counts 0 to 100 over 20 seconds and repeats until cancelled; each value
        // goes to ProgressUpdateListener.
        ValueAnimator volumeAnimation = ValueAnimator.ofInt(0, 100);
        // Kept so that resetUi can cancel it when listening ends.
        this.host.volumeAnimation = volumeAnimation;
        volumeAnimation.addUpdateListener(new ProgressUpdateListener(this.host));

        volumeAnimation.setRepeatCount(ValueAnimator.INFINITE);

        volumeAnimation.setDuration(20000L);

        volumeAnimation.start();
        // When the host reports no usable recognizer, only a toast is shown, and the listening UI
        // below still starts.
        if (!this.host.isRecognizing) {
            Toast.makeText(this.host.getContext(), "init error", Toast.LENGTH_SHORT).show();
        } else {
            // host.isBusy blocks a second start while one recognition is in progress. It is set
            // before the call and cleared again if the start fails.
            if (!this.host.isBusy) {
                this.host.isBusy = true;
                this.host.listeningText.clearAnimation();
                this.host.listeningText.setAnimation(null);
                // Start the recognition; a client that is already running counts as started
                ACRCloudClient recognizer = this.host.recognizer;
                boolean started = false;
                if (recognizer != null) {
                	// A client already recognizing is treated as started, so startRecognize is not
                	// called twice.
                	if (recognizer.recognizing) {
                		started = true;
                	} else {
                		started = recognizer.startRecognize(recognizer.config, null);
					}
				}
                if (!started) {
                    this.host.isBusy = false;
                    Toast.makeText(this.host.getContext(), "Start Error!", Toast.LENGTH_SHORT).show();
                }
            }
        }
        // Each side indicator restarts its own stored animation.
        this.host.progressX.setVisibility(View.VISIBLE);
        this.host.progressX.indicator.startAnimation(this.host.progressX.animation);
        host.progressXLeft.setVisibility(View.VISIBLE);
        this.host.progressXLeft.indicator.startAnimation(this.host.progressXLeft.animation);

        // Stops the slow idle pulse from the last stop tap before the listening pulse is created
        // at the end.
        this.host.pulseAnimation.stop(true);
        this.host.pulsator.start();
        this.host.listeningText.setText(this.host.getString(R.string.listening));
        // Set after all start steps, so the next tap takes the stop path.
        this.host.isListening = true;

        this.host.circleProgress.setVisibility(View.VISIBLE);
        // RELATIVE_TO_SELF 0.5 pivots on the centre; one full turn every 4 seconds,
        // linear and endless.
        RotateAnimation rotateAnim = new RotateAnimation(0.0F, 360.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        rotateAnim.setDuration(4000L);
        rotateAnim.setInterpolator(new LinearInterpolator());
        rotateAnim.setRepeatCount(Animation.INFINITE);
        this.host.circleProgress.startAnimation(rotateAnim);
        // A 1.2-second pulse plays on the start button while listening; the stop path ends it with
        // stop(true).
        this.host.idleAnimation= YoYo.with(Techniques.Pulse).duration(1200L).repeat(YoYo.INFINITE).pivot(YoYo.CENTER_PIVOT, YoYo.CENTER_PIVOT).interpolate(new AccelerateDecelerateInterpolator()).playOn( this.host.rootView.findViewById(R.id.StartBtn)); 

    }
}
