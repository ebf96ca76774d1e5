/*
 * When an animation ends, waits one second on the looper of the thread that received the callback,
 * then calls host.startBounceAnimation on the same view.
 */
package app.ui.main;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

public final class DelayedAnimatorCallback implements YoYo.AnimatorCallback {
	
	public final HomeFragment host;
	public final View target;
	
	public DelayedAnimatorCallback(HomeFragment host, View target) {
		this.host = host;
		this.target = target;
	}

	@Override
	public final void call(Animator animator) {
        final View view = this.target;
        new Handler().postDelayed(new Runnable() {
            public final void run() {
                host.startBounceAnimation(view);

            }
        }, 1000L);

	}
}
