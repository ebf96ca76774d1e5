/*
 * Binds the found-song screen's Deezer button to Deezer's app package and web search.
 */
package app.ui.main;

public final class DeezerButtonListener extends ServiceButtonListener
{
    public DeezerButtonListener(FoundAvailableFragment host)
    {
        super(host, "Deezer", "deezer.android.app", "https://www.deezer.com/search/");
    }
}
