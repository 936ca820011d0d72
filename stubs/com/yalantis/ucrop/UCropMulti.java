// Stand-in for the uCrop fork of PictureSelector 2.2 (com.yalantis.ucrop; the served pictureselector v2.7.3-rc10 bundles a
// uCrop without these classes):
// reads the result of a multi-picture crop.
package com.yalantis.ucrop;

import android.content.Intent;

import com.yalantis.ucrop.model.CutInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UCropMulti {
    public static final int REQUEST_MULTI_CROP = 609;
    public static final String EXTRA_OUTPUT_URI_LIST = "com.yalantis.ucrop.OutputUriList";

    /** the cropped pictures the crop screen returned; empty when none */
    @SuppressWarnings("unchecked")
    public static List<CutInfo> getOutput(Intent intent) {
        if (intent == null) return new ArrayList<>();
        Serializable list = intent.getSerializableExtra(EXTRA_OUTPUT_URI_LIST);
        return list instanceof List ? (List<CutInfo>) list : new ArrayList<>();
    }
}
