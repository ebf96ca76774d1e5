/*
 * Drives the chart screen against the web server Await.web starts: the four catalog sections, the
 * country banner, refresh, see-all and row taps, plus a run whose requests all fail. Answers come
 * from background threads, so each check waits on the main looper through Await.until instead of
 * asserting right after setup.
 */
package com.Music.Identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Music.Identifier.activity.ActivityTrendingSearch;
import com.Music.Identifier.activity.ActivityTrendingTracksDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class ChartTest {

    @Before
    public void setUp() {
        // Frames only as the clock moves: the chart's loader and the identify screen's hint never end.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * Reaches the chart the way a user does and returns only when all four adapters are set, which
     * the test takes as every section's answer having arrived.
     */
    private static ChartActivity openChart() {
        // Must run before the activities are built so their requests go to the served catalog.
        Await.web();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_chart).performClick();
        Intent chart = shadowOf(main).getNextStartedActivity();
        assertEquals(ChartActivity.class.getName(), chart.getComponent().getClassName());
        ChartActivity activity = Robolectric.buildActivity(ChartActivity.class, chart).setup().get();
        Await.until("chart sections", () -> activity.trackAdapter != null && activity.artistAdapter != null
                && activity.albumAdapter != null && activity.playlistAdapter != null);
        return activity;
    }

    /**
     * Row is a child index among laid-out views, not an adapter position.
     */
    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.txt_title)).getText().toString();
    }

    @Test
    public void chartShowsTheCatalogAndTheCountry() {
        ChartActivity chart = openChart();
        // These counts are the sizes of the served catalog's lists.
        assertEquals(5, chart.tracks.size());
        assertEquals(3, chart.artists.size());
        assertEquals(4, chart.albums.size());
        assertEquals(2, chart.playlists.size());
        for (View card : new View[] {chart.trackCard, chart.artistCard, chart.albumCard, chart.playlistCard}) {
            assertEquals(View.VISIBLE, card.getVisibility());
        }
        assertEquals(View.GONE, chart.loaderView.getVisibility());
        // Adapters being set does not mean rows are laid out, so the looper runs until each list
        // has children.
        Await.until("rows", () -> chart.playlistRecyclerView.getChildCount() == 2 && chart.trackRecyclerView.getChildCount() > 0
                && chart.artistRecyclerView.getChildCount() > 0 && chart.albumRecyclerView.getChildCount() > 0);
        assertEquals("Paper Lanterns", title(chart.trackRecyclerView, 0));
        assertEquals("Mira Solenne", title(chart.artistRecyclerView, 0));
        assertEquals("Salt and Glass", title(chart.albumRecyclerView, 0));
        assertEquals("Harbour Evenings", title(chart.playlistRecyclerView, 0));

        // The flag comes from the country answer through Glide, independently of the sections, so
        // it has its own wait.
        Await.until("flag", () -> chart.flagImage.getDrawable() != null);
        assertEquals("Top music in Portugal", chart.mapTopText.getText().toString());
        assertEquals(View.VISIBLE, chart.locationBackground.getVisibility());
        // With a country found, the location background shows and the search icon, shown in the
        // failure case, stays hidden.
        assertEquals(View.GONE, chart.locationSearchIcon.getVisibility());
    }

    @Test
    public void refreshSeeAllAndTaps() throws Exception {
        ChartActivity chart = openChart();
        // The old adapters are kept so the reload is recognised by every adapter being replaced.
        Object[] before = {chart.trackAdapter, chart.artistAdapter, chart.albumAdapter, chart.playlistAdapter};
        // The activity's refresh listener is read from SwipeRefreshLayout's private mListener
        // field so a pull can be fired without a touch gesture.
        java.lang.reflect.Field field = SwipeRefreshLayout.class.getDeclaredField("mListener");
        field.setAccessible(true);
        // Set as a real pull would, so the later isRefreshing false shows the activity ended the
        // refresh.
        chart.swipeLayout.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) field.get(chart.swipeLayout)).onRefresh();
        Await.until("reload", () -> chart.trackAdapter != before[0] && chart.artistAdapter != before[1]
                && chart.albumAdapter != before[2] && chart.playlistAdapter != before[3]);
        assertFalse(chart.swipeLayout.isRefreshing());
        // Counts equal those before the refresh: the listener empties the lists first, so the
        // appended answers do not double them.
        assertEquals(5, chart.tracks.size());
        assertEquals(4, chart.albums.size());
        assertEquals(2, chart.playlists.size());
        assertEquals(3, chart.artists.size());

        Await.until("track row", () -> chart.trackRecyclerView.getChildCount() > 0);
        // Before see-all the row lays out only the tracks that fit, fewer than five.
        assertTrue(chart.trackRecyclerView.getChildCount() < 5);
        chart.seeAllTracksText.performClick();
        // After the switch to a two-column vertical grid every track gets a view.
        Await.until("all tracks shown", () -> chart.trackRecyclerView.getChildCount() == 5);
        assertEquals(GridLayoutManager.VERTICAL, ((GridLayoutManager) chart.trackRecyclerView.getLayoutManager()).getOrientation());
        chart.seeAllArtistsText.performClick();
        Await.until("all artists shown", () -> chart.artistRecyclerView.getChildCount() == 3);

        // Child 1 is the second track; its details intent must carry title, artist, album and
        // artist ids and the cover URL.
        chart.trackRecyclerView.getChildAt(1).performClick();
        Intent details = shadowOf(chart).getNextStartedActivity();
        assertEquals(ActivityTrendingTracksDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Lanterns & Tide", details.getStringExtra("title"));
        assertEquals("Mira Solenne", details.getStringExtra("artist"));
        assertEquals("2001", details.getStringExtra("albumID"));
        assertEquals("101", details.getStringExtra("artistID"));
        assertTrue(details.getStringExtra("coverIMG").endsWith("/images/amber"));

        // The third artist opens a screen with its name and id; an album id is sent too and only
        // checked for presence.
        chart.artistRecyclerView.getChildAt(2).performClick();
        Intent artist = shadowOf(chart).getNextStartedActivity();
        assertEquals("Dusk Harbour", artist.getStringExtra("artist"));
        assertEquals("103", artist.getStringExtra("artistID"));
        assertNotNull(artist.getStringExtra("albumID"));

        chart.searchButton.performClick();
        assertEquals(ActivityTrendingSearch.class.getName(), shadowOf(chart).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void sectionsWhoseRequestsFailStayHidden() {
        Await.web();
        // Every request the chart makes is expected to fail against this base, which drives each
        // section's error path.
        System.setProperty("stubs.web", "http://127.0.0.1:1");
        try {
            // Cleared so the count below sees only this activity's errors.
            ShadowLog.clear();
            ChartActivity chart = Robolectric.buildActivity(ChartActivity.class).setup().get();
            // The wait ends when five onError lines have been logged under tAG, one per failed
            // request.
            Await.until("five failed requests", () -> ShadowLog.getLogsForTag("tAG").stream()
                    .filter(log -> log.msg.startsWith("onError")).count() == 5);
            for (View view : new View[] {chart.trackCard, chart.artistCard, chart.albumCard, chart.playlistCard,
                    chart.worldMap, chart.locationBackground}) {
                assertEquals(View.GONE, view.getVisibility());
            }
            // The loader never goes away and the location search icon shows, the reverse of the
            // success case.
            assertEquals(View.VISIBLE, chart.loaderView.getVisibility());
            assertEquals(View.VISIBLE, chart.locationSearchIcon.getVisibility());
        } finally {
            // Called again so stubs.web points at the server for the tests that follow.
            Await.web();
        }
    }
}
