/*
 * Request body for a growth album that names a grade, an album, the babies and the feed media, and
 * converts between its media rows and MaltMediaMO objects. toMediaParams copies only feed id,
 * bucket, object key, url and baby ids. toMediaList also copies surface, size and duration and
 * sets the media type. A round trip through both therefore leaves those extra values at their
 * defaults. feedMediaList starts as an empty list, so it is never null unless reassigned.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.MediumTypeEnum;

import java.util.ArrayList;
import java.util.List;

public class GrowthAlbumBabyParam extends BaseReqModel {

    public String gradeId;
    public Long growthAlbumId;  // 成长册id
    public List<Long> babyIds;  // 宝贝ids

    public List<GrowthAlbumBabyMediaParam> feedMediaList = new ArrayList<>();

    /**
     * Null or empty input gives an empty list. Each media item yields one row, with type, width,
     * height, duration and surface left unset.
     */
    public static List<GrowthAlbumBabyMediaParam> toMediaParams(List<MaltMediaMO> mediaMOList){
        List<GrowthAlbumBabyMediaParam> paramList = new ArrayList<>();
        if (mediaMOList != null && mediaMOList.size() > 0) {
            for (MaltMediaMO maltMediaMO : mediaMOList) {
                GrowthAlbumBabyMediaParam paramItem = new GrowthAlbumBabyMediaParam();
                paramItem.feedId = maltMediaMO.feedId;
                paramItem.bucketName = maltMediaMO.bucketName;
                paramItem.objectKey = maltMediaMO.objectKey;
                paramItem.url = maltMediaMO.getUrl();
                paramItem.babyIds = maltMediaMO.getBabyIds();
                paramList.add(paramItem);
            }
        }
        return paramList;
    }

    /**
     * Null or empty input gives an empty list. Babies are rebuilt from ids through getBabies. The
     * type maps "0" to the IMAGE code and "1" to the VIDEO code, and any other value leaves the
     * MaltMediaMO type as it was when created.
     */
    public static List<MaltMediaMO> toMediaList(List<GrowthAlbumBabyMediaParam> babyMediaParamList){
        List<MaltMediaMO> mediaList = new ArrayList<>();
        if (babyMediaParamList != null && babyMediaParamList.size() > 0) {
            for (GrowthAlbumBabyMediaParam param : babyMediaParamList) {
                MaltMediaMO mediaMO = new MaltMediaMO();
                mediaMO.feedId = param.feedId;
                mediaMO.bucketName = param.bucketName;
                mediaMO.objectKey = param.objectKey;
                mediaMO.surface = param.surface;
                mediaMO.width = param.width;
                mediaMO.duration = param.duration;
                mediaMO.height = param.height;

                mediaMO.babyList = param.getBabies();

                if (param.isImage()) {
                    mediaMO.type = MediumTypeEnum.IMAGE.code;
                } else if (param.isVideo()) {
                    mediaMO.type = MediumTypeEnum.VIDEO.code;
                }
                mediaMO.setUrl(param.url);
                mediaList.add(mediaMO);
            }
        }
        return mediaList;
    }

    public static class GrowthAlbumBabyMediaParam extends BaseReqModel {

        /**
         * isImage and isVideo compare type against these codes, and toMediaList turns them into
         * MediumTypeEnum codes.
         */
        public final static String IMAGE = "0";
        public final static String VIDEO = "1";

        public String feedId;
        public String bucketName;
        public String objectKey;
        public SurfaceMO surface;
        public String type;    // 媒体类型 0--图片 1--视频
        public String url;

        public int width;     // 图片宽
        public int height;    // 图片高
        public long duration;  // 时长
        public List<Long> babyIds;

        /**
         * Builds one BabyMO per id, each carrying only that id. A null or empty id list gives an
         * empty list, and a null element throws when unboxed.
         */
        public List<BabyMO> getBabies() {
            List<BabyMO> list = new ArrayList<>();
            if (babyIds != null && babyIds.size() > 0) {
                for (Long id : babyIds) {
                    list.add(new BabyMO(id.longValue()));
                }
            }
            return list;
        }

        public boolean isImage() {
            return TextUtils.equals(IMAGE, type);
        }

        public boolean isVideo() {
            return TextUtils.equals(VIDEO, type);
        }

    }
}
