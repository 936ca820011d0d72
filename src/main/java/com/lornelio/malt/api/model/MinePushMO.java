/*
 * Holds one entry with a type string, an open flag and linked baby and grade beans, each exposing
 * its id and name.
 */
package com.lornelio.malt.api.model;

public class MinePushMO extends BaseReqModel {

    private String type;
    private boolean open;
    private BabyInfoBean babyInfo;
    private GradeInfoBean gradeInfo;
    /**
     * objId has no getter and is not read here.
     */
    private long objId;

    public String getType() {
        return type;
    }

    public boolean isOpen() {
        return open;
    }

    public BabyInfoBean getBabyInfo() {
        return babyInfo;
    }

    public GradeInfoBean getGradeInfo() {
        return gradeInfo;
    }

    /**
     * nickName and name are kept separately; callers choose which one to show.
     */
    public static class BabyInfoBean extends BaseReqModel {

        private String avatar;
        private long id;
        private String name;
        private String nickName;

        public long getId() {
            return id;
        }

        public String getNickName() {
            return nickName;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * avatar is an Object here, unlike the String in BabyInfoBean, and has no getter.
     */
    public static class GradeInfoBean  extends BaseReqModel{

        private Object avatar;
        private long id;
        private String name;

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
