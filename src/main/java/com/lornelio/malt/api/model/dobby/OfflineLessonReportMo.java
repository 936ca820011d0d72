/*
 * Holds the report of one offline lesson: unit and lesson names in several forms, unlock time,
 * detail image, teacher and content. Content nests three levels: ContentsMo holds blocks, each
 * BlocksMo holds areas, and each AreasMo is one piece of material whose areaType selects how it is
 * shown. Blocks also carry top and bottom flags that client code sets after parsing to mark the
 * first and last block of a list. Areas build tracking beans from their own index, id and type.
 */
package com.lornelio.malt.api.model.dobby;

import android.text.TextUtils;

import com.lornelio.malt.api.constants.LessonReportAreaTypeEnum;
import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;

import java.util.List;

public class OfflineLessonReportMo extends BaseReqModel {

    private String studyPlanLessonId;
    private Integer unitId;
    private String unitName;
    private String unitSubName;
    private String unitCnName;
    private String unitSubCnName;
    private String lessonId;
    private String lessonName;
    private String lessonSubName;
    private String lessonCnName;//主标题 - 中文
    private String lessonSubCnName;
    private long unlockTime;
    private String lessonDetailImg;
    /**
     * 老师信息
     */
    private DobbyTeacherInfoMo teacherInfo;
    /**
     * Top level of the content tree; callers walk contents, then blocks, then areas.
     */
    private List<ContentsMo> contents;

    public String getLessonDetailImg() {
        return lessonDetailImg;
    }

    public String getStudyPlanLessonId() {
        return studyPlanLessonId;
    }

    /**
     * Joins unitCnName and unitSubCnName: both empty gives "", one empty gives the other alone,
     * and "A" with "B" gives "A | B"; the other unit name fields play no part.
     */
    public String getUnitDisplayName(){
        if (TextUtils.isEmpty(unitCnName) && TextUtils.isEmpty(unitSubCnName)) {
            return "";
        } else if (TextUtils.isEmpty(unitCnName) && !TextUtils.isEmpty(unitSubCnName)) {
            return unitSubCnName;
        } else if (!TextUtils.isEmpty(unitCnName) && TextUtils.isEmpty(unitSubCnName)) {
            return unitCnName;
        } else {
            return unitCnName + " | " + unitSubCnName;
        }
    }

    public String getUnitSubName() {
        return unitSubName;
    }

    public String getLessonCnName() {
        return lessonCnName;
    }

    public String getLessonSubCnName() {
        return lessonSubCnName;
    }

    public DobbyTeacherInfoMo getTeacherInfo() {
        return teacherInfo;
    }

    public long getUnlockTime() {
        return unlockTime;
    }

    public List<ContentsMo> getContents() {
        return contents;
    }

    public static class ContentsMo extends BaseReqModel {
        private Integer sortId;
        private List<BlocksMo> blocks;

        public List<BlocksMo> getBlocks() {
            return blocks;
        }
    }

    public static class BlocksMo extends BaseReqModel {

        private String icon;
        private String title;
        private List<AreasMo> areas;
        /**
         * A read-only flag from the data; unlike top and bottom it has no setter.
         */
        private boolean splitToNext;
        /**
         * 是否是该板块 list 的第一个
         */
        private boolean top;
        /**
         * 是否是该板块 list 的最后一个
         */
        private boolean bottom;
        public boolean isSplitToNext() {
            return splitToNext;
        }

        public boolean isTop() {
            return top;
        }

        /**
         * Defaults to false until this setter runs or the data sets it.
         */
        public void setTop(boolean top) {
            this.top = top;
        }

        public boolean isBottom() {
            return bottom;
        }

        public void setBottom(boolean bottom) {
            this.bottom = bottom;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public List<AreasMo> getAreas() {
            return areas;
        }
    }

    public static class AreasMo extends BaseReqModel {

        private String areaId;
        /**
         * The area's position, passed into the tracking bean.
         */
        private int areaIndex;
        private String areaType;
        private String text;
        private String imageUrl;
        private String audioUrl;
        private String wordText;
        private String wordChText;
        private String videoUrl;
        /**
         * audioTime and videoTime are plain ints returned as stored; a missing value reads as 0.
         */
        private int audioTime;
        private int videoTime;
        /**
         * wordCount, pageCount and needMins are strings returned as sent, with no parsing into
         * numbers.
         */
        private String wordCount;
        private String pageCount;
        private String needMins;
        private int imageWidth;
        private int imageHeight;
        private String lessonId;
        private String fileUrl;
        private String fileName;
        private String fileType;


        /**
         * Builds a new tracking bean on each call from the area's index, id and type plus a fixed
         * tag string that is the same for every area in this report.
         */
        public TrackBusinessBean buildTrackBean() {
            return new TrackBusinessBean(areaIndex, areaId, areaType, "c1offlesrptcontent");
        }

        public int getImageWidth() {
            return imageWidth;
        }

        public int getImageHeight() {
            return imageHeight;
        }

        /**
         * Each of these checks compares areaType with one LessonReportAreaTypeEnum type via
         * TextUtils.equals; an areaType that matches none of the listed types makes every check
         * false, so view code needs a fallback.
         */
        public boolean isRichText() {
            return TextUtils.equals(LessonReportAreaTypeEnum.RTEXT.type, areaType);
        }

        public boolean isCard() {
            return TextUtils.equals(LessonReportAreaTypeEnum.CARD.type, areaType);
        }

        public boolean isSentence() {
            return TextUtils.equals(LessonReportAreaTypeEnum.SENTENCE.type, areaType);
        }

        public boolean isCartoon() {
            return TextUtils.equals(LessonReportAreaTypeEnum.CARTOON.type, areaType);
        }

        public boolean isSong() {
            return TextUtils.equals(LessonReportAreaTypeEnum.SONG.type, areaType);
        }

        public boolean isBook() {
            return TextUtils.equals(LessonReportAreaTypeEnum.BOOK.type, areaType);
        }

        public boolean isLetter() {
            return TextUtils.equals(LessonReportAreaTypeEnum.LETTER.type, areaType);
        }

        /**
         * Returns the raw areaType, for cases that the checks above do not cover.
         */
        public String getType() {
            return areaType;
        }

        public String getText() {
            return text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getAudioUrl() {
            return audioUrl;
        }

        public String getWordText() {
            return wordText;
        }

        public String getWordChText() {
            return wordChText;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public int getAudioTime() {
            return audioTime;
        }

        public int getVideoTime() {
            return videoTime;
        }

        public String getWordCount() {
            return wordCount;
        }

        public String getPageCount() {
            return pageCount;
        }

        public String getNeedMins() {
            return needMins;
        }

        public String getLessonId() {
            return lessonId;
        }
    }
}
