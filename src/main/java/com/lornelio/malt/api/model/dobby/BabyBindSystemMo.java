/*
 * Holds a lesson system binding response: order number, jump link, the lesson system, the babies
 * involved and their total count, all as public fields.
 */
package com.lornelio.malt.api.model.dobby;

import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.BaseReqModel;
import com.lornelio.malt.api.model.lesson.LessonDetailMo;

import java.util.List;

public class BabyBindSystemMo extends BaseReqModel {

    public String orderNo;
    public String jumpUrl;
    public LessonDetailMo lessonSystem;
    public List<BabyMO> babyList;
    public int totalCount;
}
