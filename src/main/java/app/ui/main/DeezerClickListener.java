/*
 * Binds the bottom sheet's Deezer button to Deezer's package and web search.
 */
package app.ui.main;

public final class DeezerClickListener extends ServiceClickListener
{
    public DeezerClickListener(BottomSheetFragment host)
    {
        super(host, "Deezer", "deezer.android.app", "https://www.deezer.com/search/");
    }
}
