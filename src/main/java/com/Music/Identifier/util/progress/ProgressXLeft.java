package com.Music.Identifier.util.progress;

import android.content.Context;
import android.util.AttributeSet;

/**
 * {@link ProgressX} sweeping the other way, right to left.
 */
public class ProgressXLeft extends ProgressX {
    public ProgressXLeft(Context context, AttributeSet attrs) {
        super(context, attrs, true);
    }
}
