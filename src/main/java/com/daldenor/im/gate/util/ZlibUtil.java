package com.daldenor.im.gate.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

public class ZlibUtil {

    /**
     * 压缩
     *
     * @param data 待压缩数据
     * @return byte[] 压缩后的数据
     */
    public static byte[] compress(byte[] data) throws IOException {

        byte[] output;

        Deflater compresser = new Deflater();

        try {
            compresser.setInput(data);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
            compresser.finish();
            byte[] buf = new byte[1024];
            while (!compresser.finished()) {
                int i = compresser.deflate(buf);
                bos.write(buf, 0, i);
            }
            bos.close();
            output = bos.toByteArray();
        } finally {
            // frees the native zlib stream at once instead of waiting for the finalizer
            compresser.end();
        }

        return output;
    }


    /**
     * 解压缩
     *
     * @param data 待解压缩的数据
     * @return byte[] 解压缩后的数据
     */
    public static byte[] decompress(byte[] data) throws IOException, DataFormatException {
        byte[] output;
        Inflater decompresser = new Inflater();
        try {
            decompresser.setInput(data);
            ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
            byte[] buf = new byte[1024];
            while (!decompresser.finished()) {
                int i = decompresser.inflate(buf);
                // Input used up (or a preset dictionary asked for) before the end of the stream:
                // the data is truncated, and looping on would never end.
                if (i == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    throw new DataFormatException("Truncated zlib data");
                }
                bos.write(buf, 0, i);
            }
            bos.close();
            output = bos.toByteArray();
        } finally {
            decompresser.end();
        }
        return output;
    }
}
