package app.ui.main;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.NonNull;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppleMusicLookupCallback implements JSONObjectRequestListener
{
    public final BottomSheetFragment player;

    public AppleMusicLookupCallback(BottomSheetFragment player)
    {
        this.player = player;
    }

    @Override
    public void onError(ANError anError)
    {
        Log.d(player.logTag, "onError: " + anError.getErrorDetail());
    }

    @Override
    public void onResponse(@NonNull JSONObject response)
    {
        try
        {
            // A resultCount of 0 means no match; nothing opens and the user sees nothing.
            if (response.getInt("resultCount") != 0)
            {
                JSONArray detail = response.getJSONArray("results");
                JSONObject appleMusicInfo = detail.getJSONObject(0);
                player.searchUrl = appleMusicInfo.getString("trackViewUrl").replace("https://", "");
                player.playUrl ="apple-music://" + player.searchUrl;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(player.playUrl));
                player.requireActivity().startActivity(intent);
                // Runs only once the link has been handed to startActivity.
                player.onLinkOpened();

            }

        }

        catch (JSONException e)
        {
            Log.d("XXX", e.getLocalizedMessage());
        }
    }

}
