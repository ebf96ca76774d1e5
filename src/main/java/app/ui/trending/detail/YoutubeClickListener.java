package app.ui.trending.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

final public class YoutubeClickListener implements View.OnClickListener{

    public final SongRowHolder holder;

    public YoutubeClickListener(SongRowHolder holder) {
        this.holder = holder;
    }

    /**
     * Opens a YouTube watch URL built from the owner's videoId in an app that handles
     * ACTION_VIEW. startActivity throws if no app handles it.
     */
    @Override
    public void onClick(View view) {
        SongRowHolder holder = this.holder;
        Objects.requireNonNull(holder);

        String url = "https://www.youtube.com/watch?v=" + holder.owner.videoId;
        // ACTION_VIEW lets the system choose the handler for the link, either an app or a browser.
        holder.owner.requireActivity().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
    }
}
