/*
 * Shows the title and artist saved on ActivityTrendingTracksDetails, with a play button that
 * bounces in a loop and opens the search sheet through SearchClickListener. The loop runs through
 * two classes: bouncePlayButton starts an animation whose end callback, BounceAnimatorCallback,
 * calls bouncePlayButton again. While a stored flag is absent or true, a ShowcaseView highlights
 * the play button, and the flag is then set to false.
 */
package app.ui.trending.detail;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Music.Identifier.R;
import com.Music.Identifier.activity.ActivityTrendingTracksDetails;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.Objects;

import standin.showcase.ShowcaseAnimation;
import standin.showcase.ShowcaseSettings;
import standin.showcase.ShowcaseView;
import standin.showcase.ViewTarget;

public class SongDetailFragment extends Fragment {


    public TextView titleView;
    public TextView artistView;
    public String songTitle;
    public String songArtist;
    public ImageView playButton;
    public View rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_found_home, container, false);
        // The cast throws ClassCastException unless this fragment is hosted by
        // ActivityTrendingTracksDetails.
        ActivityTrendingTracksDetails details = (ActivityTrendingTracksDetails) getActivity();
        songTitle = details.savedTitle;
        songArtist = details.savedArtistName;
       Log.e("myDataFromActivity",songTitle+songArtist);

        titleView = rootView.findViewById(R.id.SongTitle);
        artistView = rootView.findViewById(R.id.SongArtist);
        playButton = rootView.findViewById(R.id.PlayBtn);
        LinearLayout bottomSheet =
                rootView.findViewById(R.id.bottom_sheet);


        // Starts the loop on the same view as playButton, looked up again by id.
        bouncePlayButton(rootView.findViewById(R.id.PlayBtn));
        artistView.setText(songArtist);
        titleView.setText(songTitle);
        Log.e("songTitle",songTitle);
        Log.e("songArtist",songArtist);
        playButton.setOnClickListener(new SearchClickListener(this));
        Context context2 = getContext();
        Objects.requireNonNull(context2);
        SharedPreferences getPrefs = context2.getSharedPreferences("firstStartFoundHome", Context.MODE_PRIVATE);
        // The flag defaults to true when absent, so the showcase appears until the write below has
        // stored false.
        boolean isFirstStartTrack = getPrefs.getBoolean("firstStartFoundHome", true);
        if (isFirstStartTrack) {
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            ShowcaseSettings config = new ShowcaseSettings(null, null, 0.0d, 0, 0, 0, 0, 0, 0, 0, 0, 0,
                    false, false, false,
                    null, 0, false, 0, 0, 0, 0,
                    0, 0,
                    0, 0, 0,
                    0, false,
                    null, null, null, null, null, null, null, -1, 15);
            ShowcaseAnimation animation = new ShowcaseAnimation(null, null, null, null, null, 31);
            // The resource text is joined directly to the title, with no separator added here.
            String title = getContext().getString(R.string.click_to_listen) + songTitle;
            config.title = title;
            animation.a_4 = null;
            config.o = true;
            config.titleGravity = Gravity.CENTER;
            config.titleStyle = R.style.MyShowCaseTextView;

            // Anchors the highlight on the play button.
            config.target = new ViewTarget(playButton);
            ShowcaseView showcaseView = new ShowcaseView(activity, config, animation, null);
            showcaseView.show();
            // The flag is cleared as soon as the tour is shown, not when it is dismissed.
            SharedPreferences getSharedPrefs = getContext().getSharedPreferences("firstStartFoundHome", Context.MODE_PRIVATE);
            SharedPreferences.Editor edit = getSharedPrefs.edit();
            edit.putBoolean("firstStartFoundHome", false);
            edit.apply();

        }
        return rootView;
    }

    /**
     * Runs a 1000 ms bounce after an 1100 ms delay. With the 1000 ms wait in
     * BounceAnimatorCallback, each cycle takes about 3.1 s (1100 + 1000 + 1000).
     */
    public void bouncePlayButton(View btn) {
        YoYo.with(Techniques.Bounce)
                .duration(1000)
                .delay(1100)
                .onEnd(new BounceAnimatorCallback(this,btn))
                .playOn(btn);
    }


}
