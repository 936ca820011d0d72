package com.lornelio.malt.api.model;

import java.util.List;

/**
 * @Description: (feed关联成长册MO)
 */
public class FeedAlbumMO extends BaseReqModel {
    /**
     * 一级结果
     */
    public String objectKey;

    /**
     * 二级：多个宝贝的成长册结果
     */
    public List<AlbumBabyMO> albums;

    /**
     * Only babyId and growthAlbumId have getters; gradeId is stored but not exposed.
     */
    public static class AlbumBabyMO extends BaseReqModel {
        /**
         * 宝贝ID
         */
        private long babyId;
        /**
         * 班级ID
         */
        private long gradeId;
        /**
         * 宝贝的成长册ID
         */
        private long growthAlbumId;

        public long getGrowthAlbumId() {
            return growthAlbumId;
        }

        public long getBabyId() {
            return babyId;
        }
    }
}
