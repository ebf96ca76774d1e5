package music.app.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.Music.Identifier.ChartActivity;

/** "See all" on the chart's tracks: the row becomes a vertical grid holding every track. */
public class SeeAllTracksClickListener implements View.OnClickListener {
    public final ChartActivity activity;

    public SeeAllTracksClickListener(ChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.trackRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
    }
}
