/*
 * Keeps the play button bouncing. When a bounce ends, call waits 1000 ms on the current thread's
 * looper and then asks the fragment to start the next bounce, so bounces repeat without end.
 */
package app.ui.trending.detail;

import android.animation.Animator;
import android.os.Handler;
import android.view.View;

import com.daimajia.androidanimations.library.YoYo;

import java.util.Objects;

final public class BounceAnimatorCallback implements YoYo.AnimatorCallback{
    public final SongDetailFragment fragment;

    public final View view;

    public BounceAnimatorCallback(SongDetailFragment fragment, View view) {
        this.fragment = fragment;
        this.view = view;
    }

    @Override
    public void call(Animator animator) {
        SongDetailFragment fragment = this.fragment;
        View view = this.view;
        Objects.requireNonNull(fragment);
        new Handler().postDelayed(() -> fragment.bouncePlayButton(view), 1000);
    }
}
