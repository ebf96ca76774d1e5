/*
 * Opens the trending search screen when the chart's search icon is tapped, starting it through the
 * chart activity it holds.
 */
package music.app.ui;

import android.content.Intent;
import android.view.View;

import com.Music.Identifier.ChartActivity;
import com.Music.Identifier.activity.ActivityTrendingSearch;

/** The chart's search icon: opens the search screen. */
public class ChartSearchClickListener implements View.OnClickListener {
    public final ChartActivity activity;

    public ChartSearchClickListener(ChartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The chart is not finished here, so back returns to it.
        activity.startActivity(new Intent(activity, ActivityTrendingSearch.class));
    }
}
