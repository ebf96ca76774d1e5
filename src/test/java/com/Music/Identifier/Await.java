package com.Music.Identifier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Test helper: starts the web stand-in and runs the main looper until answers from background
 * threads have arrived.
 */
public final class Await {
    private Await() {
    }

    /** Starts the web stand-in once and points the app's requests at it (system property stubs.web). */
    public static void web() {
        standin.web.WebServer.start();
    }

    /** Runs the main looper (advancing its clock) until done holds; fails after ten seconds. */
    public static void until(String what, BooleanSupplier done) {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
