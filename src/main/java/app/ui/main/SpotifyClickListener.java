/*
 * Binds the bottom sheet's Spotify button to Spotify's package and web search.
 */
package app.ui.main;

public final class SpotifyClickListener extends ServiceClickListener
{
    public SpotifyClickListener(BottomSheetFragment host)
    {
        super(host, "Spotify", "com.spotify.music", "https://open.spotify.com/search/");
    }
}
