package app.main.core.media.sound;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * An MP3 file read as its MPEG audio Layer III frames: where each frame lies in the file, and one
 * gain per frame for the waveform. A clip is written by copying the frames of a time range, with no
 * re-encoding.
 */
public class AudioCutter {
    public interface ProgressCallback {
        boolean onProgress(double fractionComplete);
    }

    // Layer III bitrates in kbit/s by header index, for MPEG-1 and for MPEG-2 / 2.5
    private static final int[] BITRATES_MPEG1 = {0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 0};
    private static final int[] BITRATES_MPEG2 = {0, 8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160, 0};
    // MPEG-1 sample rates by header index; MPEG-2 halves them and MPEG-2.5 quarters them
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000, 0};

    public File inputFile;
    public int sampleRate;
    public int samplesPerFrame;
    public int numFrames;
    public int[] frameOffsets;
    public int[] frameLengths;
    // The global gain (0-255) of each frame's first granule, which follows its loudness
    public int[] frameGains;

    /**
     * Reads an .mp3 file; null for another extension or a file with no MP3 frame. Throws when the
     * callback returns false.
     */
    public static AudioCutter load(String path, ProgressCallback progressCallback) throws IOException {
        if (!path.toLowerCase().endsWith(".mp3")) {
            return null;
        }
        File file = new File(path);
        byte[] data = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            in.readFully(data);
        } finally {
            in.close();
        }
        AudioCutter cutter = new AudioCutter();
        cutter.inputFile = file;
        cutter.readFrames(data, progressCallback);
        return cutter.numFrames == 0 ? null : cutter;
    }

    private void readFrames(byte[] data, ProgressCallback progressCallback) throws IOException {
        ArrayList<int[]> frames = new ArrayList<>();
        int pos = 0;
        // An ID3v2 tag first: "ID3", version, flags, then its size in four 7-bit bytes
        if (data.length >= 10 && data[0] == 'I' && data[1] == 'D' && data[2] == '3') {
            pos = 10 + ((data[6] & 0x7f) << 21 | (data[7] & 0x7f) << 14 | (data[8] & 0x7f) << 7 | (data[9] & 0x7f));
        }
        while (pos + 4 <= data.length) {
            int length = frameLength(data, pos);
            if (length == 0 || pos + length > data.length) {
                // No whole frame starts here: look for the next frame header
                pos++;
                continue;
            }
            boolean mpeg1 = (data[pos + 1] & 0x18) == 0x18;
            boolean mono = (data[pos + 3] & 0xc0) == 0xc0;
            // The side info follows the header and, when the protection bit is 0, a CRC
            int sideInfo = pos + ((data[pos + 1] & 1) == 0 ? 6 : 4);
            // An encoder's Xing / Info frame at the start, its tag after the side info, holds no audio
            int tagPos = sideInfo + (mpeg1 ? (mono ? 17 : 32) : (mono ? 9 : 17));
            String tag = frames.isEmpty() && tagPos + 4 <= pos + length ? new String(data, tagPos, 4, StandardCharsets.ISO_8859_1) : "";
            if (!tag.equals("Xing") && !tag.equals("Info")) {
                if (frames.isEmpty()) {
                    int version = (data[pos + 1] >> 3) & 3;
                    sampleRate = SAMPLE_RATES[(data[pos + 2] >> 2) & 3] >> (version == 3 ? 0 : version == 2 ? 1 : 2);
                    samplesPerFrame = mpeg1 ? 1152 : 576;
                }
                // global_gain of granule 0, channel 0: after main_data_begin, private bits, scfsi
                // (MPEG-1 only), part2_3_length and big_values
                int bit = mpeg1 ? (mono ? 39 : 41) : (mono ? 30 : 31);
                int value = (data[sideInfo + bit / 8] & 0xff) << 8 | (data[sideInfo + bit / 8 + 1] & 0xff);
                frames.add(new int[]{pos, length, (value >> (8 - bit % 8)) & 0xff});
            }
            pos += length;
            if (!progressCallback.onProgress((double) pos / data.length)) {
                throw new IOException("Load cancelled");
            }
        }
        numFrames = frames.size();
        frameOffsets = new int[numFrames];
        frameLengths = new int[numFrames];
        frameGains = new int[numFrames];
        for (int i = 0; i < numFrames; i++) {
            frameOffsets[i] = frames.get(i)[0];
            frameLengths[i] = frames.get(i)[1];
            frameGains[i] = frames.get(i)[2];
        }
    }

    /**
     * The length of the Layer III frame whose header starts at pos, or 0 when none does.
     */
    private static int frameLength(byte[] data, int pos) {
        int version = (data[pos + 1] >> 3) & 3;
        int bitrateIndex = (data[pos + 2] >> 4) & 15;
        int rate = SAMPLE_RATES[(data[pos + 2] >> 2) & 3];
        if ((data[pos] & 0xff) != 0xff || (data[pos + 1] & 0xe0) != 0xe0 || version == 1 || ((data[pos + 1] >> 1) & 3) != 1
                || bitrateIndex == 0 || bitrateIndex == 15 || rate == 0) {
            return 0;
        }
        rate = rate >> (version == 3 ? 0 : version == 2 ? 1 : 2);
        int padding = (data[pos + 2] >> 1) & 1;
        if (version == 3) {
            return 144 * BITRATES_MPEG1[bitrateIndex] * 1000 / rate + padding;
        }
        return 72 * BITRATES_MPEG2[bitrateIndex] * 1000 / rate + padding;
    }

    private int frameAt(long ms) {
        return (int) Math.min(numFrames, Math.round(ms * sampleRate / (1000.0 * samplesPerFrame)));
    }

    /**
     * Writes the frames from startMs, lengthMs long, as an MP3 file.
     */
    public void writeFile(File outputFile, int startMs, int lengthMs) throws IOException {
        RandomAccessFile in = new RandomAccessFile(inputFile, "r");
        FileOutputStream out = new FileOutputStream(outputFile);
        try {
            // A Layer III frame is at most 1441 bytes
            byte[] buffer = new byte[1441];
            for (int i = frameAt(startMs); i < frameAt((long) startMs + lengthMs); i++) {
                in.seek(frameOffsets[i]);
                in.readFully(buffer, 0, frameLengths[i]);
                out.write(buffer, 0, frameLengths[i]);
            }
        } finally {
            in.close();
            out.close();
        }
    }
}
