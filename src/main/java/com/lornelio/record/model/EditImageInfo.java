package com.lornelio.record.model;

import android.graphics.Bitmap;

import com.lornelio.malt.api.model.MaltMediaMO;

/**
 * One image of the image editor's pager: the media it shows, the filter folder chosen for it
 * (path, under assets filters/), and the decoded bitmap and 80dp thumbnail while its page lives.
 * label holds the path of the filtered copy once it is saved.
 */
public class EditImageInfo {
    public MaltMediaMO media;
    public String path;
    public String label;
    public Bitmap bitmap;
    public Bitmap thumbnail;
}
