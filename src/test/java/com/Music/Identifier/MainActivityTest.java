/*
 * Robolectric tests of the main screen. The first walks the bottom navigation from the identify
 * screen to history and back, then checks that the chart and about items start their activities,
 * the chart item also finishing the main screen. The second checks that record-audio permission is
 * requested on launch only while it is not yet granted.
 */
package com.Music.Identifier;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void setUp() {
        // Frames only as the clock moves: the identify screen restarts its hint animation on end.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void startsOnIdentifyAndNavigates() {
        // setup() drives the activity through create, start and resume, so the label and
        // navigation views exist before the first assertion.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("Tap to start", ((TextView) main.findViewById(R.id.Listening)).getText().toString());
        // navigationView is read as a static field of MainActivity, not through this instance.
        assertEquals(View.VISIBLE, MainActivity.navigationView.getVisibility());
        assertEquals("History", ((TextView) main.findViewById(R.id.nav_history)).getText().toString());

        main.findViewById(R.id.nav_history).performClick();
        // The history fragment does not replace the identify screen at once, so the test waits for
        // the list view before checking that the identify label is gone.
        Await.until("history list", () -> main.findViewById(R.id.recyclerview) != null);
        assertNull(main.findViewById(R.id.Listening));

        main.findViewById(R.id.nav_identify).performClick();
        Await.until("identify screen", () -> main.findViewById(R.id.Listening) != null);

        main.findViewById(R.id.nav_chart).performClick();
        // getNextStartedActivity removes the intent it returns, so each call sees only the intent
        // from the click just before it.
        assertEquals(ChartActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        main.findViewById(R.id.nav_about).performClick();
        assertEquals(AboutActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void asksForTheMicrophoneOnlyWhenNotGranted() {
        MainActivity first = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNotNull(shadowOf(first).getLastRequestedPermission());
        assertArrayEquals(new String[]{Manifest.permission.RECORD_AUDIO},
                shadowOf(first).getLastRequestedPermission().requestedPermissions);

        // The grant is on the application, so only activities built after it see the permission;
        // the second activity must not ask again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        MainActivity granted = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertNull(shadowOf(granted).getLastRequestedPermission());
    }
}
