// Stand-in for Google Mobile Ads' AdListener (not served here): a base class the app's ad
// listeners extend; the stand-in AdView never calls it.
package com.google.android.gms.ads;

public class AdListener {
    public AdListener() {
    }
}
