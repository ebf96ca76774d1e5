/*
 * Checks the history list that recognitions fill. The recognized helper writes the preferences a
 * recognition leaves and opens the found-song screen, which is expected to save the song. Each
 * test then opens history from the main screen and checks row order, reopening a song by tap,
 * swipe deletion in the database table and the empty view.
 */
package com.Music.Identifier;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.data.DatabaseHelper;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class HistoryTest {
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Frames only as the clock moves: the identify screen restarts its hint animation on end.
        ShadowChoreographer.setPaused(true);
        Await.web();
    }

    /** The state HomeFragment2.f leaves after a recognition, then the found-song screen it opens. */
    private void recognized(String title, String artist) {
        // apply updates the in-memory preferences at once, so the screen built next already reads
        // these values.
        app.getSharedPreferences("SongTitle", 0).edit().putString("song_title", title).putString("song_artist", artist).apply();
        app.getSharedPreferences("savedTORecent", 0).edit().putString("savedTORecent", "Yes").apply();
        showFoundSong();
    }

    private void showFoundSong() {
        // "No" marks this visit as coming from a recognition; a tap on a history row sends "Yes",
        // as the first test checks.
        Intent intent = new Intent(app, FoundSongActivity.class).putExtra("fromAdapter", "No");
        Robolectric.buildActivity(FoundSongActivity.class, intent).setup();
        // One second of main-looper time lets the screen's posted work run before the next step.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /**
     * With rows 0 the wait ends as soon as the empty list is attached.
     */
    private static RecyclerView openHistory(MainActivity main, int rows) {
        main.findViewById(R.id.nav_history).performClick();
        Await.until(rows + " rows", () -> main.findViewById(R.id.recyclerview) != null
                && ((RecyclerView) main.findViewById(R.id.recyclerview)).getChildCount() == rows);
        return main.findViewById(R.id.recyclerview);
    }

    private static String title(RecyclerView list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.historyTitle)).getText().toString();
    }

    @Test
    public void recognizedSongIsSavedOnceOnTopAndOpensOnTap() {
        recognized("Paper Lanterns", "Mira Solenne");
        recognized("Copper Sky", "The Velvet Orchard");
        // A visit with no new recognition must add no row: the list still has two.
        showFoundSong();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openHistory(main, 2);
        // Newest first: the later recognition is row 0.
        assertEquals("Copper Sky", title(list, 0));
        assertEquals("Paper Lanterns", title(list, 1));

        // The tap reopens the found-song screen marked as from the list and rewrites the SongTitle
        // preferences with that row's song.
        list.getChildAt(1).performClick();
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(FoundSongActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("Yes", opened.getStringExtra("fromAdapter"));
        assertEquals("Paper Lanterns", app.getSharedPreferences("SongTitle", 0).getString("song_title", ""));
        assertEquals("Mira Solenne", app.getSharedPreferences("SongTitle", 0).getString("song_artist", ""));
    }

    @Test
    public void swipeDeletesTheSong() throws Exception {
        recognized("Paper Lanterns", "Mira Solenne");
        recognized("Copper Sky", "The Velvet Orchard");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = openHistory(main, 2);

        // The swipe is made by calling the helper's callback directly, read from its private
        // mCallback field.
        Field callback = ItemTouchHelper.class.getDeclaredField("mCallback");
        callback.setAccessible(true);
        // attachToRecyclerView adds the helper as an item decoration, here expected to be the
        // first.
        ItemTouchHelper helper = (ItemTouchHelper) list.getItemDecorationAt(0);
        ((ItemTouchHelper.Callback) callback.get(helper)).onSwiped(list.findViewHolderForAdapterPosition(0), ItemTouchHelper.LEFT);

        Await.until("one row left", () -> list.getChildCount() == 1);
        assertEquals("Paper Lanterns", title(list, 0));
        // The row must be gone from the musicFinderList table too, not only from the adapter.
        assertEquals(1, DatabaseUtils.queryNumEntries(new DatabaseHelper(app).getReadableDatabase(), "musicFinderList"));
    }

    @Test
    public void noSongsShowsTheEmptyView() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        openHistory(main, 0);
        // Zero children only shows the list is attached; the not-found layout marks the empty
        // state.
        assertEquals(View.VISIBLE, main.findViewById(R.id.layNotFound).getVisibility());
    }
}
