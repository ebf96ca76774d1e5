/*
 * Exercises the identify screen end to end. hear installs a Robolectric audio source that feeds
 * every recorder a sine tone, and the tests tap or long-press start and wait for a found song, no
 * match, a cancel or auto mode's service. The gate latch holds the recorder's reads, so a test can
 * cancel or leave mid-listen and then release the reads to watch the recorder being released.
 */
package com.Music.Identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.media.AudioRecord;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import app.ui.main.HomeFragment2;
import com.Music.Identifier.util.broadcastrecevier.NotificationService;
import com.acrcloud.rec.ACRCloudResult;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

/** Identify screen: a tap listens and names the tone heard; a long press runs auto mode. */
@RunWith(RobolectricTestRunner.class)
public class IdentifyTest {
    private Application app;
    /**
     * Kept so a test can take the screen through pause, stop and destroy.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private volatile AudioRecord microphone; // the recorder last read
    /**
     * Count zero means open, so reads pass until tapStartAndHold installs a closed latch; volatile
     * because the recorder's thread reads it.
     */
    private volatile CountDownLatch gate = new CountDownLatch(0); // holds the microphone's reads while closed

    @Before
    public void start() {
        Await.web();
        ShadowChoreographer.setPaused(true); // frames only as the clock moves: the screen's animations never end
        app = RuntimeEnvironment.getApplication();
        // Granted before the screen is built, since identifying records audio.
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
    }

    /** The microphone hears a sine of this frequency (the app records at 8000 Hz). */
    private void hear(double hz) {
        // A one-element array lets the anonymous source advance the sample index across reads,
        // keeping the sine continuous between buffers.
        long[] sample = {0};
        ShadowAudioRecord.AudioRecordSource tone = new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInShortArray(short[] buffer, int offset, int size, boolean blocking) {
                try {
                    // Blocks only the recorder's thread; the main looper keeps running.
                    gate.await();
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
                for (int j = offset; j < offset + size; j++) {
                    // Sample n is 12000·sin(2π·hz·n/8000), inside the short range of ±32767; at
                    // 440 Hz one period spans about 18.2 samples.
                    buffer[j] = (short) (12000 * Math.sin(2 * Math.PI * hz * sample[0]++ / 8000));
                }
                return size;
            }
        };
        // Called for each recorder the app reads, so microphone tracks the newest one.
        ShadowAudioRecord.setSourceProvider(record -> {
            microphone = record;
            return tone;
        });
    }

    private TextView text() {
        return activity.findViewById(R.id.Listening);
    }

    private void tapStart() {
        activity.findViewById(R.id.StartBtn).performClick();
    }

