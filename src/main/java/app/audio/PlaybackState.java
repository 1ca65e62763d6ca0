package app.audio;

/**
 * When the song player last finished.
 */
public class PlaybackState {
    public static long lastCompletionTime;
}
