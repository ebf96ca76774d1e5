package app.artwork;

/**
 * Receives the artwork URL found by ArtworkLoadTask, on the main thread.
 */
public interface ArtworkCallback {
    void onArtworkLoaded(String url);
}
