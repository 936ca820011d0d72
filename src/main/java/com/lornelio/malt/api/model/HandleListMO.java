/*
 * Models one task entry: ids, task type, status, time values and template objects that describe
 * how the finished and in-progress states are shown. Getters cover only some fields, among them
 * the ids, task type, update time and the finish template. The process template and the remaining
 * fields have no accessor in this class. Nested classes hold the template texts, icons, buttons
 * and jump URLs.
 */
package com.lornelio.malt.api.model;

public class HandleListMO extends BaseReqModel {

    private long id;
    private String taskType;
    private long taskId;
    private String status;
    /**
     * Times appear twice, as the createTime and updateTime strings and as createTimeLong and
     * updateTimeLong longs; only the updateTime string has a getter.
     */
    private String createTime;
    private String updateTime;
    private ShowFinishTemplate showFinishTemplate;
    private ShowProcessTemplateBean showProcessTemplate;
    /**
     * These two templates are typed Object, so no structure is fixed here, and any reader must
     * check the runtime type before casting.
     */
    private Object showTaskBarTemplate;
    private Object showFeedTemplate;
    private long updateTimeLong;
    private long createTimeLong;
    private long fromId;
    private String workId;
    private String subWorkId;
    private String babyId ;
    private String taskDesc;

    private String schoolRelationName;
    private String schoolPermissions;
    private String schoolPosition;
    private String request;

    public long getTaskId() {
        return taskId;
    }

    public String getWorkId() {
        return workId;
    }

    public String getSubWorkId() {
        return subWorkId;
    }

    public String getBabyId() {
        return babyId;
    }

    public long getId() {
        return id;
    }

    public String getTaskType() {
        return taskType;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public ShowFinishTemplate getShowFinishTemplate() {
        return showFinishTemplate;
    }

    /**
     * Holds the texts and targets for the finished state. The button and jump URL fields come in
     * two sets, the plain names and those ending in 2, and each field has its own getter.
     */
    public static class ShowFinishTemplate extends BaseReqModel {

        private String taskFinishIcon;
        private String taskFinishTitle;
        private String taskFinishSubtitle;
        private String taskFinishContent;
        private String taskFinishAttach;
        private String taskFinishAttach2;
        private String taskFinishButton;
        private String taskFinishJumpurl;
        private String taskFinishButton2;
        private String taskFinishJumpurl2;

        public String getTaskFinishButton2() {
            return taskFinishButton2;
        }

        public String getTaskFinishJumpurl2() {
            return taskFinishJumpurl2;
        }

        public String getTaskFinishIcon() {
            return taskFinishIcon;
        }

        public String getTaskFinishTitle() {
            return taskFinishTitle;
        }

        public String getTaskFinishSubtitle() {
            return taskFinishSubtitle;
        }

        public String getTaskFinishContent() {
            return taskFinishContent;
        }

        public String getTaskFinishAttach() {
            return taskFinishAttach;
        }

        public String getTaskFinishAttach2() {
            return taskFinishAttach2;
        }

        public String getTaskFinishButton() {
            return taskFinishButton;
        }

        public String getTaskFinishJumpurl() {
            return taskFinishJumpurl;
        }

    }

    /**
     * Template for the in-progress state. Its fields have no getters, and the second button and
     * jump URL are typed Object while the first ones are Strings.
     */
    public static class ShowProcessTemplateBean extends BaseReqModel {

        private String taskProcessAttach;
        private String taskProcessSubtitle;
        private String taskProcessAttach2;
        private String taskProcessContent;
        private String taskProcessButton1;
        private Object taskProcessButton2;
        private String taskProcessJumpurl1;
        private Object taskProcessJumpurl2;
        private String taskProcessIcon;
        private String taskProcessTitle;

    }
}
