/*
 * Mutable record for one lesson resource download. It holds a source URL, MD5 hash, size,
 * threshold, save path, retry count and a kind tag.
 */
package com.valratec.android.common.model;

public class LessonResModel {
    /**
     * Kind values for mType. They are static but not final, so any code can reassign them.
     */
    public static String TYPE_NOMARL = "NOMARL";
    public static String TYPE_STUDENT = "STUDENT";
    public static String TYPE_TEACHER = "TEACHER";
    public static String TYPE_ZIP = "ZIP";
    public String assign_id;
    public String file_md5;
    public String mSavePath;
    public int mRetryTimes = 0;
    /**
     * A new instance starts as the normal kind, with mRetryTimes at zero.
     */
    public String mType = TYPE_NOMARL;
    public String res_id;
    public int threshold;
    public int total_size;
    public String url;

    /**
     * Prints every field, including save path, retry count and kind, in one line.
     */
    public String toString() {
        return "LessonResModel{total_size=" + this.total_size + ", url='" + this.url + '\'' + ", file_md5='" + this.file_md5 + '\'' + ", res_id='" + this.res_id + '\'' + ", assign_id='" + this.assign_id + '\'' + ", threshold=" + this.threshold + ", mSavePath='" + this.mSavePath + '\'' + ", mRetryTimes=" + this.mRetryTimes + ", mType='" + this.mType + '\'' + '}';
    }
}
