package app.ui.trending.detail;

import com.androidnetworking.interfaces.JSONObjectRequestListener;

/**
 * The YouTube search listener of YoutubeHomeFragment; it carries its owner so that
 * YoutubeClickListener can read the found videoId.
 */
public abstract class VideoSearchCallback implements JSONObjectRequestListener {

    public final YoutubeHomeFragment owner;

    public VideoSearchCallback(YoutubeHomeFragment owner) {
        this.owner = owner;
    }
}
