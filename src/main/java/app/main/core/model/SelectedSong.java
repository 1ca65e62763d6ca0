package app.main.core.model;

/**
 * The trimmed song that goes into the video.
 */
public class SelectedSong {
    public String path;
    public int durationMs;
}
