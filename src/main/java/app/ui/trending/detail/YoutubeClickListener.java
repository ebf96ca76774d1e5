package app.ui.trending.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.util.Objects;

final public class YoutubeClickListener implements View.OnClickListener{

    public final VideoSearchCallback holder;

    public YoutubeClickListener(VideoSearchCallback holder) {
        this.holder = holder;
    }

    /**
     * Opens a YouTube watch URL built from the owner's videoId in an app that handles
     * ACTION_VIEW. startActivity throws if no app handles it.
     */
    @Override
    public void onClick(View view) {
        VideoSearchCallback holder = this.holder;
        Objects.requireNonNull(holder);

        String url = "https://www.youtube.com/watch?v=" + holder.owner.videoId;
        // ACTION_VIEW lets the system choose the handler for the link, either an app or a browser.
        holder.owner.requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
