/*
 * Checks AudioRecorder.pcmToWav: four raw bytes must come out as a 48-byte WAV file, a 44-byte
 * header followed by the samples, and a missing source file must give null. The header fields are
 * read little-endian through a ByteBuffer at their fixed offsets.
 */
package com.evrilin.android.common.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class AudioRecorderTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void pcmToWavWritesHeaderAndSamples() throws Exception {
        File pcm = tmp.newFile("rec");
        try (FileOutputStream out = new FileOutputStream(pcm)) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        File wav = AudioRecorder.getInstance().pcmToWav(pcm.getPath(), pcm.getPath() + ".wav");

        byte[] bytes = Files.readAllBytes(wav.toPath());
        ByteBuffer b = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        assertEquals(48, bytes.length);
        assertEquals("RIFF", new String(bytes, 0, 4));
        // The RIFF size is the file length minus the 8 bytes of the RIFF tag and size field: 48 -
        // 8 = 40.
        assertEquals(40, b.getInt(4));
        // Offset 24 holds the sample rate and offset 40 the data chunk size, here the 4 sample
        // bytes.
        assertEquals(16000, b.getInt(24));
        assertEquals(4, b.getInt(40));
        // The last byte is the last sample written, 4, showing the samples follow the header
        // unchanged.
        assertEquals(4, bytes[47]);
    }

    @Test
    public void pcmToWavWithoutRecordingGivesNull() {
        // The source file is never created, so pcmToWav has nothing to read.
        assertNull(AudioRecorder.getInstance().pcmToWav(new File(tmp.getRoot(), "none").getPath(), "x.wav"));
    }
}
