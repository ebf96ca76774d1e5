package music.app.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.Music.Identifier.ChartActivity;

/** "See all" on the chart's artists: the row becomes a vertical grid holding every artist. */
public class SeeAllArtistsClickListener implements View.OnClickListener {
    public final ChartActivity activity;

    public SeeAllArtistsClickListener(ChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.artistRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
    }
}
