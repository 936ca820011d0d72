/*
 * Holds one processing-task list item that can travel between Android components as a Parcelable.
 * writeToParcel and the Parcel constructor must walk the same fields in the same order, because a
 * Parcel is read back by position. The nested ShowProcessTemplateBean follows the same pattern and
 * is written inside its parent by writeParcelable. Only part of the state is parceled, so the rest
 * is lost after a round trip.
 */
package com.lornelio.malt.api.model;

import android.os.Parcel;
import android.os.Parcelable;

public class MineprocessListMO extends BaseReqModel implements Parcelable{

    private long id;
    private String taskType;
    private String taskDesc;
    private String status;
    private String request;
    private long fromId;
    private ShowProcessTemplateBean showProcessTemplate;
    /**
     * Finish template; it is not written to the parcel, so it is null after unparceling.
     */
    private ShowFinishTemplate showFinishTemplate;
    private String showFeedTemplate;
    private String showTaskBarTemplate;
    private String createTime;
    private long createTimeLong;
    private String updateTime;
    private long updateTimeLong;

    /**
     * These fields, and the ones below through babyJoinGrade, are not parceled; an unparceled copy
     * has them at null, 0 or false.
     */
    private String babyId;
    private String workId;
    private String subWorkId;
    private String schoolPosition;
    private String schoolRelationName;
    private String schoolPermissions;
    private long taskId;
    private boolean babyJoinGrade; //true加入班级

    public String getWorkId() {
        return workId;
    }

    public String getSubWorkId() {
        return subWorkId;
    }

    public String getBabyId() {
        return babyId;
    }

    public String getSchoolPosition() {
        return schoolPosition;
    }

    public String getSchoolRelationName() {
        return schoolRelationName;
    }

    public String getSchoolPermissions() {
        return schoolPermissions;
    }

    public long getTaskId() {
        return taskId;
    }

    public boolean isBabyJoinGrade() {
        return babyJoinGrade;
    }

