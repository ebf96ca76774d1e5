package app.ui.trending.detail;

import android.annotation.SuppressLint;
import android.util.Log;

import com.Music.Identifier.R;

import e.d.c.a;

import org.json.JSONObject;

/**
 * Fills the artist name, fan count and picture from the artist response. Errors are only logged,
 * which leaves imageLoader running.
 */
public class ArtistDetailsCallback implements e.d.e.b_2{
    public final ArtistFragment fragment;

    public ArtistDetailsCallback(ArtistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void a(a error) {
        Log.e("tAG", "onError: " + error.c);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void b(JSONObject response) {
        Log.d("loadAlbumDetails", "loadAlbumDetails: " + response);

        // A missing key skips the rest; the name and fan count already set stay shown.
        try {

            this.fragment.artistName = response.getString("name");
            this.fragment.nameView.setText(this.fragment.artistName);
            int fanCount = response.getInt("nb_fan");
            this.fragment.fanCountView.setText("Fan: " + fanCount);
            String pictureUrl = response.getString("picture_medium");
            Log.d("pictureffBig", pictureUrl);
            this.fragment.pictureLoader = new c.x.a.d_2(this.fragment.getActivity());
            this.fragment.pictureLoader.e(5.0f);
            this.fragment.pictureLoader.b(30.0f);
            ArtistFragment artistFragment = this.fragment;
            artistFragment.pictureLoader.c(c.i.c.a.b(artistFragment.getActivity(), R.color.bodyColor));
            this.fragment.pictureLoader.start();
            // imageLoader is stopped only after pictureLoader has started, and only if parsing got
            // this far.
            this.fragment.imageLoader.stop();
            ((e.e.a.i_2) ((e.e.a.i_2) e.e.a.c_2.g(this.fragment.getActivity()).n(pictureUrl).p(this.fragment.pictureLoader)).e(e.e.a.n.u.k_2.c)).G(this.fragment.artistImage);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
