/*
 * Binds the found-song screen's Spotify button to Spotify's app package and web search.
 */
package app.ui.main;

public final class SpotifyButtonListener extends ServiceButtonListener
{
    public SpotifyButtonListener(FoundAvailableFragment host)
    {
        super(host, "Spotify", "com.spotify.music", "https://open.spotify.com/search/");
    }
}
