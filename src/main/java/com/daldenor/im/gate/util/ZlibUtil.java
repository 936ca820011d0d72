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
        decompresser.setInput(data);
        ByteArrayOutputStream bos = new ByteArrayOutputStream(data.length);
        byte[] buf = new byte[1024];
        while (!decompresser.finished()) {
            int i = decompresser.inflate(buf);
            bos.write(buf, 0, i);
        }
        bos.close();
        output = bos.toByteArray();
        return output;
    }
}
