/*
 * Single enum constant offering model loading, face detection, matching and lifecycle calls.
 * Detection and matching return null and isInitialized returns false, so callers must handle those
 * results; the other methods do nothing.
 */
package com.lornelio.malt.face;

import java.util.List;

public enum WeFaceImpl {

    INSTANCE;

    public void loadModel(final String model, final String config) {
        return;
    }

    public List<FaceResult> detectFaces(final String imageBuffer, final int width, final int height) {
        return null;
    }

    public FaceResult findBestMatch(List<FaceResult> results, FaceResult input) {
        return null;
    }

    public boolean isInitialized() {
        return false;
    }

    public void release() {
    }

    public void reset() {
    }


}
