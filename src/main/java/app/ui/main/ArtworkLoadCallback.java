package app.ui.main;

import android.util.Log;

import com.Music.Identifier.R;

import app.artwork.ArtworkCallback;

    /**
     * Once an artwork URL is known, it starts a new spinner that is shown on the album image while
     * that URL loads.
     */
    public final class ArtworkLoadCallback implements ArtworkCallback
{
    public final BottomSheetFragment.PlayerImageHost playerHolder;

    public ArtworkLoadCallback(BottomSheetFragment.PlayerImageHost playerHolder)
    {
        this.playerHolder = playerHolder;
    }

    @Override
    public final void onArtworkReady(String str)
    {
        // The earlier animation is stopped before the new spinner starts.
        playerHolder.fragment.spinnerAnimation.stop();
        playerHolder.fragment.coverSpinner = new c.x.a.d_2(playerHolder.fragment.Y());
        playerHolder.fragment.coverSpinner.e(5f);
        playerHolder.fragment.coverSpinner.b(30f);
        playerHolder.fragment.coverSpinner.c(c.i.c.a.b(playerHolder.fragment.Y(), R.color.colorAccent));
        playerHolder.fragment.coverSpinner.start();
        e.e.a.c_2.f(playerHolder.fragment).n(str).p(playerHolder.fragment.coverSpinner).G(playerHolder.fragment.albumImage);
        Log.d("strstr", str);
    }
}