    private Intent awaitStartedActivity() {
        // Peeking leaves the intent in place for the get below.
        Await.until("a started screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    /** Listens until the microphone is being read, holding its reads. */
    private void tapStartAndHold() {
        // Cleared so the wait below ends only for the recorder this tap opens.
        microphone = null;
        gate = new CountDownLatch(1);
        tapStart();
        Await.until("the microphone read", () -> microphone != null);
    }

    /** Lets the held reads go, waits until the recorder is released, then runs what was posted. */
    private void releaseAndAwaitRecorderReleased() {
        gate.countDown();
        // Release puts a recorder in STATE_UNINITIALIZED, which shows the recognition stopped it.
        Await.until("the recorder released", () -> microphone != null && microphone.getState() == AudioRecord.STATE_UNINITIALIZED);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void tapIdentifiesTheToneAndShowsTheSong() {
        hear(1320); // catalog: "Copper Sky" by The Velvet Orchard
        tapStart();
        // The label switches at once while the recognition runs off the main thread.
        assertEquals(activity.getString(R.string.listening), text().getText().toString());
        assertEquals(View.GONE, MainActivity.navigationView.getVisibility());

        Intent found = awaitStartedActivity();
        assertEquals(FoundSongActivity.class.getName(), found.getComponent().getClassName());
        // Opening the song finishes the identify screen.
        assertTrue(activity.isFinishing());
        FoundSongActivity song = Robolectric.buildActivity(FoundSongActivity.class, found).setup().get();
        TextView title = song.findViewById(R.id.SongTitle);
        Await.until("the title", () -> "Copper Sky".contentEquals(title.getText()));
        assertEquals("The Velvet Orchard", ((TextView) song.findViewById(R.id.SongArtist)).getText().toString());
    }

    @Test
    public void noMatchShowsNoMusicFoundAndAnotherTapListensAgain() {
        hear(3000); // no catalog track: the service answers 1001
        tapStart();
        Await.until("no music found", () -> activity.getString(R.string.NoMusicFound).contentEquals(text().getText()));
        // A miss brings the navigation back, and the screen takes a new tap.
        assertEquals(View.VISIBLE, MainActivity.navigationView.getVisibility());

        // Replaces the provider, so the next recorder hears the new tone.
        hear(440); // "Paper Lanterns"
        tapStart();
        assertEquals(activity.getString(R.string.listening), text().getText().toString());
        Intent found = awaitStartedActivity();
        assertEquals(FoundSongActivity.class.getName(), found.getComponent().getClassName());
    }

    @Test
    public void tapWhileListeningOrLeavingCancelsTheRecognition() {
        hear(880); // "Lanterns & Tide"
        tapStartAndHold();
        // A second tap while reads are held cancels, and the label returns straight to
        // tap-to-start.
        tapStart();
        assertEquals(activity.getString(R.string.tapToStart), text().getText().toString());
        View progress = activity.findViewById(R.id.custom_progress);
        // Cleared so the check after release shows whether the progress view kept drawing.
        shadowOf(progress).clearWasInvalidated();
        releaseAndAwaitRecorderReleased();
        assertFalse("the progress animation ended with the stop", shadowOf(progress).wasInvalidated());
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(activity.getString(R.string.tapToStart), text().getText().toString());

        // Leaving the screen while listening: nothing arrives at the gone screen.
        tapStartAndHold();
        controller.pause().stop().destroy();
        releaseAndAwaitRecorderReleased();
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    /** Faults: a result with several matches opened the song once per match; one that also carried audio threw. */
    @Test
    public void aResultWithSeveralMatchesOpensTheFirstSongOnce() {
        // onResult is called directly with a built result, so no microphone is involved.
        HomeFragment2 home = (HomeFragment2) activity.getSupportFragmentManager().getFragments().get(0);
        String copper = "{\"title\":\"Copper Sky\",\"album\":{\"name\":\"Copper Sky\"},\"artists\":[{\"name\":\"The Velvet Orchard\"}]}";
        String paper = "{\"title\":\"Paper Lanterns\",\"album\":{\"name\":\"Salt and Glass\"},\"artists\":[{\"name\":\"Mira Solenne\"}]}";
        ACRCloudResult result = new ACRCloudResult("{\"status\":{\"code\":0},\"metadata\":{\"music\":[" + copper + "," + paper + "]}}");
        // The test passes only if a result that carries audio bytes is handled without throwing.
        result.audio = new byte[16];
        home.onResult(result);
        assertEquals(FoundSongActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        // A second started activity would mean one screen per match.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("Copper Sky", app.getSharedPreferences("SongTitle", 0).getString("song_title", ""));
    }

    @Test
    public void longPressRunsAutoModeInTheForegroundUntilClosed() {
        hear(3000);
        View start = activity.findViewById(R.id.StartBtn);
        View close = activity.findViewById(R.id.closeauto);
        // Drains stops recorded at the screen's start, so the stop checked after close is the one
        // close causes.
        while (shadowOf(app).getNextStoppedService() != null) {
            // the screen's start stops a service left running
        }
        start.performLongClick();
        assertEquals(activity.getString(R.string.autoModeActive), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, close.getVisibility());
        assertFalse(start.isEnabled());

        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(NotificationService.class.getName(), started.getComponent().getClassName());
        // The service is built from its intent and given one start command so its foreground
        // notification can be read.
        NotificationService service = Robolectric.buildService(NotificationService.class, started).create().startCommand(0, 1).get();
        Notification notification = shadowOf(service).getLastForegroundNotification();
        assertEquals(activity.getString(R.string.autoModeActive), notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Auto mode keeps listening; with the 3000 Hz tone a round ends in no music found.
        Await.until("an auto recognition", () -> activity.getString(R.string.NoMusicFound).contentEquals(text().getText()));

        close.performClick();
        assertEquals(NotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(View.GONE, close.getVisibility());
        assertTrue(start.isEnabled());
        // The gate is already open here, so this only waits for the auto thread's recorder to be
        // released.
        releaseAndAwaitRecorderReleased(); // the auto thread's last recording
        assertEquals(activity.getString(R.string.tapToStart), text().getText().toString());
    }
}
