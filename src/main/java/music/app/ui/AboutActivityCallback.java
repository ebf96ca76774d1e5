package music.app.ui;

/** What the about screen hands the ad SDK's start: nothing to do. */
public enum AboutActivityCallback {
    INSTANCE
}
