/*
 * Turns byte counts into short text with one decimal place in 1024-based units. It also reads free
 * space on the data partition through StatFs and formats it with Android's Formatter, then
 * rewrites Chinese unit words to English abbreviations.
 */
package com.lornelio.malt.listen.utils;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import java.text.DecimalFormat;

public class FileSizeUtils {

    /**
     * 显示单位为M，保留一位小数。如8.8M
     */
    public static String formatSize(long length) {
        // Always in megabytes, e.g. 9227469 bytes gives 8.8M and 2147483648 bytes gives 2048.0M.
        return String.format("%.1f", length * 1.0f / 1024 / 1024) + "M";
    }

    /**
     * 保留一位小数，小于1G显示为M，否则显示为G。如8.8M
     */
    public static String formatSizeDecimal(long length) {
        DecimalFormat df1 = new DecimalFormat("#0.0");
        if (length == 0) {
            return "0.0M";
        } else {
            // The threshold is 1073741824 bytes, e.g. 1610612736 bytes gives 1.5G and 1073741823
            // bytes gives 1024.0M.
            if (length < 1024 * 1024 * 1024) {
                return df1.format(length / (1024d * 1024d)) + "M";
            } else {
                return df1.format(length / (1024d * 1024d * 1024d)) + "G";
            }
        }
    }

    /**
     * 获取可用存储空间
     */
    public static String getAvailableStorage(Context context) {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        long blockSize = statFs.getBlockSizeLong();
        long blockCount = statFs.getAvailableBlocksLong();
        // Formatter takes its unit wording from the device locale, so the result goes through
        // replaceUnits before it is returned.
        String availableSize = Formatter.formatFileSize(context, blockCount * blockSize);
        availableSize = FileSizeUtils.replaceUnits(availableSize);
        return availableSize;
    }

    /**
     * 替换kb,mb,gb等单位的文件大小
     */
    public static String replaceUnits(String spaceSize) {
        // 将中文单位替换为英文单位
        spaceSize = spaceSize.replaceAll("千字节", "KB");
        spaceSize = spaceSize.replaceAll("兆字节", "MB");
        spaceSize = spaceSize.replaceAll("吉字节", "GB");
        spaceSize = spaceSize.replaceAll("太字节", "TB");
        spaceSize = spaceSize.replaceAll("拍字节", "PB");
        // Units not in this list, and text already in English, come back unchanged.
        return spaceSize;
    }
}
