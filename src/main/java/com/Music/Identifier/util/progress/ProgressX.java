package com.Music.Identifier.util.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

import com.Music.Identifier.R;

/**
 * A thin strip across which a short indicator sweeps, left to right, while listening; the caller
 * starts {@link #animation} on {@link #indicator}.
 */
public class ProgressX extends FrameLayout {
    public final View indicator;
    public final Animation animation;

    public ProgressX(Context context, AttributeSet attrs) {
        this(context, attrs, false);
    }

    ProgressX(Context context, AttributeSet attrs, boolean leftward) {
        super(context, attrs);
        indicator = new View(context);
        indicator.setBackgroundColor(ContextCompat.getColor(context, R.color.gradientLightBlue));
        int width = (int) (64 * getResources().getDisplayMetrics().density);
        addView(indicator, new LayoutParams(width, LayoutParams.MATCH_PARENT));
        // From just outside one edge to just outside the other.
        animation = leftward
                ? new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f, Animation.RELATIVE_TO_SELF, -1f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f)
                : new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1f, Animation.RELATIVE_TO_PARENT, 1f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
        animation.setDuration(1500);
        animation.setRepeatCount(Animation.INFINITE);
    }
}
