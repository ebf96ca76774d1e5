package app.music.identifier.listener;

/** What the search screen hands the ad SDK's start: nothing to do. */
public enum SearchConfig {
    INSTANCE
}
