/*
 * Holds one created-task list item with ids for baby, work and sub-work, and an owner template
 * whose text, attachment and button fields are readable.
 */
package com.lornelio.malt.api.model;

import java.util.Date;

public class MinecreateListMO extends BaseReqModel {

    private String taskType;
    private String taskDesc;
    private String status;
    /**
     * createTime and updateTime are Date here, each paired with a long form; none of the four has
     * a getter.
     */
    private Date createTime;
    private long createTimeLong;
    private long id;
    private Date updateTime;
    private long updateTimeLong;
    private long userId;
    private ShowTemplateBean showTemplate;

    /**
     * These ids are Strings, while id itself is a long.
     */
    private String babyId;
    private String subWorkId;
    private String workId;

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

    public ShowTemplateBean getShowTemplate() {
        return showTemplate;
    }

    /**
     * Owner template; subtitle and icon are typed Object and have no getters, while the six String
     * fields each have one.
     */
    public static class ShowTemplateBean extends BaseReqModel {

        private String taskOwnerTitle;
        private String taskOwnerContent;
        private Object taskOwnerSubtitle;

        private Object taskOwnerIcon;
        private String taskOwnerAttach;
        private String taskOwnerAttach2;

        private String taskOwnerButton;
        private String taskOwnerJumpurl;

        public String getTaskOwnerTitle() {
            return taskOwnerTitle;
        }

        public String getTaskOwnerContent() {
            return taskOwnerContent;
        }

        public String getTaskOwnerAttach() {
            return taskOwnerAttach;
        }

        public String getTaskOwnerAttach2() {
            return taskOwnerAttach2;
        }

        public String getTaskOwnerButton() {
            return taskOwnerButton;
        }

        public String getTaskOwnerJumpurl() {
            return taskOwnerJumpurl;
        }
    }
}
