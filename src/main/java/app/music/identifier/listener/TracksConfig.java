package app.music.identifier.listener;

/** What the track details screen hands the ad SDK's start: nothing to do. */
public enum TracksConfig {
    INSTANCE
}
