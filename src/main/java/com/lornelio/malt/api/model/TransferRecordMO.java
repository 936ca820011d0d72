package com.lornelio.malt.api.model;

import java.util.List;

/**
 * A baby's drop-off (SEND) or pick-up (TAKE) record of a day: who handed over the baby and when,
 * the note and photos. A day without the record gets an empty placeholder of its type (isEmpty).
 */
public class TransferRecordMO extends BaseReqModel {
    /** SEND or TAKE. */
    public String type;
    public String description;
    public List<MaltMediaMO> mediaList;
    public String recorderNickName;
    /** The id of the pickup log entry, sent to delete it. */
    public long logId;
    private String recorderName;
    private String recordDate;
    private String subtitle;
    private String summary;
    private boolean showRecorder;
    private boolean showDivider;
    /** Set on the device: a placeholder for a missing record. */
    public transient boolean isEmpty;
    /** Set on the device: whether the note is shown in full. */
    public transient boolean isExpand;

    public TransferRecordMO() {
    }

    public TransferRecordMO(String type) {
        this.type = type;
    }

    public String getRecorderName() {
        return recorderName;
    }

    public String getRecordDate() {
        return recordDate;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getSummary() {
        return summary;
    }

    public boolean isShowRecorder() {
        return showRecorder;
    }

    public boolean isShowDivider() {
        return showDivider;
    }
}
