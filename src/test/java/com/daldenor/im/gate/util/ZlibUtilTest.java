/*
 * Checks ZlibUtil's compress and decompress pair. A repetitive 5000-byte input must shrink and
 * come back unchanged, and a truncated stream must throw DataFormatException within five seconds
 * rather than hang.
 */
package com.daldenor.im.gate.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import java.util.Arrays;
import java.util.zip.DataFormatException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ZlibUtilTest {

    @Test
    public void compressThenDecompressGivesTheInputBack() throws Exception {
        byte[] data = new byte[5000];
        for (int i = 0; i < data.length; i++) {
            // Repeating a 10-character pattern makes the input highly compressible, so
            // packed.length < data.length can be asserted.
            data[i] = (byte) ("gate body ".charAt(i % 10));
        }
        byte[] packed = ZlibUtil.compress(data);
        assertTrue(packed.length < data.length);
        assertArrayEquals(data, ZlibUtil.decompress(packed));
    }

    @Test(timeout = 5000, expected = DataFormatException.class)
    public void truncatedDataFailsInsteadOfLoopingForever() throws Exception {
        byte[] packed = ZlibUtil.compress("some body that is long enough to be cut".getBytes());
        // Keeping half the compressed bytes cuts the stream before its end. The 5000 ms timeout
        // fails the test if decompress keeps waiting for more input instead of throwing.
        ZlibUtil.decompress(Arrays.copyOf(packed, packed.length / 2));
    }
}
