package app.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A music service's button in the bottom sheet: with the service's app installed it opens the
 * service's search for the song and closes the sheet; otherwise it asks the user to install it.
 */
public class ServiceClickListener implements View.OnClickListener
{
    public final BottomSheetFragment player;
    public final String name;
    public final String packageName;
    public final String searchUrl;

    public ServiceClickListener(BottomSheetFragment player, String name, String packageName, String searchUrl)
    {
        this.player = player;
        this.name = name;
        this.packageName = packageName;
        this.searchUrl = searchUrl;
    }

    @Override
    public final void onClick(View view)
    {
        BottomSheetFragment fragment = player;
        if (fragment.isPackageInstalled(packageName, fragment.requireActivity()))
        {
            fragment.playUrl = searchUrl + Uri.encode(fragment.songArtist + " " + fragment.songTitle);
            fragment.requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.playUrl)));
            fragment.onLinkOpened();
        }
        else
        {
            fragment.showInstallPrompt(name, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }
}
