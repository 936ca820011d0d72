/*
 * Models one baby with name, avatar, edit and add flags, an image total and a list of image
 * entries, all read through getters. The nested ImageListBean describes one image by size, time,
 * url, album and feed ids, and storage bucket and object key. Only two image fields can change
 * after loading: uuId, marked as temporary data, and the selection flag toggled through setSelect.
 * getImageList returns the stored list itself, so changes made through it alter this model.
 */
package com.lornelio.malt.api.model.growth;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.Date;
import java.util.List;

public class BabyListMO extends BaseReqModel {
    private String babyId;

    private boolean addable;

    public boolean isAddable() {
        return addable;
    }

    /**
     * The editable field is declared below this getter; declaration order has no effect on Java
     * fields.
     */
    public boolean isEditable() {
        return editable;
    }

    private boolean editable;

    private String babyName;

    private String avatarUrl;

    private int totalImages;

    private List<ImageListBean> imageList;

    private boolean historyResolved;

    public boolean isHistoryResolved() {
        return historyResolved;
    }

    public String getBabyId() {
        return babyId;
    }

    public String getBabyName() {
        return babyName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    /**
     * Stored separately from imageList, so nothing here keeps it equal to imageList.size().
     */
    public int getTotalImages() {
        return totalImages;
    }

    public List<ImageListBean> getImageList() {
        return imageList;
    }

    public static class ImageListBean extends BaseReqModel {
        private boolean inGrowthAlbum;

        public boolean isInGrowthAlbum() {
            return inGrowthAlbum;
        }

        public String getUuId() {
            return uuId;
        }

        public int getImageWidth() {
            return imageWidth;
        }

        public int getImageHeight() {
            return imageHeight;
        }

        /**
         * Defaults to false, so every image starts unselected until setSelect(true) is called.
         */
        private boolean isSelect;

        public void setUuId(String uuId) {
            this.uuId = uuId;
        }

        //临时数据id
        private String uuId;

        private int imageWidth;

        private int imageHeight;

        private String gradeAlbumId;

        private String feedId;

        private String bucketName;

        private String objectKey;

        /**
         * java.util.Date is mutable and getImageTime returns this same instance, so changing the
         * returned Date changes the bean.
         */
        private Date imageTime;

        public String getFeedId() {
            return feedId;
        }

        public String getBucketName() {
            return bucketName;
        }

        public String getObjectKey() {
            return objectKey;
        }

        private String imageUrl;

        public Date getImageTime() {
            return imageTime;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getGradeAlbumId() {
            return gradeAlbumId;
        }
    }
}
