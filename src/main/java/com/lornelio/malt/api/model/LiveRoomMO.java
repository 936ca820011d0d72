/*
 * Carries the data of one live room and turns its raw string fields into display values and
 * checks. The status string is compared against LiveStatusEnum values to give predicates such as
 * isLiving and isEnded, and the type string is compared against LiveEnum names. The config map
 * holds stream settings as strings: setResolution writes them through putConfig, and getResolution
 * and the camera checks read them back with fallbacks. Count getters turn null or empty text into
 * "0". The nested liveExtra object supplies product, fan-count and replay data.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.LiveEnum;
import com.lornelio.malt.api.constants.LiveStatusEnum;
import com.lornelio.malt.api.constants.LiveUserRoleEnum;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LiveRoomMO extends BaseReqModel implements Serializable {

    private String bizId;
    private String chatId;
    private String liveId;
    /**
     * setCover and setTitle accept null, so getCover and getTitle map null back to "" even though
     * both fields start as "".
     */
    private String cover = "";
    private String description;
    private String duration;
    private String messageCount;
    private String organizationId;
    private String gmtCreate;
    private String gmtModified;
    private String status;
    private String streamId;
    private String title = "";
    private String type;
    private String userId;
    private String roomId;
    private String statusLabel;
    /**
     * Being transient, coverPath is skipped by Java serialization of this Serializable class, so a
     * copy restored that way has a null coverPath.
     */
    private transient String coverPath;
    private String liveUserType;
    private String organizationName;
    private String praiseCount;
    private boolean needReplay;
    /**
     * Starts as an empty map. The keys read in this class are mirror, beauty, orientation, camera,
     * resolution, resolution_w, resolution_h, kps and fps.
     */
    private Map<String, String> config = new HashMap<>();
    private String feedId;
    public boolean mAllowNetLive;
    public long liveStartTime;
    private boolean editable;
    /**
     * Defaults to 0, which isCountDownFinished already reports as finished.
     */
    private long countDownTime;
    private boolean cancel;
    public String reason;

    private String memberCount;
    private String fromChatId;

    public String getLiveUserType() {
        return liveUserType;
    }

    public boolean isTeacherRoom() {
        // The match is case-sensitive, unlike LiveUserMO.isTeacher, which ignores case; a null
        // liveUserType gives false.
        return TextUtils.equals(LiveUserRoleEnum.TEACHER.name, liveUserType);
    }

    private UserInfoMO user;
    private String replayUrl;
    private LiveExtraMo liveExtra;

    public String getStatusLabel() {
        return statusLabel;
    }

    /**
     * Position and size as floats, plus a schema string and an image; there are no methods, so
     * callers read the fields directly.
     */
    public static class StickersMO extends BaseReqModel {
        public float width;
        public float left;
        public String schema;
        public float top;
        public float height;
        public SupportImageMo image;
    }

    private List<StickersMO> stickers;

    public List<StickersMO> getStickers() {
        return stickers;
    }

    public String getScheme() {
        return scheme;
    }

    /** A live entry that opens through its own scheme rather than the built-in player. */
    public boolean isSchemeLive() {
        return !TextUtils.isEmpty(scheme);
    }

    private String scheme;

    /**
     * The private newFansCount field has no getter, but the enclosing class can still read it,
     * which getNewFansCount does.
     */
    public static class LiveExtraMo extends BaseReqModel {
        private String type;
        private Long fansCount;
        private List<Long> productIdList;
        private LiveProductMO latestProduct;
        private String newFansCount;
        private Integer replay;

        public String getType() {
            return type;
        }

        public List<Long> getProductIdList() {
            return productIdList;
        }

        public Integer getReplay() {
            return replay;
        }

        public LiveProductMO getLatestProduct() {
            return latestProduct;
        }
    }

    public LiveExtraMo getLiveExtra() {
        return liveExtra;
    }

    public static class LiveProductMO extends BaseReqModel {
        private String price;
        private String originalPrice;
        private String name;
        private String imageUrl;
        private String title;
        private String productId;

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        /**
         * Empty text or the word "null" in any case becomes "0". Any other text is returned
         * unchanged without a numeric check, so "abc" comes back as "abc".
         */
        public String getOriginalPriceOrZero() {
            return TextUtils.isEmpty(originalPrice) || "null".equalsIgnoreCase(originalPrice) ? "0" : originalPrice;
        }

        public void setOriginalPrice(String originalPrice) {
            this.originalPrice = originalPrice;
        }

        /**
         * Follows the same rule as getOriginalPriceOrZero, applied to the price field.
         */
        public String getPriceOrZero() {
            return TextUtils.isEmpty(price) || "null".equalsIgnoreCase(price) ? "0" : price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    public String getOrganizationName() {
        return organizationName;
    }

    public String getBizId() {
        return bizId;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public String getLiveId() {
        return liveId;
    }

    public void setLiveId(String liveId) {
        this.liveId = liveId;
    }

    public String getGmtCreate() {
        return gmtCreate;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    /**
     * Cuts the title to length characters and appends "..." only when it is longer; for example,
     * "ABCDEFG" with length 5 gives "ABCDE...", and a title of exactly length characters is
     * returned as is. It reads the field directly, so a null title returns null, unlike getTitle.
     * length must not be negative, or substring throws for a non-empty title.
     */
    public String getShortTitle(int length) {
        if (!TextUtils.isEmpty(title) && title.length() > length)
            return title.substring(0, length) + "...";
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCover() {
        return cover == null ? "" : cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public Map<String, String> getConfig() {
        return config;
    }

    public String getType() {
        return type;
    }

    public boolean isPublicType() {
        // With the constant on the left, a null type gives false; the comparison ignores case.
        return LiveEnum.PUBLIC.name.equalsIgnoreCase(type);
    }

    public boolean isGradeOrSchoolType() {
        // True for any of the four grade or school names, ignoring case; a null type gives false.
        return LiveEnum.GRADE.name.equalsIgnoreCase(type) || LiveEnum.GRADE_CHAT.name.equalsIgnoreCase(type)
                || LiveEnum.SCHOOL.name.equalsIgnoreCase(type) || LiveEnum.SCHOOL_CHAT.name.equalsIgnoreCase(type);
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public String getUserId() {
        return userId;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getStreamId() {
        return streamId;
    }

    public String getMessageCount() {
        // Null or empty text gives "0"; any other text is returned as is.
        return messageCount != null && !TextUtils.isEmpty(messageCount) ? messageCount : "0";
    }

    public String getPraiseCount() {
        return praiseCount != null && !TextUtils.isEmpty(praiseCount) ? praiseCount : "0";
    }

    public String getStatus() {
        return status;
    }

    public boolean isEnded() {
        // Counts FINISH, REPLAY, DELETE and FAIL as ended. OFF_SHELF is not included here, unlike
        // isEndedStatus.
        return LiveStatusEnum.FINISH.status.equalsIgnoreCase(status)
                || LiveStatusEnum.REPLAY.status.equalsIgnoreCase(status)
                || LiveStatusEnum.DELETE.status.equalsIgnoreCase(status)
                || LiveStatusEnum.FAIL.status.equalsIgnoreCase(status);
    }

    /**
     * Static, so callers holding only a status string can test it. Besides the four statuses of
     * isEnded it also counts OFF_SHELF, and a null status gives false.
     */
    public static boolean isEndedStatus(String status) {
        return LiveStatusEnum.FINISH.status.equalsIgnoreCase(status)
                || LiveStatusEnum.REPLAY.status.equalsIgnoreCase(status)
                || LiveStatusEnum.DELETE.status.equalsIgnoreCase(status)
                || LiveStatusEnum.FAIL.status.equalsIgnoreCase(status)
                || LiveStatusEnum.OFF_SHELF.status.equalsIgnoreCase(status);
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getCoverPath() {
        return coverPath;
    }

    public void setCoverPath(String coverPath) {
        this.coverPath = coverPath;
    }

    public String getDuration() {
        return duration;
    }

    /**
     * Treats duration as millisecond text. Empty text, the word "null" or unparseable text keeps
     * "00:00:00", and a parse failure prints the stack trace. A parsed value goes through
     * formatDuration, which drops the hour part when it is zero, so "0" gives "00:00".
     */
    public String getFormattedDuration() {
        String result = "00:00:00";

        if (!TextUtils.isEmpty(duration) && !TextUtils.equals(duration, "null")) {
            long mills = 0;
            try {
                mills = Long.parseLong(duration);
                result = formatDuration(mills);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    // Formats milliseconds as mm:ss, or hh:mm:ss when at least one hour
    private static String formatDuration(Long mills) {
        // Leftover milliseconds are dropped by integer division. Example: 3723000 gives 3723 s,
        // then 62 min and 3 s, then 1 h and 2 min, so the result is "01:02:03"; 65999 gives 65 s,
        // so the result is "01:05".
        int second = mills.intValue() / 1000;
        int min = 0;
        int hour = 0;
        if (second >= 60) {
            min = second / 60;
            second = second % 60;
        }
        if (min >= 60) {
            hour = min / 60;
            min = min % 60;
        }

        String hourStr = padTwoDigits(hour);
        String minStr = padTwoDigits(min);
        String secondStr = padTwoDigits(second);

        if (TextUtils.equals(hourStr, "00"))
            return minStr + ":" + secondStr;
        else
            return hourStr + ":" + minStr + ":" + secondStr;
    }

    private static String padTwoDigits(int second) {
        // Values 0 to 9 get a leading zero; larger values are unchanged, so 100 hours prints as
        // "100".
        return second < 10 ? "0" + second : second + "";
    }

    public UserInfoMO getUser() {
        return user;
    }

    public String getReplayUrl() {
        return replayUrl;
    }

    public String getFromChatId() {
        return fromChatId;
    }

    public boolean isCancel() {
        return cancel;
    }

    private String encodeUserId;

    public boolean isCountDownFinished() {
        return countDownTime <= 0;
    }

    public String getEncodeUserId() {
        return encodeUserId;
    }


    public String getMemberCount() {
        return memberCount != null && !TextUtils.isEmpty(memberCount) ? memberCount : "0";
    }

    public String getStatusText() {
        // Only FINISH, REPLAY and DELETE have their own labels. Every other status, including
        // null, CREATE and FAIL, gets the last label.
        return LiveStatusEnum.FINISH.status.equalsIgnoreCase(status) ? "直播结束" :
                LiveStatusEnum.REPLAY.status.equalsIgnoreCase(status) ? "回放生成中" :
                        LiveStatusEnum.DELETE.status.equalsIgnoreCase(status) ? "直播删除" :
                                "直播中";
    }

    public boolean isDooluuPublicClass() {
        // An exact, case-sensitive match, unlike isPublicType, which ignores case.
        return TextUtils.equals(this.type, "DOOLUU_PUBLIC_CLASS");
    }

    public boolean isMirror() {
        // Each of these config checks needs an exact, case-sensitive value: "true" for mirror and
        // beauty, "landscape" for orientation and "front" for camera. A missing key or a null map
        // gives false.
        if (getConfig() != null) return TextUtils.equals(getConfig().get("mirror"), "true");
        return false;
    }

    public boolean isBeautyEnabled() {
        if (getConfig() != null) return TextUtils.equals(getConfig().get("beauty"), "true");
        return false;
    }

    public boolean isLandscape() {
        if (getConfig() != null) return TextUtils.equals(getConfig().get("orientation"), "landscape");
        return false;
    }

    public boolean isFrontCamera() {
        if (getConfig() != null) return TextUtils.equals(getConfig().get("camera"), "front");
        return false;
    }

    public boolean isNeedReplay() {
        return needReplay;
    }

    /**
     * Reads the same keys that setResolution writes. A missing or non-numeric value falls back per
     * key to 720, 1280, 1500000 and 25, and an empty name falls back to a fixed label. Only a null
     * config map yields the no-argument LiveResolutionDTO.
     */
    public LiveResolutionDTO getResolution() {
        if (getConfig() != null) {
            String name = getConfig().get("resolution");
            return new LiveResolutionDTO(parseIntOrDefault(getConfig().get("resolution_w"), 720),
                    parseIntOrDefault(getConfig().get("resolution_h"), 1280),
                    parseIntOrDefault(getConfig().get("kps"), 1500000),
                    parseIntOrDefault(getConfig().get("fps"), 25),
                    TextUtils.isEmpty(name) ? "高清" : name
            );
        }

        return new LiveResolutionDTO();
    }

    public void putConfig(String key, String value) {
        // Recreates the map when config is null, so setResolution never writes into a null map.
        if (config == null) config = new HashMap<>();
        config.put(key, value);
    }

    public void setResolution(LiveResolutionDTO resolution) {
        // A null resolution is ignored. Otherwise it writes the five keys getResolution reads, so
        // the numeric values round-trip; a null name is stored and later replaced by
        // getResolution's default label.
        if (resolution != null) {
            putConfig("resolution_h", String.valueOf(resolution.getHeight()));
            putConfig("resolution_w", String.valueOf(resolution.getWidth()));
            putConfig("kps", String.valueOf(resolution.getKps()));
            putConfig("fps", String.valueOf(resolution.getFps()));
            putConfig("resolution", resolution.getName());
        }
    }

    public boolean isCreateStatus() {
        // Performs the same check as isCreated, an exact match on CREATE.
        return TextUtils.equals(status, LiveStatusEnum.CREATE.status);
    }

    public boolean isLiving() {
        return TextUtils.equals(status, LiveStatusEnum.LIVING.status);
    }

    public boolean isOffShelf() {
        return TextUtils.equals(status, LiveStatusEnum.OFF_SHELF.status);
    }

    public boolean isFailed() {
        return TextUtils.equals(status, LiveStatusEnum.FAIL.status);
    }

    public String getDisplayName() {
        // Prefers user.chatNickName when it is non-empty and otherwise uses user.nickName, which
        // may itself be null. A null user gives "".
        return user != null ? TextUtils.isEmpty(user.chatNickName) ? user.nickName : user.chatNickName : "";
    }

    public boolean isCreated() {
        return TextUtils.equals(status, LiveStatusEnum.CREATE.status);
    }

    public boolean isPaused() {
        return TextUtils.equals(status, LiveStatusEnum.PAUSE.status);
    }

    public boolean isReplaying() {
        return TextUtils.equals(status, LiveStatusEnum.REPLAY.status);
    }

    public boolean isFinish() {
        return TextUtils.equals(status, LiveStatusEnum.FINISH.status);
    }

    public boolean isSuccess() {
        return TextUtils.equals(status, LiveStatusEnum.SUCCESS.status);
    }

    public String getNewFansCount() {
        // Returns liveExtra.newFansCount, or "0" when liveExtra is null or the count is null or
        // empty.
        return liveExtra != null && liveExtra.newFansCount != null && !TextUtils.isEmpty(liveExtra.newFansCount) ? liveExtra.newFansCount : "0";
    }

    /**
     * Null or empty text returns defaultValue without parsing. Unparseable text prints the stack
     * trace and also returns defaultValue, so ("abc", 25) gives 25 and ("1080", 720) gives 1080.
     */
    public static int parseIntOrDefault(String intStr, int defaultValue) {
        int result = defaultValue;

        if (!TextUtils.isEmpty(intStr)) {
            try {
                result = Integer.parseInt(intStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    public String getDescription() {
        return description == null ? "" : description;
    }

    public String getReasonOrDefault() {
        // A null or empty reason gives a fixed fallback text.
        return reason != null && !TextUtils.isEmpty(reason) ? reason : "直播已结束";
    }

    public long getCountDownTime() {
        return countDownTime;
    }

    public void setCountDownTime(long countDownTime) {
        this.countDownTime = countDownTime;
    }

    public LiveProductMO getLatestProduct() {
        // Returns null when liveExtra or its latestProduct is missing.
        return liveExtra != null && liveExtra.getLatestProduct() != null ? liveExtra.getLatestProduct() : null;
    }

    private LiveUserMO dooluu;

    public LiveUserMO getDooluu() {
        return dooluu;
    }

    public boolean isReplay() {
        // True only when liveExtra exists and its replay value is exactly 1. The null checks come
        // first because the comparison unboxes the Integer.
        return liveExtra != null && liveExtra.getReplay() != null && liveExtra.getReplay() == 1;
    }

    public String getOrganizationDisplayName() {
        return organizationName;
    }


    public String getLiveTypeLabel() {
        // Compares literal type names, ignoring case. GRADE_CHAT and SCHOOL_CHAT get the first
        // label, and any other type, including null, gets the second.
        return "GRADE_CHAT".equalsIgnoreCase(type) || "SCHOOL_CHAT".equalsIgnoreCase(type) ? "群直播" : "其它直播";
    }

    public boolean isEditable() {
        return editable;
    }
}
