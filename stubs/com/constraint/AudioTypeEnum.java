// Stand-in for the XianSheng (SingSound) speech evaluation SDK (com.xs / com.constraint, vendor download, not served by
// the registry):
// the audio format sent for scoring.
package com.constraint;

public enum AudioTypeEnum {
    WAV("wav"),
    MP3("mp3"),
    OGG("ogg");

    private final String value;

    AudioTypeEnum(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
