/*
 * Runs an iTunes Search API lookup on a background thread and delivers an artwork URL to an
 * ArtworkCallback on the main thread. doInBackground encodes the query, then fetches and parses
 * the JSON. It upsizes the first result's artwork link, and returns null if any step fails.
 * onPostExecute then passes the listener either that URL or a resource URI for the bundled tape
 * drawable.
 */
package app.artwork;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;

import androidx.core.content.res.ResourcesCompat;

import com.Music.Identifier.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import web.http.util.HttpUtil;

public class ArtworkLoadTask extends AsyncTask<Void, Void, String> {

    public final String query;
    public final ArtworkCallback listener;
    public final Context context;

    public ArtworkLoadTask(String query, ArtworkCallback listener, Context context) {
        this.query = query;
        this.listener = listener;
        this.context = context;
    }

    // looks up the first iTunes match and returns its artwork URL in 600x600
    @Override
    public String doInBackground(Void... voids) {

        String searchURL = null;
        try {
            // limit=1 asks for a single result, which is why only index 0 is read below.
            searchURL = "https://itunes.apple.com/search?term=" + URLEncoder.encode(query, "UTF-8") + "&media=music&limit=1";

            JSONObject searchJSON = null;
            try {
                // A failed fetch or an unparsable body is only logged; searchJSON stays null and
                // the method ends by returning null.
                searchJSON = new JSONObject(HttpUtil.fetch(searchURL));
            } catch(Exception e) {
                e.printStackTrace();
            }

            try {

                if (searchJSON != null && searchJSON.has("results") && searchJSON.getJSONArray("results").length() > 0) {
                    // A result without artworkUrl100 throws JSONException, which is caught below
                    // and gives null. Only the 100x100bb.jpg suffix is rewritten:
                    // .../100x100bb.jpg becomes .../600x600bb.jpg, and any other form is returned
                    // unchanged.
                    String artworkURL = searchJSON.getJSONArray("results").getJSONObject(0).getString("artworkUrl100");
                    artworkURL = artworkURL.replace("100x100bb.jpg", "600x600bb.jpg");
                    return artworkURL;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        return null;
    }

    @Override
    public void onPostExecute(String s) {
        // A null result never reaches listener, because it gets the tape image's URI instead.
        if(s != null) {
            listener.onArtworkLoaded(s);
        } else {
            // no artwork found: the callback gets the tape image's resource URI
            Drawable unknownTape = ResourcesCompat.getDrawable(context.getResources(), R.drawable.tape, null);
            Objects.requireNonNull(unknownTape);
            Bitmap unknownTapeBitmap = ((BitmapDrawable) unknownTape).getBitmap();
            listener.onArtworkLoaded("android.resource://" + context.getPackageName() + "/" + R.drawable.tape);
        }
    }




}
