package app.util;

import java.io.File;
import java.util.Locale;

/**
 * Where the videos are kept, and how times are shown.
 */
public class MediaUtils {
    // Movies/PhotoVideoMaker in external storage, set when the app starts: the root that
    // res/xml/file_paths.xml shares.
    public static File videoDir;

    /**
     * Milliseconds as m:ss, or h:mm:ss from one hour on.
     */
    public static String formatTime(long millis) {
        long seconds = millis / 1000;
        if (seconds >= 3600) {
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60);
        }
        return String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60);
    }

    public static boolean deleteFile(File file) {
        return file.delete();
    }
}
