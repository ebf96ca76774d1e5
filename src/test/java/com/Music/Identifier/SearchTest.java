/*
 * Robolectric tests of the trending search screen. submit() enters a query through the search view
 * and waits until the loader is hidden, the artist and album cards show, and each of the three
 * sections has either a new adapter or its not-found text visible. names() then flattens the
 * result lists for one ordered comparison. The tests cover matching queries, pull-to-refresh
 * repeating a query, a query that matches nothing, and a search whose requests cannot connect.
 */
package com.Music.Identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.Music.Identifier.activity.ActivityTrendingSearch;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Before
    public void setUp() {
        // Frames only as the clock moves: the search loader never ends.
        ShadowChoreographer.setPaused(true);
    }

    /**
     * The three adapters are captured before submitting, and identity comparison tells a fresh
     * answer from the previous query's; a section that ends with its not-found text shown counts
     * as answered even when its adapter is unchanged.
     */
    private static void submit(ActivityTrendingSearch search, String query) {
        Object[] before = {search.trackAdapter, search.artistAdapter, search.albumAdapter};
        // Passing true submits the query, starting the search as a keyboard submit would.
        search.searchView.setQuery(query, true);
        Await.until("answers to " + query, () -> search.loaderImage.getVisibility() == View.GONE
                && search.artistCard.getVisibility() == View.VISIBLE && search.albumCard.getVisibility() == View.VISIBLE
                && (search.trackAdapter != before[0] || search.trackNotFoundText.getVisibility() == View.VISIBLE)
                && (search.artistAdapter != before[1] || search.artistNotFoundText.getVisibility() == View.VISIBLE)
                && (search.albumAdapter != before[2] || search.albumNotFoundText.getVisibility() == View.VISIBLE));
    }

    /**
     * Tracks come first as "title / artist", then artists by name, then albums as "title /
     * artist"; for "dusk" that is two tracks, one artist and two albums, so order as well as
     * content is checked.
     */
    private static List<String> names(ActivityTrendingSearch search) {
        List<String> names = new ArrayList<>();
        search.tracks.forEach(track -> names.add(track.title + " / " + track.artist));
        search.artists.forEach(artist -> names.add(artist.name));
        search.albums.forEach(album -> names.add(album.title + " / " + album.artist));
        return names;
    }

    @Test
    public void aQueryShowsOnlyWhatMatches() throws Exception {
        Await.web();
        ActivityTrendingSearch search = Robolectric.buildActivity(ActivityTrendingSearch.class).setup().get();
        // Before any query the track section is hidden.
        assertEquals(View.GONE, search.trackCard.getVisibility());

        submit(search, "dusk");
        assertEquals(List.of("Glasshouse Interlude / Dusk Harbour", "Last Ferry Home / Dusk Harbour", "Dusk Harbour",
                "Night Ferries / Dusk Harbour", "Last Ferry Home / Dusk Harbour"), names(search));
        assertEquals(View.GONE, search.noDataLayout.getVisibility());
        assertEquals(View.VISIBLE, search.seeAllTracksText.getVisibility());
        assertEquals(View.GONE, search.trackNotFoundText.getVisibility());

        submit(search, "copper sky");
        assertEquals(List.of("Copper Sky / The Velvet Orchard", "Copper Sky / The Velvet Orchard"), names(search));
        // names holds two entries, one track and one album (no artist line), and the track
        // recycler must agree with one item.
        assertEquals(1, search.trackRecycler.getAdapter().getItemCount());

        // pull-to-refresh, enabled by the submit, runs the same query again without doubling the lists
        assertTrue(search.refreshLayout.isEnabled());
        // The refresh listener is taken from SwipeRefreshLayout's private mListener field by
        // reflection, and onRefresh is called directly instead of simulating a pull gesture.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        Object[] shown = {search.trackAdapter, search.albumAdapter};
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(search.refreshLayout)).onRefresh();
        // Both the track and album adapters must be replaced; the equality below with the earlier
        // list then shows the refresh replaced the results rather than appending to them.
        Await.until("refreshed", () -> search.trackAdapter != shown[0] && search.albumAdapter != shown[1]);
        assertEquals(List.of("Copper Sky / The Velvet Orchard", "Copper Sky / The Velvet Orchard"), names(search));
    }

    @Test
    public void aQueryMatchingNothingShowsEachNotFoundText() {
        Await.web();
        ActivityTrendingSearch search = Robolectric.buildActivity(ActivityTrendingSearch.class).setup().get();
        submit(search, "zzz");
        // "zzz" leaves the track, artist and album lists all empty.
        assertEquals(List.of(), names(search));
        for (View text : new View[] {search.trackNotFoundText, search.artistNotFoundText, search.albumNotFoundText}) {
            assertEquals(View.VISIBLE, text.getVisibility());
        }
        // With nothing to show, every see-all link stays hidden.
        for (View text : new View[] {search.seeAllTracksText, search.seeAllArtistsText, search.seeAllAlbumsText}) {
            assertEquals(View.GONE, text.getVisibility());
        }
    }

    /** Fault: a failed track search left the loader and the pull-to-refresh spinner running. */
    @Test
    public void aFailedSearchEndsTheLoaderAndTheRefresh() {
        Await.web();
        ActivityTrendingSearch search = Robolectric.buildActivity(ActivityTrendingSearch.class).setup().get();
        // Loopback port 1 normally has nothing listening, so requests made after this point fail
        // to connect; the property is set only after the activity is built.
        System.setProperty("stubs.web", "http://127.0.0.1:1");
        try {
            // The spinner is turned on by hand so the wait below can see the failure path switch
            // it off as well as hide the loader.
            search.refreshLayout.setRefreshing(true);
            search.searchView.setQuery("dusk", true);
            Await.until("the failed search ends", () -> search.loaderImage.getVisibility() == View.GONE
                    && !search.refreshLayout.isRefreshing());
        } finally {
            // Await.web() sits in finally so it runs even when the wait above fails.
            Await.web();
        }
    }
}
