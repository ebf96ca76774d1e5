/*
 * Robolectric tests of the track-details screen, built from the extras a chart tap passes and
 * moved through its pager: page 1 lyrics, 2 video, 3 artist, 4 album. Each page fills
 * asynchronously, so the tests wait on visible text or laid-out rows before asserting. Cases cover
 * a full track, an album tap with artist id 0 and no lyrics, the swipe box following the page, and
 * an ampersand title together with restarting the screen while the album page is shown.
 */
package com.Music.Identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.main.BottomSheetFragment;
import com.Music.Identifier.activity.ActivityTrendingTracksDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TrackDetailsTest {

    @Before
    public void setUp() {
        Await.web();
    }

    /** The screen as a chart tap opens it (VideoClickListener.open's extras), cover from the web stand-in. */
    private static ActivityController<ActivityTrendingTracksDetails> open(String title, String artist, int albumId, int artistId, String cover) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTrendingTracksDetails.class)
                .putExtra("title", title).putExtra("artist", artist).putExtra("albumID", String.valueOf(albumId))
                .putExtra("artistID", String.valueOf(artistId)).putExtra("coverIMG", System.getProperty("stubs.web") + "/images/" + cover);
        return Robolectric.buildActivity(ActivityTrendingTracksDetails.class, intent).setup();
    }

    private static void page(ActivityTrendingTracksDetails details, int position) {
        // false jumps straight to the page without animation; idling the main looper then runs the
        // page-change work before the test checks anything.
        details.viewPager.setCurrentItem(position, false);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The rows laid out in a list, and the title of its first row. */
    private static String rows(Activity activity, int id) {
        // Encodes the laid-out rows as "count title", e.g. "2 Paper Lanterns", or just "0" for an
        // empty list; it counts child views, not adapter items.
        RecyclerView list = activity.findViewById(id);
        return list.getChildCount() == 0 ? "0" : list.getChildCount() + " "
                + ((TextView) list.getChildAt(0).findViewById(R.id.txt_title)).getText();
    }

    /**
     * True as soon as any BottomSheetFragment is attached to the screen.
     */
    private static boolean sheetShown(ActivityTrendingTracksDetails details) {
        for (Fragment fragment : details.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BottomSheetFragment) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void showsTheTappedTrackOnEveryPage() {
        ActivityTrendingTracksDetails details = open("Paper Lanterns", "Mira Solenne", 2001, 101, "amber").get();
        assertEquals("Paper Lanterns", text(details, R.id.SongTitle));
        assertEquals("Mira Solenne", text(details, R.id.SongArtist));
        details.findViewById(R.id.PlayBtn).performClick();
        Await.until("the bottom sheet", () -> sheetShown(details));

        page(details, 1);
        Await.until("the lyrics", () -> text(details, R.id.lyricsTxt).startsWith("Paper lanterns on the water\nCarry every word"));

        page(details, 2);
        Await.until("the video", () -> text(details, R.id.YtTitle).equals("Mira Solenne - Paper Lanterns (Official Video)"));
        // Clearing first means the intent read next can only come from the video row click.
        shadowOf(details).clearNextStartedActivities();
        details.findViewById(R.id.ytRel).performClick();
        Intent watch = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("https://www.youtube.com/watch?v=mS1pLnt0440", watch.getDataString());

        page(details, 3);
        // "Fan: 48210" marks that the artist answer arrived; the name is then checked without
        // waiting.
        Await.until("the artist", () -> text(details, R.id.fan).equals("Fan: 48210"));
        assertEquals("Mira Solenne", text(details, R.id.title_big));
        Await.until("top tracks", () -> rows(details, R.id.topSong_RecyclerView).equals("2 Paper Lanterns"));
        Await.until("albums", () -> rows(details, R.id.topAlbum_RecyclerView).equals("1 Salt and Glass"));

        page(details, 4);
        Await.until("the album", () -> text(details, R.id.album_type).equals("Type: album"));
        assertEquals("Salt and Glass", text(details, R.id.album_title_big));
        assertEquals("Label Album: Quiet Field Records", text(details, R.id.album_label));
        assertEquals("Released: 2019-04-12", text(details, R.id.album_released));
        // totalCount gives the album's track number as text; the row wait below checks the list
        // itself.
        assertEquals("• 2 Total Tracks Available:", text(details, R.id.totalCount));
        Await.until("the album's tracks", () -> rows(details, R.id.album_RecyclerView).equals("2 Paper Lanterns"));

        details.findViewById(R.id.Back).performClick();
        // Back starts the chart screen and finishes the details screen.
        assertEquals(ChartActivity.class.getName(), shadowOf(details).getNextStartedActivity().getComponent().getClassName());
        assertTrue(details.isFinishing());
    }

    /** An album tap passes artist id 0, and the album's one track has no lyrics: the other pages still fill. */
    @Test
    public void albumTapWithoutLyricsOrArtist() {
        ActivityTrendingTracksDetails details = open("Night Ferries", "Dusk Harbour", 2003, 0, "grey").get();
        page(details, 1);
        Await.until("the lyrics answer", () -> text(details, R.id.lyricsTxt).equals("No Lyrics Found"));

        page(details, 4);
        Await.until("the album", () -> rows(details, R.id.album_RecyclerView).equals("1 Glasshouse Interlude"));
        page(details, 3);
        // When the artist answer brings nothing there is no visible change to wait for, so the
        // test waits one second of wall time, then checks that the title and both lists are still
        // empty.
        long answered = System.currentTimeMillis() + 1000;
        Await.until("the artist answers", () -> System.currentTimeMillis() > answered);
        assertEquals("", text(details, R.id.title_big));
        assertEquals("0", rows(details, R.id.topSong_RecyclerView));
        assertEquals("0", rows(details, R.id.topAlbum_RecyclerView));
    }

    /** The swipe box hides once the cover is in; the lyrics page brings it back over the blurred cover, the video page hides it. */
    @Test
    public void swipeBoxFollowsThePage() {
        ActivityTrendingTracksDetails details = open("Copper Sky", "The Velvet Orchard", 2002, 102, "violet").get();
        // The swipe box starts visible and goes GONE once the cover is in, which is the signal
        // waited for here.
        Await.until("the cover", () -> details.swipeBox.getVisibility() == View.GONE);

        page(details, 1);
        // On the lyrics page the swipe box returns together with the blurred cover.
        assertEquals(View.VISIBLE, details.swipeBox.getVisibility());
        assertEquals(View.VISIBLE, details.blurredCoverImage.getVisibility());
        page(details, 2);
        assertEquals(View.GONE, details.swipeBox.getVisibility());
        page(details, 0);
        assertEquals(View.VISIBLE, details.swipeBox.getVisibility());
        assertEquals(View.GONE, details.blurredCoverImage.getVisibility());
    }

    /** Faults: the lyrics search put title and artist into the URL unencoded, cut at the "&"; the album page, started again, listed its tracks twice. */
    @Test
    public void lyricsOfATitleWithAnAmpersandAndTheAlbumStartedAgain() {
        ActivityController<ActivityTrendingTracksDetails> controller = open("Lanterns & Tide", "Mira Solenne", 2001, 101, "amber");
        ActivityTrendingTracksDetails details = controller.get();
        page(details, 1);
        Await.until("the lyrics", () -> text(details, R.id.lyricsTxt).startsWith("The northern tide is calling"));

        page(details, 4);
        Await.until("the album's tracks", () -> rows(details, R.id.album_RecyclerView).startsWith("2 "));
        // Clearing the log means only entries logged after the restart count; a loadAlbumDetails
        // message containing record_type marks the album answer arriving again.
        ShadowLog.clear();
        // A full pause-to-resume cycle on the same activity instance makes the album page load
        // once more.
        controller.pause().stop().restart().start().resume();
        Await.until("the album again", () -> ShadowLog.getLogsForTag("loadAlbumDetails").stream()
                .anyMatch(log -> log.msg.contains("record_type")));
        assertEquals("• 2 Total Tracks Available:", text(details, R.id.totalCount));
        // Two adapter items rather than four show the reload replaced the track list instead of
        // appending to it.
        assertEquals(2, ((RecyclerView) details.findViewById(R.id.album_RecyclerView)).getAdapter().getItemCount());
    }
}
