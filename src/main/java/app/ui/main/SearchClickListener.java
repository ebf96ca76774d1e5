/*
 * A click opens BottomSheetFragment for the host's current song. The arguments carry the title
 * under "song", the artist under "song_artist" and a "search" flag set to true.
 */
package app.ui.main;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.Objects;

public final class SearchClickListener implements View.OnClickListener {
	
	public final HomeFragment host;
	
	public SearchClickListener(HomeFragment host) {
		this.host = host;
	}

	@Override
	public final void onClick(View view) {
        Bundle fragBundle = new Bundle();
        fragBundle.putString("song" , host.songTitle);
        fragBundle.putString("song_artist", host.songArtist);
        fragBundle.putBoolean("search",true);
        BottomSheetFragment bottomSheetFragment = new BottomSheetFragment();
        bottomSheetFragment.setArguments(fragBundle);
        FragmentActivity activity = host.getActivity();
        // Throws NullPointerException when the fragment has no activity, instead of trying to show
        // the sheet.
        Objects.requireNonNull(activity);
        // The new fragment has no tag yet, so getTag() passes null as the transaction tag.
        bottomSheetFragment.show(activity.getSupportFragmentManager(), bottomSheetFragment.getTag());
	}
}
