package app.main.core.media.sound;

import java.io.File;
import java.io.IOException;

// SKELETON (job 7)
public class AudioCutter {
    public interface ProgressCallback {
        boolean onProgress(double fractionComplete);
    }

    public static AudioCutter load(String path, ProgressCallback progressCallback) throws IOException {
        return null;
    }

    public void writeFile(File outputFile, int startMs, int lengthMs) throws IOException {
    }
}
