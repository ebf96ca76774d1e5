package app.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the song's video, found by the YouTube search, on the found-song screen.
 */
public final class YouTubeButtonListener implements View.OnClickListener
{
    public final FoundAvailableFragment fragment;

    public YouTubeButtonListener(FoundAvailableFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        String url = "https://www.youtube.com/watch?v=" + fragment.videoId;
        fragment.requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
