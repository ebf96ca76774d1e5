/*
 * A click leaves auto mode. It stops NotificationService and the auto pulsator, stops the
 * recognizer's automatic run only when host.preRecordStarted shows that setup completed, stops
 * both pulse animations, and restores the controls, the start button and the prompt text.
 */
package app.ui.main;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.Music.Identifier.MainActivity;
import com.Music.Identifier.R;
import com.Music.Identifier.util.broadcastrecevier.NotificationService;

public final class CancelAutoModeClickListener implements View.OnClickListener {
	
	public final HomeFragment2 host;
	
	public CancelAutoModeClickListener(HomeFragment2 host) {
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
        Intent stopService = new Intent(host.getActivity(), NotificationService.class);

        host.getContext().stopService(stopService);
        MainActivity.controlsView.setVisibility(View.VISIBLE);
        host.autoPulsator.stop();
        Toast.makeText(host.getContext(), host.getString(R.string.autoModeCancel), Toast.LENGTH_LONG).show();
        // The flag is cleared so the next long press runs the full setup again.
        if (host.preRecordStarted) {
            host.autoPulsator.stop();
            host.preRecordStarted = false;
            host.recognizer.stopAutoRecognize();
        }

        host.closeAutoButton.setVisibility(View.GONE);
        host.hintAnimation.stop();
        host.pulseAnimation.stop();
        host.autoPulsator.stop();
        host.startButton.setEnabled(true);
        host.listeningText.setText(host.getString(R.string.tapToStart));
	}
}
