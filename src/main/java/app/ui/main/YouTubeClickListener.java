/*
 * On click, builds a YouTube watch link from the sheet's videoId, stores it in playUrl, opens it
 * with an ACTION_VIEW intent and then calls onLinkOpened.
 */
package app.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

    public final class YouTubeClickListener implements View.OnClickListener
{
    public final BottomSheetFragment player;

    public YouTubeClickListener(BottomSheetFragment player)
    {
        this.player = player;
    }

    @Override
    public final void onClick(View view)
    {
        BottomSheetFragment fragment = this.player;
        Objects.requireNonNull(fragment);
        fragment.playUrl ="https://www.youtube.com/watch?v=" + fragment.videoId;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.playUrl));
        fragment.requireActivity().startActivity(intent);
        fragment.onLinkOpened();
    }
}
