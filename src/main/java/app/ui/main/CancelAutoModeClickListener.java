package app.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.Music.Identifier.MainActivity;
import com.Music.Identifier.R;
import com.Music.Identifier.util.broadcastrecevier.NotificationService;

/**
 * Leaves auto mode: stops NotificationService, shows the controls again and re-enables the start
 * button.
 */
public final class CancelAutoModeClickListener implements View.OnClickListener {
	
	public final HomeFragment2 host;
	
	public CancelAutoModeClickListener(HomeFragment2 host) {
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
        HomeFragment2 outer = this.host;
        Intent stopService = new Intent(outer.getActivity(), NotificationService.class);

        outer.getContext().stopService(stopService);
        MainActivity.controlsView.setVisibility(View.VISIBLE);
        outer.autoPulsator.stop();
        Toast.makeText(outer.getContext(), outer.getString(R.string.autoModeCancel), Toast.LENGTH_LONG).show();
        // The recognizer is called only if auto recognition was started; the flag is cleared
        // first, so it stays false even if the call throws.
        if (outer.preRecordStarted) {
            outer.autoPulsator.stop();
            outer.preRecordStarted = false;
            outer.recognizer.stopAutoRecognize();
        }

        outer.closeAutoButton.setVisibility(View.GONE);
        outer.hintAnimation.stop();
        outer.pulseAnimation.stop();
        outer.autoPulsator.stop();
        outer.startButton.setEnabled(true);
        outer.listeningText.setText(outer.getString(R.string.tapToStart));
	}
}
