/*
 * Builds silent MP3 files of a given length and checks three things: that AudioCutter.load counts
 * their frames, that writeFile copies a millisecond range as whole frames, and that load returns
 * null or throws for unreadable or cancelled input.
 */
package app.main.core.media.sound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class AudioCutterTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * An empty ID3v2 tag, then MPEG-1 Layer III frames (32 kHz, 32 kbit/s, mono: 144 bytes, 36 ms)
     * that decode to silence.
     */
    public static File mp3(File file, int seconds) throws IOException {
        byte[] frame = {(byte) 0xff, (byte) 0xfb, 0x18, (byte) 0xc0};
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 0});
            // Frames per second are 32000 / 1152, truncated over the whole length, so 10 s gives
            // 277 frames and 1 s gives 27.
            for (int i = 0; i < seconds * 32000 / 1152; i++) {
                out.write(frame);
                out.write(new byte[140]);
            }
        }
        return file;
    }

    @Test
    public void writesTheFramesOfTheRange() throws Exception {
        AudioCutter song = AudioCutter.load(mp3(folder.newFile("a.mp3"), 10).getPath(), f -> true);
        assertEquals(277, song.numFrames);
        File clip = folder.newFile("clip.mp3");
        // 2000 ms is frame 55.6, 7000 ms frame 194.4: frames 56 to 193
        song.writeFile(clip, 2000, 5000);
        assertEquals(138, AudioCutter.load(clip.getPath(), f -> true).numFrames);
        // A range past the end stops at the last frame
        song.writeFile(clip, 9000, 5000);
        // From 9000 ms, which is frame 250, only frames 250 to 276 remain; the expected length
        // counts their 144 bytes each and no tag.
        assertEquals(27 * 144, clip.length());
    }

    @Test
    public void unreadableFilesGiveNullAndCancelStops() throws Exception {
        File song = mp3(folder.newFile("a.mp3"), 1);
        // The same frames under a .wav name are expected to give null, and so is an empty file.
        assertNull(AudioCutter.load(mp3(folder.newFile("b.wav"), 1).getPath(), f -> true));
        assertNull(AudioCutter.load(folder.newFile("empty.mp3").getPath(), f -> true));
        // The progress listener returns false once the fraction reaches one half, and load is
        // expected to throw IOException then.
        assertThrows(IOException.class, () -> AudioCutter.load(song.getPath(), f -> f < 0.5));
    }
}
