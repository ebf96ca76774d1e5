package app.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final class YoutubeClickListener implements View.OnClickListener {
	
	public final VideoFragment.VideoIdListener source;
	
	public YoutubeClickListener(VideoFragment.VideoIdListener source) {
		this.source = source;
	}

	@Override
	public final void onClick(View view) {
		
        String youtubeVideoUrlString = "https://www.youtube.com/watch?v=" + this.source.this$0.videoId;
        // ACTION_VIEW lets the system choose the handler for the link, either an app or a browser.
        this.source.this$0.Y().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(youtubeVideoUrlString)));
	}
}
