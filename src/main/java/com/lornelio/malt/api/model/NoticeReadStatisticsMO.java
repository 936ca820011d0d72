/*
 * Carries a notice's read and unread receivers, split into babies and teachers, along with counts
 * and the next reminder time. getReadList and getUnReadList each merge the baby list and the
 * teacher list into one raw list for display, with babies first.
 */
package com.lornelio.malt.api.model;

import java.util.ArrayList;

/**
 * 通知读取统计相关接口
 *
 */
public class NoticeReadStatisticsMO extends BaseReqModel {

    /*
    * 总共已读的宝宝
    * */
    public ArrayList<MsgReceiverMO> babyReadList;
    /*
    * 总共未读的宝宝
    * */
    public ArrayList<MsgReceiverMO> babyUnReadList;
    /*
    * 总共已读的老师
    * */
    public ArrayList<MsgReceiverMO> teacherReadList;
    /*
    * 总共未读的老师
    * */
    public ArrayList<MsgReceiverMO> teacherUnReadList;
    /*
    * 下次提醒时间
    * */
    public int nextRemindTime;
    /*
    * 未读人数
    * */
    public int unReadCount;
    /*
    * 已读人数
    * */
    public int readCount;

    /**
     * Babies come first, then teachers. When both groups are present, the first teacher is flagged
     * needMarginTop so a gap separates the two groups. The flag is set on the stored object and
     * stays set on later calls. Either list may be null; if both are null the result is an empty
     * list.
     */
    public ArrayList getReadList() {
        ArrayList arrayList = new ArrayList();
        if( babyReadList != null)
            arrayList.addAll(babyReadList);
        if( teacherReadList != null && teacherReadList.size() > 0){
            if(arrayList.size() > 0)
                teacherReadList.get(0).needMarginTop = true;
            arrayList.addAll(teacherReadList);
        }
        return arrayList;
    }

    /**
     * Same merge as getReadList, applied to the unread lists.
     */
    public ArrayList getUnReadList() {
        ArrayList arrayList = new ArrayList();
        if( babyUnReadList != null)
            arrayList.addAll(babyUnReadList);
        if( teacherUnReadList != null  && teacherUnReadList.size() > 0){
            if(arrayList.size() > 0)
                teacherUnReadList.get(0).needMarginTop = true;
            arrayList.addAll(teacherUnReadList);
        }
        return arrayList;
    }
}
