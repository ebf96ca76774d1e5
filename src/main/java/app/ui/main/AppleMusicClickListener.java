package app.ui.main;

import android.util.Log;
import android.view.View;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public final class AppleMusicClickListener implements View.OnClickListener
{
    public final BottomSheetFragment player;

    public AppleMusicClickListener(BottomSheetFragment player)
    {
        this.player = player;
    }

    @Override
    public final void onClick(View view)
    {
        BottomSheetFragment fragment = player;
        if (fragment.isPackageInstalled("com.apple.android.music", fragment.Y()))
        {
            try
            {
                // The decoded title must contain " - ". Otherwise split[1] throws
                // ArrayIndexOutOfBoundsException, which this catch does not handle.
                String str = URLDecoder.decode(fragment.songTitle, "UTF-8");
                String[] split = str.split(" - ");
                // Only the first two parts are used. For example, "Artist - Song - Live" searches
                // for "Artist Song".
                String search = "https://itunes.apple.com/search?term=" + split[0] + " " + split[1] + "&limit=1";
                e.d.a.a.c_2 androidNetworkingGetRequest3 = new e.d.a.a.c_2<>(search);
                new e.d.a.a<>(androidNetworkingGetRequest3).e(new AppleMusicLookupCallback(fragment));
            }
            catch (UnsupportedEncodingException unused)
            {
                Log.d("XXX", "ignored");
            }
        }
        else
        {
            // Without the app installed no lookup is made. The user gets the store link instead.
            fragment.showInstallPrompt("Apple music", "https://play.google.com/store/apps/details?id=com.apple.android.music&hl=en");
        }
    }
}
