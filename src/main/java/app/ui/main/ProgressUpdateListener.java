package app.ui.main;

import android.animation.ValueAnimator;

/**
 * Shows each value of the listening animation (0 to 100) on the host's circular progress.
 */
public final class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {

	public final HomeFragment2 host;

	public ProgressUpdateListener(HomeFragment2 host) {
		this.host = host;
	}

	@Override
	public final void onAnimationUpdate(ValueAnimator animation) {
		this.host.circleProgress.setProgress((Integer) animation.getAnimatedValue());
	}
}
