/*
 * Takes the country lookup's JSON answer and has Glide load the image URL in its "flag" field into
 * the chart's flag view; request errors are only logged.
 */
package music.app.ui;

import android.util.Log;

import com.Music.Identifier.ChartActivity;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;

import org.json.JSONObject;

/** The country data answer: its flag goes into the chart's flag image. */
public class CountryDataListener implements JSONObjectRequestListener {
    public final ChartActivity activity;

    public CountryDataListener(ChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        try {
            // A missing "flag" field makes getString throw JSONException, which is printed and
            // leaves the flag view as it was.
            Glide.with(activity).load(response.getString("flag")).into(activity.flagImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(ANError androidNetworkError) {
        // ChartTest counts lines under this tag that start with "onError" to know how many
        // requests failed.
        Log.e("tAG", "onError: " + androidNetworkError.getErrorDetail());
    }
}
