// Stand-in for the XianSheng (SingSound) speech-evaluation SDK's audio format enum (vendor SDK,
// not served).
package com.constraint;

public enum AudioTypeEnum {
    WAV, MP3, PCM
}
