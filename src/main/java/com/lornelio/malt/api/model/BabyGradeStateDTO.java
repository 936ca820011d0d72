/*
 * Describes a child's class state at one school: grade ids and name, entrance, transfer and
 * graduation dates among others, a state type and a list of SchoolClassMO, with no accessors
 * declared.
 */
package com.lornelio.malt.api.model;

import java.util.Date;
import java.util.List;

public class BabyGradeStateDTO extends BaseReqModel {
    private long schoolId;
    private long gradeId;
    private String gradeName;
    private Date entranceDate;
    private Date transferDate;
    private long transferGradeId;
    private Date trunClassDate;
    private Date graduationDate;
    private long babyId;
    private String babyName;
    private String babyDetail;
    //endow-送贺仪 gradeRead-在读 transfer-转入转出 graduation-毕业
    private String mType;
    private String imgUrl;
    private List<SchoolClassMO> schoolClassMOList;

}
