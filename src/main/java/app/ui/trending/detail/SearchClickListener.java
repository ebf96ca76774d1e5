/*
 * Handles clicks on SongDetailFragment's play button by opening a BottomSheetFragment over the
 * host activity. The title and artist it passes are read from the fragment at click time.
 */
package app.ui.trending.detail;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.ui.main.BottomSheetFragment;

import java.util.Objects;

final public class SearchClickListener implements View.OnClickListener{

    public final SongDetailFragment fragment;

    public SearchClickListener(SongDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        SongDetailFragment fragment = this.fragment;
        // Throws if the listener was built with a null fragment.
        Objects.requireNonNull(fragment);

        // These keys must match the ones BottomSheetFragment reads; "search" set to true asks it to
        // search for the song.
        Bundle bundle = new Bundle();
        bundle.putString("song", fragment.songTitle);
        bundle.putString("song_artist", fragment.songArtist);
        bundle.putBoolean("search", true);

        BottomSheetFragment resultFragment = new BottomSheetFragment();
        resultFragment.setArguments(bundle);

        FragmentActivity manager = fragment.getActivity();
        Objects.requireNonNull(manager);
        // The new fragment has no tag before it is added, so getTag() yields null and the sheet is
        // shown without one.
        resultFragment.show(manager.getSupportFragmentManager(), resultFragment.getTag());
    }
}
