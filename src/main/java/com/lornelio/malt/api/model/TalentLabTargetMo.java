/*
 * Identifies a baby and a lesson system by their numeric ids.
 */
package com.lornelio.malt.api.model;

public class TalentLabTargetMo extends BaseReqModel {
    public long babyId;
    public long lessonSystemId;
}
