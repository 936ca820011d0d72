/*
 * Static helpers that read numbers from strings without throwing, format dates, decimals and byte
 * counts as text, classify a File by its name suffix, check that a path exists and truncate
 * floats. Each parse helper starts from a fallback and skips parsing for null or empty text. When
 * parsing throws, it prints the stack trace and keeps the fallback; parseInt goes through
 * parseIntOr. No state is kept between calls.
 */
package com.lornelio.malt.api.util;

import android.text.TextUtils;

import com.lornelio.malt.filemanager.bean.FileType;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class FormatUtils {

    /**
     * True for null as well as for a list with no elements.
     */
    public static <T> boolean isListEmpty(List<T> list) {

        return null == list || list.size() <= 0;
    }

    /**
     * Null, "", "abc" and out-of-range text such as "3000000000" all give the fallback 0.
     */
    public static int parseInt(String intString) {

        return parseIntOr(intString, 0);
    }

    /**
     * A malformed string like "1,5" throws inside the try and leaves 0.
     */
    public static float parseFloat(String str) {
        float value = 0;
        if (!TextUtils.isEmpty(str))
            try {
                value = Float.parseFloat(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return value;
    }

    public static float parseFloatOr(String str, float defaultValue) {
        float value = defaultValue;
        if (!TextUtils.isEmpty(str))
            try {
                value = Float.parseFloat(str);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return value;
    }


    /**
     * Example: ("12a", -1) throws NumberFormatException inside the try, so -1 is returned.
     */
    public static int parseIntOr(String intString, int defaultValue) {
        int value = defaultValue;
        if (!TextUtils.isEmpty(intString))
            try {
                value = Integer.parseInt(intString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return value;
    }

 

    /**
     * Text with a decimal point, such as "1.0", fails Long.parseLong and yields 0.
     */
    public static long parseLong(String longString) {
        long value = 0;
        if (!TextUtils.isEmpty(longString))
            try {
                value = Long.parseLong(longString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        return value;
    }


    public static String formatDate(Date time, String pattern) {
        // A fresh SimpleDateFormat per call means no instance is shared across threads, and
        // Locale.US keeps month and weekday names in English. An invalid pattern throws
        // IllegalArgumentException, which is caught, so "" is returned.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.US);
            return sdf.format(time);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @param digits 小数点后几位
     */
    public static String formatDecimal(double value, int digits) {
        // Equal minimum and maximum fraction digits pad or round to exactly digits places:
        // (3.14159, 2) gives "3.14" and (2, 2) gives "2.00". With grouping off, 12345.6 prints as
        // "12345.60", and the decimal separator follows the default locale.
        try {
            NumberFormat numberFormat = NumberFormat.getInstance();
            numberFormat.setMaximumFractionDigits(digits);
            numberFormat.setMinimumFractionDigits(digits);
            numberFormat.setGroupingUsed(false);
            return numberFormat.format(value);
        } catch (Exception e) {
            return String.valueOf(value);
        }
    }

    public static String formatFileSize(long size) {
        // "#.00" always prints two fractional digits, and each unit is 1024 of the one below.
        // Example: 1536 gives kb 1.5 with mb below 1, so "1.50 KB"; 1073741824 gives "1.00 GB".
        DecimalFormat df = new DecimalFormat("#.00");
        double kb = (1.0 * size / 1024);
        double mb = kb / 1024;
        double gb = mb / 1024;
        try {
            if (gb >= 1) {
                return df.format(gb) + " GB";
            } else if (mb >= 1) {
                return df.format(mb) + " MB";

            } else if (kb >= 1) {
                return df.format(kb) + " KB";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Sizes under 1024, including 0 and negatives, print as whole bytes, e.g. "500 B".
        return size + " B";
    }

    public static FileType getFileType(File file) {

        if (file.isDirectory()) {
            return FileType.directory;
        }
        String filename = file.getName();
        if (TextUtils.isEmpty(filename)) return FileType.other;
        // Lowercasing makes suffix checks case-insensitive. The first matching branch wins.
        filename = filename.toLowerCase();

        if (filename.endsWith(".mp3")) {
            return FileType.music;

        } else if (filename.endsWith(".mp4")
                || filename.endsWith(".avi")
                || filename.endsWith(".3gp")
                || filename.endsWith(".mov")
                || filename.endsWith(".rmvb")
                || filename.endsWith(".mkv")
                || filename.endsWith(".flv")
                || filename.endsWith(".rm")) {
            return FileType.video;

        } else if (filename.endsWith(".txt") || filename.endsWith(".log") || filename.endsWith(".xml")) {
            return FileType.txt;

        } else if (filename.endsWith(".zip")
                || filename.endsWith(".7z")) {
            return FileType.zip;

        } else if (filename.endsWith(".rar")) {
            return FileType.rar;

        } else if (filename.endsWith(".png") || filename.endsWith(".gif")
                || filename.endsWith(".jpeg") || filename.endsWith(".jpg")) {
            return FileType.image;

        } else if (filename.endsWith(".apk")) {
            return FileType.apk;

        } else if (filename.endsWith(".excel") || filename.endsWith(".xls")
                || filename.endsWith(".xlsx") || filename.endsWith(".xlsm")
                || filename.endsWith(".xltx") || filename.endsWith(".xltm") || filename.endsWith(".xlsa") || filename.endsWith(".xlsk")) {
            return FileType.excel;

        } else if (filename.endsWith(".ppt") || filename.endsWith(".pptx")
                || filename.endsWith(".pps") || filename.endsWith(".ppsx") || filename.endsWith(".ppa")
                || filename.endsWith(".ppam") || filename.endsWith(".pot") || filename.endsWith(".potx")) {
            return FileType.ppt;
        } else if (filename.endsWith(".pdf")) {
            return FileType.pdf;
        } else if (filename.endsWith(".doc") || filename.endsWith(".docx") ||
                filename.endsWith(".word") || filename.endsWith(".wps")) {
            return FileType.word;
        } else {
            // Names with no listed suffix, or with no dot at all, fall through to other.
            return FileType.other;
        }
    }

    /**
     * 文件是否存在
     */
    public static boolean fileExists(String filePath) {
        // A null path makes the File constructor throw NullPointerException, which is swallowed,
        // so false is returned.
        try {
            return new File(filePath).exists();
        } catch (NullPointerException e) {

        }
        return false;
    }

    /**
     * The cast truncates toward zero: 2.9f gives 2, -2.9f gives -2 and NaN gives 0, while
     * out-of-range values clamp to the long bounds.
     */
    public static long floatToLong(float duration) {
        return (long) duration;

    }

    /**
     * Truncates like floatToLong but clamps to the int range, e.g. 3.0e10f gives
     * Integer.MAX_VALUE.
     */
    public static int floatToInt(float duration) {
        return (int) duration;

    }
}
