/*
 * A ranked pickup entry for a baby: names, avatar, birthday text, check-in count and the grades it
 * belongs to.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class PickUpListMO extends BaseReqModel {

    private int localRankIndex;
    private String nickName;
    private String name;
    private String avatar;
    private String birthYearday;
    private Long punchNum;

    private List<GradePunchMO> gradeList;
    private Long gradeId;


    public int getLocalRankIndex() {
        return localRankIndex;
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

    public String getBirthYearday() {
        return birthYearday;
    }

    public Long getPunchNum() {
        return punchNum;
    }





    /**
     * Joins the grade names with "、" between them and none at either end. For example, names A, B
     * and C give "A、B、C", and a single grade gives just its name. A null or empty list gives "",
     * and a null name is appended as the text "null".
     */
    public String joinGradeNames(){
        if(gradeList!=null&&gradeList.size()>0){
            StringBuilder sb=new StringBuilder();
            for(int i=0;i<gradeList.size();i++){
                sb.append(gradeList.get(i).getName());
                if(i!=gradeList.size()-1){
                    sb.append("、");
                }
            }
            return sb.toString();
        }


        return "";
    }




    public List<GradePunchMO> getGradeList() {
        return gradeList;
    }

}
