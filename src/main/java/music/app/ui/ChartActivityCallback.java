package music.app.ui;

/** What the chart hands the ad SDK's start: nothing to do. */
public enum ChartActivityCallback {
    INSTANCE
}
