/*
 * Shows the last recognised song from the "SongTitle" preferences with a bouncing play button that
 * starts a SearchClickListener. While building the view it may add the song to the musicFinderList
 * history table. That insert is guarded by a "savedTORecent" preference flag, which is then reset.
 * On the first visit it also shows a one-time showcase hint on the play button, remembered by the
 * "firstStartFoundHome" preference.
 */
package app.ui.main;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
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

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.Music.Identifier.R;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import app.data.DatabaseHelper;

import java.util.Objects;

import standin.showcase.ShowcaseAnimation;
import standin.showcase.ShowcaseSettings;
import standin.showcase.ShowcaseView;
import standin.showcase.ViewTarget;

public class HomeFragment extends Fragment
{
    public ImageView playButton;
    public TextView titleView;
    public TextView artistView;
    public String songTitle;
    public String songArtist;
    public String recentSaved;
    public View rootView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.fragment_found_home, container, false);

        Intent start = requireActivity().getIntent();
        String FromAdapter = start.getStringExtra("fromAdapter");

        DatabaseHelper myDb;
        // The helper is opened writable here and closed once any insert below is done.
        myDb = new DatabaseHelper(getContext());
        myDb.getWritableDatabase();

        SharedPreferences songTitleView = getContext().getSharedPreferences("SongTitle", Context.MODE_PRIVATE);
        this.songTitle = songTitleView.getString("song_title", " ");
        this.songArtist = songTitleView.getString("song_artist", "");

        this.titleView = rootView.findViewById(R.id.SongTitle);
        this.artistView = rootView.findViewById(R.id.SongArtist);
        this.playButton = rootView.findViewById(R.id.PlayBtn);
        ImageView backBtn= rootView.findViewById(R.id.Back);

        LinearLayout bottom_sheet;
        bottom_sheet = rootView.findViewById(R.id.bottom_sheet);

        // Same view as playButton; YoYo delays the bounce by 1.1 s, so the texts set below appear
        // first.
        View iv = rootView.findViewById(R.id.PlayBtn);
        startBounceAnimation(iv);

        artistView.setText(songArtist);
        titleView.setText(songTitle);

        Log.d("songTitle", songTitle);
        Log.d("songArtist", songArtist);

        // Any value other than exactly "Yes", including the default single space, skips the
        // insert.
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("savedTORecent", Context.MODE_PRIVATE);
        recentSaved = sharedPreferences.getString("savedTORecent", " ");
        Log.d("savedTORecent", recentSaved);
        // A new recognition is saved to the history once; the flag is set back so showing the
        // screen again does not save it twice.
        if (recentSaved.equals("Yes")) {
            ContentValues values = new ContentValues();
            values.put("title", songTitle);
            values.put("artist", songArtist);
            // Epoch milliseconds at the moment the row is saved.
            values.put("timestamp", System.currentTimeMillis());
            myDb.getWritableDatabase().insert("musicFinderList", null, values);
            sharedPreferences.edit().putString("savedTORecent", "No").apply();
        }
        myDb.close();

        playButton.setOnClickListener(new SearchClickListener(this));

        Context context= getContext();
        Objects.requireNonNull(context);
        SharedPreferences sharedPreferences1 = context.getSharedPreferences("firstStartFoundHome", Context.MODE_PRIVATE);
        // Defaults to true, so the hint shows on a fresh install until the flag is saved as false
        // below.
        boolean firstStart = sharedPreferences1.getBoolean("firstStartFoundHome", true);
        if (firstStart){
            // one-time showcase hint on the play button
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            String string = "To listen " + songTitle + "\nClick Here!";
            // Built with empty or zero arguments; only title, gravity, style and target are set
            // afterward, and animation.a_4 is cleared.
            ShowcaseSettings config = new ShowcaseSettings(null, null, 0.0d, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, false, false, null, 0L, false, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, false, null, null, null, null, null, null, null, -1, 15);
            ShowcaseAnimation animation = new ShowcaseAnimation(null, null, null, null, null, 31);
            config.title = string;
            animation.a_4 = null;
            config.titleGravity = Gravity.CENTER;
            config.titleStyle = R.style.MyShowCaseTextView;
            config.target = new ViewTarget(playButton);
            new ShowcaseView(activity, config, animation, null).show();
            // Written right after show, so the hint does not appear again even if it is closed at
            // once.
            SharedPreferences.Editor edit = getContext().getSharedPreferences("firstStartFoundHome", Context.MODE_PRIVATE).edit();
            edit.putBoolean("firstStartFoundHome", false);
            edit.apply();
        }

        return rootView;
    }


    /**
     * Bounces the view for 1000 ms after an 1100 ms delay; when it ends, YoYo calls
     * DelayedAnimatorCallback, which holds this fragment and the view.
     */
    public void startBounceAnimation(View view)
    {
        DelayedAnimatorCallback delayedAnimatorCallback = new DelayedAnimatorCallback(HomeFragment.this, view);
        YoYo.with(Techniques.Bounce)
                .duration(1000L)
                .delay(1100L)
                .onEnd(delayedAnimatorCallback)
                .playOn(view);
    }



}
