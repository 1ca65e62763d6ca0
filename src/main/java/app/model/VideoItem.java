package app.model;

/**
 * A video made by the app, as the album lists it.
 */
public class VideoItem {
    public String path;
    public String name;
    public long dateModified;
    public long duration;
}
