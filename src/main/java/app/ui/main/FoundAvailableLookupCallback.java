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

    /**
     * Handles the iTunes reply for FoundAvailableFragment in the same way as
     * AppleMusicLookupCallback, with no follow-up call after opening.
     */
    public class FoundAvailableLookupCallback implements JSONObjectRequestListener
{
    public final FoundAvailableFragment fragment;

    public FoundAvailableLookupCallback(FoundAvailableFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onError(ANError anError)
    {
        Log.d(fragment.logTag, "onError: " + anError.getErrorDetail());
    }

    @Override
    public void onResponse(@NonNull JSONObject response)
    {
        try
        {
            if (response.getInt("resultCount") != 0)
            {
                JSONArray detail = response.getJSONArray("results");
                JSONObject appleMusicInfo = detail.getJSONObject(0);
                // This overwrites searchTitle with the scheme-less track URL. Later reads get that
                // URL, not the cleaned title.
                fragment.searchTitle = appleMusicInfo.getString("trackViewUrl").replace("https://", "");
                fragment.appleMusicUrl ="apple-music://" + fragment.searchTitle;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fragment.appleMusicUrl));
                fragment.requireActivity().startActivity(intent);

            }

        }

        catch (JSONException e)
        {
            Log.d("XXX", e.getLocalizedMessage());
        }
    }

}
