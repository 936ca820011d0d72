/*
 * A comment entry for one baby in a growth album, with comment text, teacher signature, an
 * optional voice clip and permission flags. buildVoice and setVoice move the four voice fields
 * into and out of the nested GBCommentVoiceMO. That class also converts to and from MaltMediaMO
 * and formats its duration as minutes and seconds. canComment combines the finish and permission
 * flags.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import com.lornelio.malt.api.util.FormatUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class GBCommentDetailMO extends BaseReqModel {
    /**
     * comment: 该宝贝评论
     * hasComment: 是否已评
     * sign: 老师评语
     * voiceFile: 声片
     * voiceDuration: 播放时长
     * finish: 班级是否截止，true为已截止
     * albumId: 成长册id
     * templateId: 模板id
     * commentId: 评论id
     * hasPermission: 是否有权限
     */
    private String commentSource;
    private String albumId;
    private String templateId;
    private String babyName;
    private String babyAvatar;
    private String babyId;
    private String commentId;
    private String sign;
    private String comment;
    private String voiceDuration;
    private String voiceFile;
    private boolean hasComment;
    private boolean finish;
    private boolean hasPermission;
    private String bucketName;
    private String objectKey;
    private String babyNickName;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public boolean isHasComment() {
        return hasComment;
    }

    public String getAlbumId() {
        return albumId;
    }

    public String getBabyName() {
        return babyName;
    }

    public String getSign() {
        return sign;
    }

    public boolean isFinish() {
        return finish;
    }

    public boolean isHasPermission() {
        return hasPermission;
    }

    public boolean canComment() {
        // Commenting is allowed only while the class is not closed and the user has permission;
        // finish false with hasPermission true gives true, and finish true always gives false.
        return !isFinish() && isHasPermission();
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public String getBabyAvatar() {
        return babyAvatar;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public GBCommentVoiceMO buildVoice() {
        // Returns null when there is no voice file, so callers must check; otherwise a new voice
        // object carries the duration, URL, bucket and object key.
        if (!TextUtils.isEmpty(voiceFile)) {
            GBCommentVoiceMO voiceMO = new GBCommentVoiceMO();
            voiceMO.setDuration(voiceDuration);
            voiceMO.setUrl(voiceFile);
            voiceMO.setBucketName(bucketName);
            voiceMO.setObjectKey(objectKey);
            return voiceMO;
        }
        return null;
    }

    public boolean hasNoContent() {
        // Only written text counts here: an entry with a voice clip but no comment or sign still
        // has no content.
        return TextUtils.isEmpty(comment) && TextUtils.isEmpty(sign);
    }

    public void setVoice(GBCommentVoiceMO voiceMO) {
        // Passing null clears all four voice fields to empty strings, after which hasVoice returns
        // false.
        if (voiceMO != null) {
            this.voiceDuration = voiceMO.duration;
            this.voiceFile = voiceMO.url;
            this.bucketName = voiceMO.bucketName;
            this.objectKey = voiceMO.objectKey;
        } else {
            this.voiceDuration = "";
            this.voiceFile = "";
            this.bucketName = "";
            this.objectKey = "";
        }
    }

    public boolean hasVoice() {
        return !TextUtils.isEmpty(voiceFile);
    }

    public String getCommentId() {
        return commentId;
    }

    /**
     * Voice clip holder that keeps its duration as a string.
     */
    public static class GBCommentVoiceMO extends BaseReqModel {

        private String duration;
        private String url;
        private String path;
        private String bucketName;
        private String objectKey;

        public GBCommentVoiceMO() {
        }

        public GBCommentVoiceMO(MaltMediaMO media) {
            // The media's duration is stored as its string form; media must not be null.
            this.url = media.getUrl();
            this.duration = String.valueOf(media.getDuration());
            this.bucketName = media.bucketName;
            this.objectKey = media.objectKey;

        }

        public String getDuration() {
            return duration;
        }

        public String formatDuration() {
            try {
                // The duration is read as milliseconds and printed as mm:ss in UTC, so the local
                // time zone adds no offset: "65000" gives "01:05".
                SimpleDateFormat formatter = new SimpleDateFormat("mm:ss", Locale.US);
                formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
                long lDuraion = Long.parseLong(duration);
                return formatter.format(new Date(lDuraion));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A null or non-numeric duration makes parseLong throw, and the method returns
            // "00:00".
            return "00:00";
        }

        public String getBucketName() {
            return bucketName;
        }

        public void setBucketName(String bucketName) {
            this.bucketName = bucketName;
        }

        public String getObjectKey() {
            return objectKey;
        }

        public void setObjectKey(String objectKey) {
            this.objectKey = objectKey;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }


        public MaltMediaMO toMedia() {
            MaltMediaMO media = new MaltMediaMO();
            // The string duration is parsed as a float and turned into a long for the media; the
            // URL goes through setUrl while bucket and key are set directly.
            media.duration = FormatUtils.floatToLong(FormatUtils.parseFloat(duration));
            media.setUrl(url);
            media.bucketName = bucketName;
            media.objectKey = objectKey;
            return media;
        }

    }
}
