package music.app.ui;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.Music.Identifier.ChartActivity;

/** "See all" on the chart's albums: the row becomes a vertical grid holding every album. */
public class SeeAllAlbumsClickListener implements View.OnClickListener {
    public final ChartActivity activity;

    public SeeAllAlbumsClickListener(ChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.albumRecyclerView.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
    }
}
