package app.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * A music service's button on the found-song screen: with the service's app installed it opens the
 * service's search for the song; otherwise the install dialog asks for it.
 */
public class ServiceButtonListener implements View.OnClickListener
{
    public final FoundAvailableFragment fragment;
    public final String name;
    public final String packageName;
    public final String searchUrl;

    public ServiceButtonListener(FoundAvailableFragment fragment, String name, String packageName, String searchUrl)
    {
        this.fragment = fragment;
        this.name = name;
        this.packageName = packageName;
        this.searchUrl = searchUrl;
    }

    @Override
    public final void onClick(View view)
    {
        if (fragment.isPackageInstalled(packageName, fragment.requireActivity()))
        {
            String url = searchUrl + Uri.encode(fragment.songArtist + " " + fragment.songTitle);
            fragment.requireActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
        else
        {
            fragment.showInstallPrompt(name, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }
}
