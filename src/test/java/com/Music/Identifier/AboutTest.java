/*
 * Checks the about screen reached from the main screen's navigation. It checks that the web view's
 * HTML holds the app description and the font file, and checks the version text. It also checks
 * that the site row opens a VIEW intent, and that back starts the main screen while finishing the
 * about screen.
 */
package com.Music.Identifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Before
    public void setUp() {
        // Frames only as the clock moves: the identify screen's hint never ends.
        ShadowChoreographer.setPaused(true);
    }

    @Test
    public void aboutShowsTheAppAndLinksOut() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.nav_about).performClick();
        // Robolectric only records the intent the tap sends, so that intent is built into a real
        // AboutActivity here.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        ShadowWebView.LoadDataWithBaseURL page = shadowOf((WebView) about.findViewById(R.id.appDescripton)).getLastLoadDataWithBaseURL();
        // The description must sit inside the body tag of the loaded HTML, and the page must name
        // the bundled font file.
        assertTrue(page.data.contains("<body>" + about.getString(R.string.app_description) + "</body>"));
        assertTrue(page.data.contains("Poppins-Regular_0.ttf"));
        assertEquals("V2.0.0", ((TextView) about.findViewById(R.id.version_name)).getText().toString());

        about.findViewById(R.id.acrCloudRel).performClick();
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        assertEquals("https://www.acrcloud.com", site.getDataString());

        about.findViewById(R.id.Back).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        // Back both starts the main screen and finishes this one.
        assertTrue(about.isFinishing());
    }
}
