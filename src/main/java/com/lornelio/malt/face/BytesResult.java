package com.lornelio.malt.face;

/**
 * A face feature held as the raw bytes stored in the database (FaceCatalog.faceFeature); the
 * array is kept, not copied.
 */
public class BytesResult extends ImageBuffer {

    public BytesResult(byte[] data) {
        super(data);
    }
}
