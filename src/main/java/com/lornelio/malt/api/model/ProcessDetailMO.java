/*
 * Confirmation progress for a notice: who has confirmed (read) and who has not (unread), plus how
 * many minutes until the next reminder. The two lists use separate bean types because confirmTime
 * is a number in one and a string in the other. nextRemindTime is the only value with a setter, so
 * a caller can change it after parsing.
 */
package com.lornelio.malt.api.model;

import java.util.ArrayList;

public class  ProcessDetailMO extends BaseReqModel{
    private ArrayList<ReadListBean> readList;
    private ArrayList<UnReadListBean> unReadList;
    /**
     * 接送确认相关：下一次提醒需要多少分钟之后
     */
    private int nextRemindTime;

    public ArrayList<ProcessDetailMO.ReadListBean> getReadList() {
        return readList;
    }

    public ArrayList<UnReadListBean> getUnReadList() {
        return unReadList;
    }

    public int getNextRemindTime() {
        return nextRemindTime;
    }

    /**
     * Only mutator in this model; the lists stay as parsed.
     */
    public void setNextRemindTime(int nextRemindTime) {
        this.nextRemindTime = nextRemindTime;
    }

    /**
     * User who has confirmed. confirmTime is a long here and defaults to 0 when the JSON lacks it.
     */
    public static class ReadListBean extends BaseReqModel{
        /**
         * userid : 0
         * avatar : string
         * name : string
         * nickName : string
         * confirmTime : 0
         */

        private long userid;
        private String avatar;
        private String name;
        private String nickName;
        private long confirmTime;

        public long getUserid() {
            return userid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }

        public long getConfirmTime() {
            return confirmTime;
        }
    }

    /**
     * User who has not confirmed yet. Its confirmTime is a String and has no getter.
     */
    public static class UnReadListBean extends BaseReqModel{
        /**
         * userid : 0
         * avatar : string
         * name : string
         * nickName : string
         * confirmTime : string
         */

        private long userid;
        private String avatar;
        private String name;
        private String nickName;
        private String confirmTime;
        /**
         * Public mutable flag with no getter, read and written directly rather than parsed from a
         * JSON key of its own.
         */
        public boolean isSelected;

        public long getUserid() {
            return userid;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getName() {
            return name;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