    public long getId() {
        return id;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getStatus() {
        return status;
    }

    public String getRequest() {
        return request;
    }

    public long getFromId() {
        return fromId;
    }

    public ShowProcessTemplateBean getShowProcessTemplate() {
        return showProcessTemplate;
    }

    public ShowFinishTemplate getShowFinishTemplate() {
        return showFinishTemplate;
    }

    /**
     * Plain nested bean, not Parcelable; only the two attachment fields are readable.
     */
    public static class ShowFinishTemplate extends BaseReqModel{

        private String taskFinishIcon;
        private String taskFinishTitle;
        private String taskFinishSubtitle;
        private String taskFinishContent;
        private String taskFinishAttach;
        private String taskFinishAttach2;
        private String taskFinishButton;
        private String taskFinishJumpurl;

        public String getTaskFinishAttach() {
            return taskFinishAttach;
        }

        public String getTaskFinishAttach2() {
            return taskFinishAttach2;
        }
    }


    /**
     * Writes in a fixed order that the Parcel constructor mirrors exactly; a new field must go in
     * at the same position in both, or every later read shifts onto the wrong value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.taskType);
        dest.writeString(this.taskDesc);
        dest.writeString(this.status);
        dest.writeString(this.request);
        dest.writeString(this.createTime);
        dest.writeLong(this.createTimeLong);
        dest.writeString(this.updateTime);
        dest.writeLong(this.updateTimeLong);
        dest.writeLong(this.fromId);
        // writeParcelable records the class name and then the bean's own fields, or a null marker
        // when the template is null.
        dest.writeParcelable(this.showProcessTemplate, flags);
        dest.writeString(this.showFeedTemplate);
        dest.writeString(this.showTaskBarTemplate);
    }

    /**
     * Declaring the Parcel constructor removes Java's implicit no-arg constructor, so this one
     * keeps plain construction possible.
     */
    public MineprocessListMO() {
    }

    /**
     * Reads back in the order writeToParcel wrote; for example, the third read is taskDesc because
     * the third write was taskDesc.
     */
    protected MineprocessListMO(Parcel in) {
        this.id = in.readLong();
        this.taskType = in.readString();
        this.taskDesc = in.readString();
        this.status = in.readString();
        this.request = in.readString();
        this.createTime = in.readString();
        this.createTimeLong = in.readLong();
        this.updateTime = in.readString();
        this.updateTimeLong = in.readLong();
        this.fromId = in.readLong();
        // Uses the nested class's loader to resolve the recorded class name; a null marker yields
        // a null template.
        this.showProcessTemplate = in.readParcelable(ShowProcessTemplateBean.class.getClassLoader());
        this.showFeedTemplate = in.readString();
        this.showTaskBarTemplate = in.readString();
    }

    /**
     * Android finds this field by the name CREATOR when it rebuilds instances from a Parcel.
     */
    public static final Creator<MineprocessListMO> CREATOR = new Creator<MineprocessListMO>() {
        @Override
        public MineprocessListMO createFromParcel(Parcel source) {
            return new MineprocessListMO(source);
        }

        @Override
        public MineprocessListMO[] newArray(int size) {
            // Returns an array of the requested size filled with nulls.
            return new MineprocessListMO[size];
        }
    };

    /**
     * Zero means the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Process template with three readable button and jump URL pairs; it can be parceled on its
     * own or inside its parent.
     */
    public static class ShowProcessTemplateBean extends BaseReqModel implements Parcelable{

        private String taskProcessIcon;
        private String taskProcessTitle;
        private String taskProcessSubtitle;
        private String taskProcessContent;
        private String taskProcessAttach;
        private String taskProcessAttach2;
        private String taskProcessButton1;
        private String taskProcessJumpurl1;
        private String taskProcessButton2;
        private String taskProcessJumpurl2;
        private String taskProcessButton3;
        private String taskProcessJumpurl3;

        public String getTaskProcessButton3() {
            return taskProcessButton3;
        }

        public String getTaskProcessJumpurl3() {
            return taskProcessJumpurl3;
        }

        public String getTaskProcessIcon() {
            return taskProcessIcon;
        }

        public String getTaskProcessTitle() {
            return taskProcessTitle;
        }

        public String getTaskProcessSubtitle() {
            return taskProcessSubtitle;
        }

        public String getTaskProcessContent() {
            return taskProcessContent;
        }

        public String getTaskProcessAttach() {
            return taskProcessAttach;
        }

        public String getTaskProcessAttach2() {
            return taskProcessAttach2;
        }

        public String getTaskProcessButton1() {
            return taskProcessButton1;
        }

        public String getTaskProcessJumpurl1() {
            return taskProcessJumpurl1;
        }

        public String getTaskProcessButton2() {
            return taskProcessButton2;
        }

        public String getTaskProcessJumpurl2() {
            return taskProcessJumpurl2;
        }

        /**
         * Kept explicit for the same reason as the outer no-arg constructor, since a Parcel
         * constructor is declared below.
         */
        public ShowProcessTemplateBean() {
        }

        /**
         * Writes ten fields; taskProcessButton3 and taskProcessJumpurl3 are not written, so they
         * are null in any copy rebuilt from a parcel.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.taskProcessIcon);
            dest.writeString(this.taskProcessTitle);
            dest.writeString(this.taskProcessSubtitle);
            dest.writeString(this.taskProcessContent);
            dest.writeString(this.taskProcessAttach);
            dest.writeString(this.taskProcessAttach2);
            dest.writeString(this.taskProcessButton1);
            dest.writeString(this.taskProcessJumpurl1);
            dest.writeString(this.taskProcessButton2);
            dest.writeString(this.taskProcessJumpurl2);
        }

        /**
         * Mirrors writeToParcel field by field, so its order must stay aligned with it.
         */
        protected ShowProcessTemplateBean(Parcel in) {
            this.taskProcessIcon = in.readString();
            this.taskProcessTitle = in.readString();
            this.taskProcessSubtitle = in.readString();
            this.taskProcessContent = in.readString();
            this.taskProcessAttach = in.readString();
            this.taskProcessAttach2 = in.readString();
            this.taskProcessButton1 = in.readString();
            this.taskProcessJumpurl1 = in.readString();
            this.taskProcessButton2 = in.readString();
            this.taskProcessJumpurl2 = in.readString();
        }

        /**
         * Used by readParcelable in the outer class once the recorded class name resolves to this
         * type.
         */
        public static final Creator<ShowProcessTemplateBean> CREATOR = new Creator<ShowProcessTemplateBean>() {
            @Override
            public ShowProcessTemplateBean createFromParcel(Parcel source) {
                return new ShowProcessTemplateBean(source);
            }

            @Override
            public ShowProcessTemplateBean[] newArray(int size) {
                return new ShowProcessTemplateBean[size];
            }
        };

        /**
         * No file descriptors are written, so this returns zero.
         */
        @Override
        public int describeContents() {
            return 0;
        }
    }
}
