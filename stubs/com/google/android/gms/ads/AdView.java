// Stand-in for Google Mobile Ads' AdView (not served here): a plain frame that shows no ad and
// makes no network request.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** No ad is loaded. */
    public void loadAd(AdRequest request) {
    }

    /** No ad loads, so the listener is never called. */
    public void setAdListener(AdListener listener) {
    }
}
