// Stand-in for com.dinuscxj:circleprogressbar (not served here): a circular progress drawn as an
// arc, 0..100, with optional text from a formatter.
package com.dinuscxj.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
    public interface ProgressFormatter {
        CharSequence format(int progress, int max);
    }

    private static final int MAX = 100;
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private ProgressFormatter formatter;
    private int progress;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(4 * density);
        arcPaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(16 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Null shows no text. */
    public void setProgressFormatter(ProgressFormatter formatter) {
        this.formatter = formatter;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float half = arcPaint.getStrokeWidth() / 2;
        bounds.set(half, half, getWidth() - half, getHeight() - half);
        canvas.drawArc(bounds, -90, 360f * progress / MAX, false, arcPaint);
        if (formatter != null) {
            CharSequence text = formatter.format(progress, MAX);
            float y = getHeight() / 2f - (textPaint.ascent() + textPaint.descent()) / 2;
            canvas.drawText(text, 0, text.length(), getWidth() / 2f, y, textPaint);
        }
    }
}
