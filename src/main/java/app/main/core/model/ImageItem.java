package app.main.core.model;

/**
 * A photo on the device; selectionCount is how many times it stands in the selection.
 */
public class ImageItem {
    public String path;
    public String folderName;
    public int selectionCount;
}
