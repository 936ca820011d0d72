/*
 * Builds rows for an organization switcher. Each static of* factory turns one source (babies,
 * grades, a school with its classes, institutions with schools, the user's grades, admin schools)
 * into a new list of GeneralSwitchMO, copying id, title and avatar and tagging an
 * organizationType. The selected row is found by comparing each row's id, as text, with the id
 * passed in, and isClosse is set on a match. Most factories return an empty list for null input.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class GeneralSwitchMO extends BaseReqModel {


    private String organizationId;
    /**
     * Marks the row matching the current selection. It starts false, and the factories only set it
     * to true, except ofReleaseInstitutions, which may copy a server check flag.
     */
    private boolean isClosse;
    private String avatar;
    private String title;
    private String context;
    /**
     * The factories set this to "SCHOOL", "GRADE" or "INSTITUTION". ofBabies and ofGradeInfos
     * leave it null.
     */
    private String organizationType;

    public String getOrganizationType() {
        return organizationType;
    }

    public void setOrganizationType(String organizationType) {
        this.organizationType = organizationType;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(String organizationId) {
        this.organizationId = organizationId;
    }

    public boolean isClosse() {
        return isClosse;
    }

    public void setClosse(boolean closse) {
        isClosse = closse;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContext() {
        return context;
    }

    public void setContext(String context) {
        this.context = context;
    }

    /**
     * Numeric baby ids are turned into text before matching, e.g. id 42 becomes "42" and is
     * compared with userId. The birthday text from getBirthYearDay goes into context.
     */
    public static List<GeneralSwitchMO> ofBabies(List<BabyMO> list, String userId) {
        List<GeneralSwitchMO> result = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return result;
        }

        for (BabyMO baby : list) {
            GeneralSwitchMO temp = new GeneralSwitchMO();
            // baby.id + "" is never null, so a null userId marks no row.
            if (TextUtils.equals(baby.id + "", userId)) {
                temp.setClosse(true);
            }
            temp.setAvatar(baby.avatar);
            temp.setTitle(baby.nickName);
            temp.setContext(baby.getBirthYearDay());
            temp.setOrganizationId(baby.id + "");
            result.add(temp);
        }
        return result;
    }

    /**
     * Builds one row per grade with no organizationType. Only the row whose id text equals gradeId
     * is marked.
     */
    public static List<GeneralSwitchMO> ofGradeInfos(List<GradeInfo> list, String gradeId) {
        List<GeneralSwitchMO> result = new ArrayList<>();
        if (list == null || list.size() == 0) {
            return result;
        }
        for (GradeInfo gradeInfo : list) {
            GeneralSwitchMO temp = new GeneralSwitchMO();
            temp.setOrganizationId(gradeInfo.id + "");
            if (TextUtils.equals(gradeId, gradeInfo.id + "")) {
                temp.setClosse(true);
            }
            temp.setTitle(gradeInfo.name);
            temp.setAvatar(gradeInfo.avatar);
            result.add(temp);
        }

        return result;

    }

    /**
     * The school row always comes first and is added even when list is null or empty, so the
     * result never has fewer than one item. schoolVO must be non-null. name + "" and avatar + ""
     * give the text "null" when those fields are null.
     */
    public static List<GeneralSwitchMO> ofSchoolAndClasses(List<SchoolClassMO> list, String gradeId, SchoolVO schoolVO) {
        List<GeneralSwitchMO> result = new ArrayList<>();

        GeneralSwitchMO temp = new GeneralSwitchMO();
        temp.setOrganizationId(schoolVO.schoolId + "");
        temp.setTitle(schoolVO.name+"");
        temp.setAvatar(schoolVO.avatar+"");
        temp.setOrganizationType("SCHOOL");
        // The school id is checked against gradeId too, so one selected id can mark either the
        // school row or a class row.
        if (TextUtils.equals(gradeId, schoolVO.schoolId + ""))
            temp.setClosse(true);
        result.add(temp);


        if (list == null || list.size() == 0) {
            return result;
        }
        for (SchoolClassMO classMO : list) {
            GeneralSwitchMO temp2 = new GeneralSwitchMO();
            // Class rows use the class's grade id as their id, so they match gradeId directly.
            temp2.setOrganizationId(classMO.getGradeId() + "");
            if (TextUtils.equals(gradeId, classMO.getGradeId() + "")) {
                temp2.setClosse(true);
            }
            temp2.setOrganizationType("GRADE");
            temp2.setTitle(classMO.getName());
            temp2.setAvatar(classMO.getAvatar());
            result.add(temp2);
        }

        return result;

    }

    /**
     * Puts institution rows first, then school rows. If schoolId is null or empty, each row takes
     * the server's check flag. Otherwise only the row whose id equals schoolId is marked and check
     * is ignored, e.g. schoolId "7" with institutions "3" and "7" marks only "7".
     */
    public static List<GeneralSwitchMO> ofReleaseInstitutions(ReleaseInstitutionWithSchoolListMO releaseInstitutionWithSchoolListMO, String schoolId) {

        List<GeneralSwitchMO> result = new ArrayList<>();
        if (releaseInstitutionWithSchoolListMO == null) {
            return result;
        }
        if (releaseInstitutionWithSchoolListMO.getInstitutionList() != null && releaseInstitutionWithSchoolListMO.getInstitutionList().size() > 0) {
            for (ReleaseInstitutionDTO releaseInstitutionDTO : releaseInstitutionWithSchoolListMO.getInstitutionList()) {
                GeneralSwitchMO temp = new GeneralSwitchMO();
                temp.setOrganizationId(releaseInstitutionDTO.getInstitutionId());
                temp.setAvatar(releaseInstitutionDTO.getAvatar());
                temp.setTitle(releaseInstitutionDTO.getName());
                if (TextUtils.isEmpty(schoolId)) {
                    temp.setClosse(releaseInstitutionDTO.getCheck());
                } else if (TextUtils.equals(schoolId, releaseInstitutionDTO.getInstitutionId())) {
                    temp.setClosse(true);
                }
                temp.setOrganizationType("INSTITUTION");
                result.add(temp);
            }
        }
        if (releaseInstitutionWithSchoolListMO.getSchoolList() != null && releaseInstitutionWithSchoolListMO.getSchoolList().size() > 0) {
            for (ReleaseSchoolListDTO releaseSchoolListDTO : releaseInstitutionWithSchoolListMO.getSchoolList()) {
                GeneralSwitchMO temp = new GeneralSwitchMO();
                temp.setOrganizationId(releaseSchoolListDTO.getSchoolId());
                temp.setAvatar(releaseSchoolListDTO.getAvatar());
                temp.setTitle(releaseSchoolListDTO.getName());
                if (TextUtils.isEmpty(schoolId)) {
                    temp.setClosse(releaseSchoolListDTO.getCheck());
                } else if (TextUtils.equals(schoolId, releaseSchoolListDTO.getSchoolId())) {
                    temp.setClosse(true);
                }
                temp.setOrganizationType("SCHOOL");
                result.add(temp);
            }
        }
        return result;
    }

    /**
     * The current school row comes first and is never marked. Grade rows follow, and the one whose
     * id text equals gradeId is marked. getCurrentSchool must be non-null whenever the wrapper is.
     */
    public static List<GeneralSwitchMO> ofMyGrades(MyGradeWithSchoolListMO myGradeWithSchoolListMO, String gradeId) {
        List<GeneralSwitchMO> result = new ArrayList<>();
        if (myGradeWithSchoolListMO == null) {
            return result;
        }
        GeneralSwitchMO temp = new GeneralSwitchMO();
        temp.setOrganizationId(myGradeWithSchoolListMO.getCurrentSchool().getSchoolId() + "");
        temp.setAvatar(myGradeWithSchoolListMO.getCurrentSchool().getAvatar());
        temp.setTitle(myGradeWithSchoolListMO.getCurrentSchool().getName());
        temp.setOrganizationType("SCHOOL");
        result.add(temp);

        if (myGradeWithSchoolListMO.getCurrentGradeList() != null && myGradeWithSchoolListMO.getCurrentGradeList().size() > 0) {
            for (MyGradeWithSchoolListMO.CurrentGradeListBean currentGradeListBean : myGradeWithSchoolListMO.getCurrentGradeList()) {
                // Each pass gives temp a fresh object, so the school row already added is not
                // overwritten.
                temp = new GeneralSwitchMO();
                temp.setOrganizationId(currentGradeListBean.getGradeId() + "");
                temp.setAvatar(currentGradeListBean.getGradeAvatar());
                temp.setTitle(currentGradeListBean.getGradeName());
                if (TextUtils.equals(currentGradeListBean.getGradeId() + "", gradeId)) {
                    temp.setClosse(true);
                }
                temp.setOrganizationType("GRADE");
                result.add(temp);
            }
        }

        return result;
    }


    /**
     * Keeps only schools where isAdmin() is true and drops the rest. list is iterated without a
     * null check, so it must be non-null.
     */
    public static List<GeneralSwitchMO> ofSchools(List<SchoolVO> list, String schoolId) {
        List<GeneralSwitchMO> result = new ArrayList<>();

        GeneralSwitchMO temp;
        for (SchoolVO schoolVO : list) {
            if (schoolVO.isAdmin()) {
                temp = new GeneralSwitchMO();
                temp.setOrganizationId(schoolVO.schoolId + "");
                if (TextUtils.equals(temp.getOrganizationId() + "", schoolId)) {
                    temp.setClosse(true);
                }
                temp.setAvatar(schoolVO.avatar);
                temp.setTitle(schoolVO.name);
                temp.setOrganizationType("SCHOOL");
                result.add(temp);
            }
        }
        return result;
    }
}
