/*
 * When the app with the package "com.apple.android.music" is installed, a click turns the host's
 * stored query into a one-result search request and passes the JSON reply to
 * FoundAvailableLookupCallback. Otherwise the host shows an install prompt that links to the store
 * page.
 */
package app.ui.main;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import com.androidnetworking.common.ANRequest;

public final class AppleMusicButtonListener implements View.OnClickListener {
	
	/**
	 * The fragment that owns the encoded query and supplies the package check and the install
	 * prompt.
	 */
	public final FoundAvailableFragment host;
	
	public AppleMusicButtonListener(FoundAvailableFragment host) {
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
		
		if (host.isPackageInstalled("com.apple.android.music", host.requireActivity())){
            try {
                // The stored query is URL-encoded; decode it before splitting into its two parts
                String songUrlEncoded = host.encodedQuery;
                String songUrl = URLDecoder.decode(songUrlEncoded, "UTF-8");
                // The decoded query must hold artist and title joined by " - ". For "Band - Song"
                // the search term becomes "Band Song", and anything after a second " - " is
                // dropped.
                String[] artistAndTitle = songUrl.split(" - ");
                String songUrlStringApi =("https://itunes.apple.com/search?term=" + URLEncoder.encode(artistAndTitle[0] + " " + artistAndTitle[1], "UTF-8") + "&limit=1");
                final ANRequest.GetRequestBuilder itunesSearchRequest = new ANRequest.GetRequestBuilder<>(songUrlStringApi);
                ANRequest anRequest = new ANRequest<>(itunesSearchRequest);
                anRequest.getAsJSONObject(new FoundAvailableLookupCallback(host));
            } catch (UnsupportedEncodingException e) {
                // An encoding failure only writes a debug line, and no request is sent.
                Log.d("XXX", "ignored");
            }
        }else {
            host.showInstallPrompt("Apple music", "https://play.google.com/store/apps/details?id=com.apple.android.music&hl=en");
        }
    }
}
