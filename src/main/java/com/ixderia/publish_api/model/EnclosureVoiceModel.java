/*
 * Describes a voice recording. The constructor copies the address, bucket, key and length from the
 * upload result, and getFormattedDuration shows the length. Equality covers the key, the address
 * and the length.
 */
package com.ixderia.publish_api.model;

import com.lornelio.malt.web.UpdataMusicModel;

import java.util.Locale;

/**
 * A voice enclosure, made from a recording the recorder page uploaded (UpdataMusicModel).
 */
public class EnclosureVoiceModel extends BaseEnclosureModel {

    /** Length in seconds. */
    private int duration;

    public EnclosureVoiceModel() {
    }

    /**
     * A null music leaves the strings null and duration at 0.
     */
    public EnclosureVoiceModel(UpdataMusicModel music) {
        if (music != null) {
            this.url = music.getUrl();
            this.bucketName = music.getBuckName();
            this.objectKey = music.getObjectKey();
            // Integer division drops the remainder, so 1999 ms gives 1 second.
            this.duration = (int) (music.getDurationMillis() / 1000);
        }
    }

    @Override
    public boolean isVoice() {
        return true;
    }

    public int getDurationSeconds() {
        return duration;
    }

    /** mm:ss, e.g. 75 seconds give "01:15". */
    public String getFormattedDuration() {
        // Minutes are not folded into hours, so 3600 seconds give "60:00".
        return String.format(Locale.US, "%02d:%02d", duration / 60, duration % 60);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof EnclosureVoiceModel)) return false;
        EnclosureVoiceModel other = (EnclosureVoiceModel) o;
        // bucketName is left out of the comparison.
        return same(objectKey, other.objectKey) && same(url, other.url) && duration == other.duration;
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals. Null parts become the text "null".
        return (objectKey + "|" + url + "|" + duration).hashCode();
    }
}
