/*
 * Receives an artwork URL and shows it in the player sheet's album image. While the image loads, a
 * fresh circular progress spinner serves as Glide's placeholder. The fragment is reached through
 * PlayerImageHost, and the spinner animation it was already running is stopped first.
 */
package app.ui.main;

import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.Music.Identifier.R;
import com.bumptech.glide.Glide;

import app.artwork.ArtworkCallback;

    public final class ArtworkLoadCallback implements ArtworkCallback
{
    public final BottomSheetFragment.PlayerImageHost playerHolder;

    public ArtworkLoadCallback(BottomSheetFragment.PlayerImageHost playerHolder)
    {
        this.playerHolder = playerHolder;
    }

    @Override
    public final void onArtworkLoaded(String url)
    {
        // A sheet closed before the artwork arrived has no image left to show it in.
        if (!playerHolder.fragment.isAdded())
        {
            return;
        }
        // The earlier spinner stops before a new one replaces coverSpinner, so only one animates.
        playerHolder.fragment.spinnerAnimation.stop();
        // Built on each call with the activity context, which requireActivity can supply because
        // isAdded was checked above.
        playerHolder.fragment.coverSpinner = new CircularProgressDrawable(playerHolder.fragment.requireActivity());
        // Stroke 5 and radius 30 are pixel values, and the ring is tinted with colorAccent.
        playerHolder.fragment.coverSpinner.setStrokeWidth(5f);
        playerHolder.fragment.coverSpinner.setCenterRadius(30f);
        playerHolder.fragment.coverSpinner.setColorSchemeColors(ContextCompat.getColor(playerHolder.fragment.requireActivity(), R.color.colorAccent));
        playerHolder.fragment.coverSpinner.start();
        // Glide is bound to the fragment, so the request follows its lifecycle; the spinner shows
        // until the image is ready.
        Glide.with(playerHolder.fragment).load(url).placeholder(playerHolder.fragment.coverSpinner).into(playerHolder.fragment.albumImage);
        Log.d("strstr", url);
    }
}
