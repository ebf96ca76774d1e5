/*
 * Robolectric tests of the streaming-service buttons on the found-song screen, its bottom sheet
 * and the track-details screen. found() stores a title and artist in the "SongTitle" preferences
 * and starts FoundSongActivity, whose fragments are then looked up by type. openSheet() presses
 * play and waits until the sheet's look-ups have filled it. For each of the five services the
 * tests check the install prompt and store link while no app is installed, then, after
 * installAll(), the link that opens the song itself; other cases cover the artwork path, a sheet
 * closed early, ampersand titles and the artist handed over from track details.
 */
package com.Music.Identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ui.main.BottomSheetFragment;
import app.ui.main.FoundAvailableFragment;
import com.Music.Identifier.activity.ActivityTrendingTracksDetails;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class SongServicesTest {
    /**
     * BUTTONS and SERVICES are parallel arrays: button i pairs with row i, which holds the prompt
     * name, package, store link and song link in that order.
     */
    private static final int[] BUTTONS = {R.id.btn_apple, R.id.btn_deezer, R.id.btn_spotify, R.id.btn_vk, R.id.btn_yandex};
    /**
     * QUERY is artist then title with spaces as %20, the form expected in the Deezer, Spotify, VK
     * and Yandex links.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=", QUERY = "Mira%20Solenne%20Paper%20Lanterns";
    /** Per button: the name in the prompt, the app's package, its store link, the link it opens when installed. */
    private static final String[][] SERVICES = {
            {"Apple music", "com.apple.android.music", STORE + "com.apple.android.music&hl=en",
                    "apple-music://music.apple.com/pt/album/paper-lanterns/2001?i=3001"},
            {"Deezer", "deezer.android.app", STORE + "deezer.android.app", "https://www.deezer.com/search/" + QUERY},
            {"Spotify", "com.spotify.music", STORE + "com.spotify.music", "https://open.spotify.com/search/" + QUERY},
            {"VK", "com.vkontakte.android", STORE + "com.vkontakte.android", "https://vk.com/audio?q=" + QUERY},
            {"Yandex Music", "ru.yandex.music", STORE + "ru.yandex.music", "https://music.yandex.ru/search?text=" + QUERY}};
    private static final String VIDEO = "https://www.youtube.com/watch?v=mS1pLnt0440";

    private FragmentActivity activity;
    /**
     * Value of stubs.web after Await.web(); prefix of the expected cover and artwork URLs.
     */
    private String base;

    @Before
    public void setUp() {
        Await.web();
        base = System.getProperty("stubs.web");
    }

    private void found(String title, String artist) {
        // commit() writes synchronously, so both values are stored before setupActivity builds the
        // screen that reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences("SongTitle", 0).edit()
                .putString("song_title", title).putString("song_artist", artist).commit();
        activity = Robolectric.setupActivity(FoundSongActivity.class);
    }

    /**
     * Returns the first attached fragment of the given type, or null; tests use null to tell that
     * the sheet has closed.
     */
    private <T extends Fragment> T fragment(Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Play, then the sheet once its look-ups (cover, artwork, video) have answered. */
    private BottomSheetFragment openSheet() {
        // Clearing first means the "strstr" check below counts only entries from this sheet.
        ShadowLog.clear();
        activity.findViewById(R.id.PlayBtn).performClick();
        // Ready means the sheet exists, has both its video id and cover URL, and at least one
        // "strstr" log entry has appeared.
        Await.until("the sheet's look-ups", () -> fragment(BottomSheetFragment.class) != null
                && fragment(BottomSheetFragment.class).videoId != null && fragment(BottomSheetFragment.class).coverUrl != null
                && !ShadowLog.getLogsForTag("strstr").isEmpty());
        return fragment(BottomSheetFragment.class);
    }

    private String nextLink() {
        // The one-element array lets the lambda keep the intent it polled, since
        // getNextStartedActivity removes what it returns and a second call would not see it again.
        Intent[] next = new Intent[1];
        Await.until("a link opened", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        return next[0].getDataString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Adds a package for every service to the shadow package manager; nothing removes them, so all
     * later clicks in the test find the apps installed.
     */
    private void installAll() {
        for (String[] service : SERVICES) {
            PackageInfo app = new PackageInfo();
            app.packageName = service[1];
            shadowOf(activity.getPackageManager()).installPackage(app);
        }
    }

    @Test
    public void playOpensTheSheetWhoseServicesOpenTheSongOrAskForTheApp() {
        found("Paper Lanterns", "Mira Solenne");
        BottomSheetFragment sheet = openSheet();
        assertEquals("Paper Lanterns", text(sheet.getView(), R.id.top_txt));
        assertEquals(base + "/images/amber", sheet.coverUrl);
        sheet.getView().findViewById(R.id.btn_youtube).performClick();
        assertEquals(VIDEO, nextLink());
        // Opening the video closes the sheet; waiting here keeps the next openSheet from finding
        // the old fragment.
        Await.until("the sheet closes", () -> fragment(BottomSheetFragment.class) == null);

        // With no apps installed, each button rewrites both the install text and the sheet title
        // to the prompt and shows the install button, whose click opens the store page; all five
        // run on one sheet view.
        View root = openSheet().getView();
        for (int i = 0; i < BUTTONS.length; i++) {
            root.findViewById(BUTTONS[i]).performClick();
            assertEquals("Please install " + SERVICES[i][0], text(root, R.id.TextInstall));
            assertEquals("Please install " + SERVICES[i][0], text(root, R.id.top_txt));
            assertEquals(View.VISIBLE, root.findViewById(R.id.btn_install).getVisibility());
            root.findViewById(R.id.btn_install).performClick();
            assertEquals(SERVICES[i][2], nextLink());
        }

        installAll();
        for (int i = 0; i < BUTTONS.length; i++) {
            // Once apps are installed every opened link closes the sheet, so from the second
            // button on the test waits for the close and opens a fresh sheet.
            if (i > 0) {
                Await.until("the sheet closes", () -> fragment(BottomSheetFragment.class) == null);
                root = openSheet().getView();
            }
            root.findViewById(BUTTONS[i]).performClick();
            assertEquals(SERVICES[i][3], nextLink());
        }
    }

    @Test
    public void foundScreenButtonsOpenTheSongOrTheInstallDialog() {
        found("Paper Lanterns", "Mira Solenne");
        FoundAvailableFragment screen = fragment(FoundAvailableFragment.class);
        // The YouTube button is pressed only after the screen's video id is set.
        Await.until("the video id", () -> screen.videoId != null);
        activity.findViewById(R.id.btn_youtube).performClick();
        assertEquals(VIDEO, nextLink());

        for (int i = 0; i < BUTTONS.length; i++) {
            activity.findViewById(BUTTONS[i]).performClick();
            // On the found screen the prompt is a SweetAlertDialog; cancel must close it without
            // starting anything, and confirm must open the store link and close it.
            SweetAlertDialog dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
            assertEquals("Please install " + SERVICES[i][0], dialog.getContentText());
            dialog.getButton(SweetAlertDialog.BUTTON_CANCEL).performClick();
            assertFalse(dialog.isShowing());
            assertNull(shadowOf(activity).getNextStartedActivity());

            activity.findViewById(BUTTONS[i]).performClick();
            dialog = (SweetAlertDialog) ShadowDialog.getLatestDialog();
            dialog.getButton(SweetAlertDialog.BUTTON_CONFIRM).performClick();
            assertEquals(SERVICES[i][2], nextLink());
            assertFalse(dialog.isShowing());
        }

        installAll();
        for (int i = 0; i < BUTTONS.length; i++) {
            activity.findViewById(BUTTONS[i]).performClick();
            assertEquals(SERVICES[i][3], nextLink());
        }
    }

    @Test
    public void withoutADeezerMatchTheCoverComesFromTheArtworkLookup() {
        // "Nobody Known" leaves coverUrl null, and the sheet instead logs the artwork URL under
        // "strstr" twice; both entries must be the violet image at 600x600bb.
        found("Copper Sky", "Nobody Known");
        ShadowLog.clear();
        activity.findViewById(R.id.PlayBtn).performClick();
        Await.until("both artwork look-ups", () -> ShadowLog.getLogsForTag("strstr").size() == 2);
        BottomSheetFragment sheet = fragment(BottomSheetFragment.class);
        assertNull(sheet.coverUrl);
        for (ShadowLog.LogItem artwork : ShadowLog.getLogsForTag("strstr")) {
            assertEquals(base + "/images/violet/600x600bb.jpg", artwork.msg);
        }
        // The cover counts as shown once a BitmapDrawable is set on the album image.
        Await.until("the cover shows", () -> sheet.albumImage.getDrawable() instanceof BitmapDrawable);
    }

    /** Fault: the artwork answer of a closed sheet asked it for its activity and crashed. */
    @Test
    public void aLinkOpenedBeforeTheArtworkArrivesClosesTheSheetCleanly() {
        found("Paper Lanterns", "Mira Solenne");
        List<Runnable> lookups = new ArrayList<>();
        // The AsyncTask executor is replaced by lookups::add, so the sheet's look-ups are held and
        // run only when the test chooses.
        ShadowPausedAsyncTask.overrideExecutor(lookups::add);
        activity.findViewById(R.id.PlayBtn).performClick();
        Await.until("the sheet", () -> fragment(BottomSheetFragment.class) != null);
        fragment(BottomSheetFragment.class).getView().findViewById(R.id.btn_youtube).performClick();
        Await.until("the sheet closes", () -> fragment(BottomSheetFragment.class) == null);
        // Running the held look-ups after the sheet has closed, then idling the main looper,
        // delivers their answers to a detached sheet; the test passes if nothing throws.
        lookups.forEach(Runnable::run);
        shadowOf(Looper.getMainLooper()).idle(); // the artwork answer reaches the closed sheet
    }

    /** Fault: both Apple Music look-ups put artist and title into the URL unencoded, cut at the "&". */
    @Test
    public void appleMusicLooksUpATitleWithAnAmpersand() {
        found("Lanterns & Tide", "Mira Solenne");
        installAll();
        // The expected link carries the slug lanterns-tide and i=3002, unlike the Paper Lanterns
        // link, and both the found screen's button and the sheet's button must open it.
        String link = "apple-music://music.apple.com/pt/album/lanterns-tide/2001?i=3002";
        activity.findViewById(R.id.btn_apple).performClick();
        assertEquals(link, nextLink());
        openSheet().getView().findViewById(R.id.btn_apple).performClick();
        assertEquals(link, nextLink());
    }

    /** Fault: the track-details play button gave the sheet the title as artist. */
    @Test
    public void trackDetailsPlayGivesTheSheetTheArtist() {
        // Extras mirror what the details screen reads: title, artist, ids as strings and a cover
        // URL under base.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityTrendingTracksDetails.class)
                .putExtra("title", "Paper Lanterns").putExtra("artist", "Mira Solenne").putExtra("albumID", "2001")
                .putExtra("artistID", "101").putExtra("coverIMG", base + "/images/amber");
        activity = Robolectric.buildActivity(ActivityTrendingTracksDetails.class, intent).setup().get();
        installAll();
        openSheet().getView().findViewById(R.id.btn_deezer).performClick();
        // The Deezer link puts artist before title, so matching SERVICES[1][3] shows the sheet got
        // Mira Solenne as the artist.
        assertEquals(SERVICES[1][3], nextLink());
    }
}
