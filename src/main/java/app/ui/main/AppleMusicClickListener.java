/*
 * On click, checks whether the Apple Music app is installed. If it is, the listener queries the
 * iTunes search API for the current song and leaves opening the result to
 * AppleMusicLookupCallback. Otherwise it asks the fragment to prompt for an install from the Play
 * Store.
 */
package app.ui.main;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import com.androidnetworking.common.ANRequest;

public final class AppleMusicClickListener implements View.OnClickListener
{
    public final BottomSheetFragment player;

    public AppleMusicClickListener(BottomSheetFragment player)
    {
        this.player = player;
    }

    @Override
    public final void onClick(View view)
    {
        BottomSheetFragment fragment = player;
        // isPackageInstalled needs the hosting activity, so the fragment must be attached when the
        // click arrives.
        if (fragment.isPackageInstalled("com.apple.android.music", fragment.requireActivity()))
        {
            try
            {
                // "artist - title", read as AppleMusicButtonListener reads its query.
                String str = fragment.songArtist + " - " + fragment.songTitle;
                // Splitting on " - " recovers artist and title; for example "Queen - Bohemian
                // Rhapsody" gives the term "Queen Bohemian Rhapsody", which URLEncoder turns into
                // "Queen+Bohemian+Rhapsody". limit=1 asks for the single result the callback
                // reads.
                String[] split = str.split(" - ");
                String search = "https://itunes.apple.com/search?term=" + URLEncoder.encode(split[0] + " " + split[1], "UTF-8") + "&limit=1";
                ANRequest.GetRequestBuilder searchRequest = new ANRequest.GetRequestBuilder<>(search);
                // Sent asynchronously; onClick returns before any reply arrives.
                new ANRequest<>(searchRequest).getAsJSONObject(new AppleMusicLookupCallback(fragment));
            }
            catch (UnsupportedEncodingException unused)
            {
                // Every Java platform must support UTF-8, so this branch only logs.
                Log.d("XXX", "ignored");
            }
        }
        else
        {
            fragment.showInstallPrompt("Apple music", "https://play.google.com/store/apps/details?id=com.apple.android.music&hl=en");
        }
    }
}
