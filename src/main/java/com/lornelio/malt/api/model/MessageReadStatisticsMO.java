/*
 * Read and unread counts for a message, plus receivers split into parents and teachers. Each
 * getter merges parents first and then teachers into a new raw list.
 */
package com.lornelio.malt.api.model;

import java.util.ArrayList;

public class MessageReadStatisticsMO extends BaseReqModel{
    public int readCount;
    public int unreadCount;
    public int nextRemindTime;
    public ArrayList<MsgReceiverMO> readParentList;
    public ArrayList<MsgReceiverMO> unreadParentList;
    public ArrayList<MsgReceiverMO> readTeacherList;
    public ArrayList<MsgReceiverMO> unreadTeacherList;

    /**
     * Mutates the stored first teacher entry: needMarginTop is set once parents precede it and is
     * never cleared, so the flag persists across later calls.
     */
    public ArrayList getReadReceivers(){
        ArrayList receivers = new ArrayList();
        if(readParentList!=null){
            receivers.addAll(readParentList);
        }
        if(readTeacherList!=null&&readTeacherList.size()>0){
            // Set only when parents came first; with no parents, the first teacher gets no top
            // margin.
            if(receivers.size()>0){
                readTeacherList.get(0).needMarginTop =true;
            }
            receivers.addAll(readTeacherList);
        }
        return receivers;
    }

    public ArrayList getUnreadReceivers(){
        ArrayList receivers = new ArrayList();
        if(unreadParentList!=null){
            receivers.addAll(unreadParentList);
        }
        if(unreadTeacherList!=null&&unreadTeacherList.size()>0){
            if(receivers.size()>0){
                unreadTeacherList.get(0).needMarginTop =true;
            }
            receivers.addAll(unreadTeacherList);
        }
        return receivers;
    }
}
