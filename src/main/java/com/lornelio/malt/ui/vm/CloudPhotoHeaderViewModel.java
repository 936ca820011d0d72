/*
 * Header item for the cloud photo list holding left and right images and, when built with four
 * arguments, the magic albums and a grade album.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ImageMO;
import com.lornelio.malt.api.model.album.BabyGradeAlbumMO;
import com.lornelio.malt.api.model.album.MagicGradeAlbumDTOS;
import com.solnorio.android.vm.BaseViewModel;

import java.util.List;

public class CloudPhotoHeaderViewModel extends BaseViewModel {

    public ImageMO leftImage;
    public ImageMO rightImage;
    public BabyGradeAlbumMO gradeAlbum;
    public List<MagicGradeAlbumDTOS> magicAlbums;

    /**
     * Leaves gradeAlbum and magicAlbums null, so hasGradeAlbum returns false.
     */
    public CloudPhotoHeaderViewModel(ImageMO left, ImageMO right) {
        this.leftImage = left;
        this.rightImage = right;
    }

    public boolean hasGradeAlbum() {
        return gradeAlbum != null;
    }

    /**
     * The argument order differs from the field order: the albums list comes before the grade
     * album, which hasGradeAlbum tests for null.
     */
    public CloudPhotoHeaderViewModel(ImageMO left, ImageMO right, List<MagicGradeAlbumDTOS> magicAlbums, BabyGradeAlbumMO albumMO) {
        this.leftImage = left;
        this.rightImage = right;
        this.gradeAlbum = albumMO;
        this.magicAlbums = magicAlbums;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.rv_iv_cloud_photo_header;
    }
}
