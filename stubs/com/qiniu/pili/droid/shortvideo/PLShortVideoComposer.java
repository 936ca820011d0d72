// Stand-in for the Qiniu PLDroidShortVideo SDK (com.qiniu.pili.droid.shortvideo, vendor download, not served by the registry):
// makes animated GIFs from a time range of a video: frames taken at the given rate, scaled, put on a fixed
// 252-colour palette and LZW-encoded (written here, GIF89a).
package com.qiniu.pili.droid.shortvideo;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PLShortVideoComposer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private volatile boolean cancelled;

    public PLShortVideoComposer(Context context) {
    }

    /**
     * Writes a GIF of srcPath from startTimeMs to endTimeMs at framesPerSecond, gifWidth x gifHeight, repeated
     * loopCount times (0 = for ever); reverse appends the frames backwards as well.
     */
    public void extractVideoToGIF(String srcPath, long startTimeMs, long endTimeMs, int framesPerSecond, int gifWidth, int gifHeight,
                                  int loopCount, boolean reverse, String dstPath, PLVideoSaveListener listener) {
        if (srcPath == null || dstPath == null || framesPerSecond <= 0 || gifWidth <= 0 || gifHeight <= 0 || endTimeMs <= startTimeMs) {
            main.post(() -> listener.onSaveVideoFailed(PLErrorCode.ERROR_INVALID_ARG));
            return;
        }
        cancelled = false;
        new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(srcPath);
                long stepMs = Math.max(1, 1000 / framesPerSecond);
                List<Long> times = new ArrayList<>();
                for (long t = startTimeMs; t < endTimeMs; t += stepMs) times.add(t);
                if (reverse) {
                    for (int i = times.size() - 2; i > 0; i--) times.add(times.get(i));
                }
                File out = new File(dstPath);
                if (out.getParentFile() != null) out.getParentFile().mkdirs();
                try (OutputStream os = new BufferedOutputStream(new FileOutputStream(out))) {
                    writeHeader(os, gifWidth, gifHeight, loopCount);
                    int delayCs = (int) Math.max(2, stepMs / 10);
                    for (int i = 0; i < times.size(); i++) {
                        if (cancelled) break;
                        Bitmap frame = retriever.getFrameAtTime(times.get(i) * 1000, MediaMetadataRetriever.OPTION_CLOSEST);
                        if (frame == null) continue;
                        Bitmap scaled = Bitmap.createScaledBitmap(frame, gifWidth, gifHeight, true);
                        writeFrame(os, scaled, delayCs);
                        if (scaled != frame) scaled.recycle();
                        frame.recycle();
                        final float p = (i + 1) / (float) times.size();
                        main.post(() -> listener.onProgressUpdate(p));
                    }
                    os.write(0x3B);
                }
                if (cancelled) {
                    out.delete();
                    main.post(listener::onSaveVideoCanceled);
                } else {
                    main.post(() -> listener.onSaveVideoSuccess(dstPath));
                }
            } catch (Exception e) {
                new File(dstPath).delete();
                main.post(() -> listener.onSaveVideoFailed(PLErrorCode.ERROR_IO));
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // already released
                }
            }
        }, "pl-gif").start();
    }

    public void cancelComposeToGIF() {
        cancelled = true;
    }

    private static void writeShort(OutputStream os, int v) throws IOException {
        os.write(v & 0xff);
        os.write((v >> 8) & 0xff);
    }

    /** header, logical screen, the global palette (6 red x 7 green x 6 blue levels) and the loop extension */
    private static void writeHeader(OutputStream os, int w, int h, int loops) throws IOException {
        os.write("GIF89a".getBytes("US-ASCII"));
        writeShort(os, w);
        writeShort(os, h);
        os.write(0xF7); // global table, 8 bits colour resolution, 256 entries
        os.write(0);
        os.write(0);
        for (int i = 0; i < 256; i++) {
            if (i < 252) {
                int r = i / 42;
                int g = (i / 6) % 7;
                int b = i % 6;
                os.write(r * 255 / 5);
                os.write(g * 255 / 6);
                os.write(b * 255 / 5);
            } else {
                os.write(0);
                os.write(0);
                os.write(0);
            }
        }
        os.write(0x21);
        os.write(0xFF);
        os.write(11);
        os.write("NETSCAPE2.0".getBytes("US-ASCII"));
        os.write(3);
        os.write(1);
        writeShort(os, Math.max(0, loops));
        os.write(0);
    }

    private static void writeFrame(OutputStream os, Bitmap bitmap, int delayCs) throws IOException {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        byte[] indexed = new byte[pixels.length];
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            int r = (((c >> 16) & 0xff) * 5 + 127) / 255;
            int g = (((c >> 8) & 0xff) * 6 + 127) / 255;
            int b = ((c & 0xff) * 5 + 127) / 255;
            indexed[i] = (byte) (r * 42 + g * 6 + b);
        }
        os.write(0x21);
        os.write(0xF9);
        os.write(4);
        os.write(0);
        writeShort(os, delayCs);
        os.write(0);
        os.write(0);
        os.write(0x2C);
        writeShort(os, 0);
        writeShort(os, 0);
        writeShort(os, w);
        writeShort(os, h);
        os.write(0);
        os.write(8);
        lzw(os, indexed);
    }

    /** LZW with an 8-bit minimum code size, written in sub-blocks */
    private static void lzw(OutputStream os, byte[] data) throws IOException {
        final int clear = 256;
        final int eoi = 257;
        BitWriter out = new BitWriter(os);
        Map<Integer, Integer> table = new HashMap<>();
        int next = 258;
        int size = 9;
        out.write(clear, size);
        int prefix = data.length > 0 ? data[0] & 0xff : -1;
        for (int i = 1; i < data.length; i++) {
            int k = data[i] & 0xff;
            int key = (prefix << 8) | k;
            Integer code = table.get(key);
            if (code != null) {
                prefix = code;
                continue;
            }
            out.write(prefix, size);
            if (next < 4096) {
                table.put(key, next++);
                if (next > (1 << size) && size < 12) size++;
            } else {
                out.write(clear, size);
                table.clear();
                next = 258;
                size = 9;
            }
            prefix = k;
        }
        if (prefix >= 0) {
            out.write(prefix, size);
            // the decoder adds an entry after this code too, and may widen its codes before the end code
            if (next >= (1 << size) && size < 12) size++;
        }
        out.write(eoi, size);
        out.flush();
        os.write(0);
    }

    private static class BitWriter {
        private final OutputStream os;
        private final byte[] block = new byte[255];
        private int blockLen;
        private int acc;
        private int bits;

        BitWriter(OutputStream os) {
            this.os = os;
        }

        void write(int code, int size) throws IOException {
            acc |= code << bits;
            bits += size;
            while (bits >= 8) {
                put(acc & 0xff);
                acc >>>= 8;
                bits -= 8;
            }
        }

        private void put(int b) throws IOException {
            block[blockLen++] = (byte) b;
            if (blockLen == 255) {
                os.write(255);
                os.write(block, 0, 255);
                blockLen = 0;
            }
        }

        void flush() throws IOException {
            if (bits > 0) {
                put(acc & 0xff);
                acc = 0;
                bits = 0;
            }
            if (blockLen > 0) {
                os.write(blockLen);
                os.write(block, 0, blockLen);
                blockLen = 0;
            }
        }
    }
}
