/* Stand-in for the door-access vendor's sound-wave encoder (not served by any registry): writes the content as a WAV of tones. */
package com.cynonex.vtd;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;

public final class DtvUtil {

    private static final int RATE = 16000;
    private static final int TONE_SAMPLES = RATE / 10;

    private DtvUtil() {
    }

    /** Writes one 100 ms tone per character of content to a 16-bit mono WAV file; 0 when written, -1 otherwise. */
    public static int toAudio(String content, String path) {
        if (content == null || content.isEmpty() || path == null) {
            return -1;
        }
        int samples = content.length() * TONE_SAMPLES;
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(path))) {
            out.writeBytes("RIFF");
            out.writeInt(Integer.reverseBytes(36 + samples * 2));
            out.writeBytes("WAVEfmt ");
            out.writeInt(Integer.reverseBytes(16));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeShort(Short.reverseBytes((short) 1));
            out.writeInt(Integer.reverseBytes(RATE));
            out.writeInt(Integer.reverseBytes(RATE * 2));
            out.writeShort(Short.reverseBytes((short) 2));
            out.writeShort(Short.reverseBytes((short) 16));
            out.writeBytes("data");
            out.writeInt(Integer.reverseBytes(samples * 2));
            for (char c : content.toCharArray()) {
                double frequency = 1000 + (c % 64) * 100;
                for (int i = 0; i < TONE_SAMPLES; i++) {
                    short value = (short) (Math.sin(2 * Math.PI * frequency * i / RATE) * 12000);
                    out.writeShort(Short.reverseBytes(value));
                }
            }
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }
}
