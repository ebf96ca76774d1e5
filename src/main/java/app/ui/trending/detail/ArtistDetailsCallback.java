/*
 * Fills the artist header of ArtistFragment from the Deezer artist JSON. It sets the name, also
 * storing it in the fragment's artistName, then the fan count and the medium picture, which Glide
 * loads behind a new spinner placeholder. A missing key throws inside the try and leaves every
 * later view as it was.
 */
package app.ui.trending.detail;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.core.content.ContextCompat;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.Music.Identifier.R;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import org.json.JSONObject;

public class ArtistDetailsCallback implements JSONObjectRequestListener{
    public final ArtistFragment fragment;

    public ArtistDetailsCallback(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ANError error) {
        // Failures are only logged, and the header keeps its spinner.
        Log.e("tAG", "onError: " + error.getErrorDetail());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onResponse(JSONObject response) {
        Log.d("loadAlbumDetails", "loadAlbumDetails: " + response);

        try {

            this.fragment.artistName = response.getString("name");
            this.fragment.nameView.setText(this.fragment.artistName);
            int fanCount = response.getInt("nb_fan");
            // nb_fan is read as an int and shown as e.g. "Fan: 1500".
            this.fragment.fanCountView.setText("Fan: " + fanCount);
            String pictureUrl = response.getString("picture_medium");
            Log.d("pictureffBig", pictureUrl);
            this.fragment.pictureLoader = new CircularProgressDrawable(this.fragment.getActivity());
            this.fragment.pictureLoader.setStrokeWidth(5.0f);
            this.fragment.pictureLoader.setCenterRadius(30.0f);
            this.fragment.pictureLoader.setColorSchemeColors(ContextCompat.getColor(this.fragment.getActivity(), R.color.bodyColor));
            this.fragment.pictureLoader.start();
            // Stops the large spinner from onCreateView before Glide puts the smaller placeholder,
            // then the picture, into artistImage.
            this.fragment.imageLoader.stop();
            Glide.with(this.fragment.getActivity()).load(pictureUrl).placeholder(this.fragment.pictureLoader).diskCacheStrategy(DiskCacheStrategy.ALL).into(this.fragment.artistImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
