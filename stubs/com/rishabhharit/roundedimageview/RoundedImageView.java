// Stand-in for com.rishabhharit:roundedimageview (not served here): a plain image view usable in
// layouts, with square corners.
package com.rishabhharit.roundedimageview;

import android.content.Context;
import android.util.AttributeSet;
import androidx.appcompat.widget.AppCompatImageView;

public class RoundedImageView extends AppCompatImageView {
    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
