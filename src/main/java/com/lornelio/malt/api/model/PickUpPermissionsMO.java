/*
 * Pickup permission data for a baby: the schools where transfer is open and the relatives who hold
 * transfer permission. The getters return the stored lists themselves, so changes callers make are
 * seen by every holder. The relative rows have setters for sw, school, tag, nickName and avatar,
 * so they can be edited locally, while relationName, role and transferId are read-only.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class PickUpPermissionsMO extends BaseReqModel {

    private List<BabyOpenTransferSchoolListDTO> babyOpenTransferPermissionSchoolList;
    private List<RelativeTransferPermissionListDTO> relativeTransferPermissionList;

    public List<BabyOpenTransferSchoolListDTO> getBabyOpenTransferPermissionSchoolList() {
        return babyOpenTransferPermissionSchoolList;
    }

    public List<RelativeTransferPermissionListDTO> getRelativeTransferPermissionList() {
        return relativeTransferPermissionList;
    }

    /**
     * School entry shown by name and avatar only.
     */
    public static class BabyOpenTransferSchoolListDTO  extends BaseReqModel {
        /**
         * name : string
         * avatar : string
         */

        private String name;
        private String avatar;


        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }
    }

    /**
     * One relative's permission row. sw, tag and school are primitives, so they default to false
     * when not set.
     */
    public static class RelativeTransferPermissionListDTO   extends BaseReqModel{
        /**
         * avatar : string
         * nickName : string
         * relationName : string
         * role : 角色
         * sw : 使用开关（转交授权）
         * tag 是否群
         * school 是不是学校
         * transferId : transferId
         */

        private String avatar;
        private String nickName;
        private String relationName;
        private String role;
        private boolean sw;
        private boolean tag;
        private boolean school;
        /**
         * Boxed Long, so it is null when no transfer id is present.
         */
        private Long transferId;

        public boolean isSw() {
            return sw;
        }

        public void setSw(boolean sw) {
            this.sw = sw;
        }

        public boolean isSchool() {
            return school;
        }

        public void setSchool(boolean school) {
            this.school = school;
        }

        public boolean isTag() {
            return tag;
        }

        public void setTag(boolean tag) {
            this.tag = tag;
        }

        public Long getTransferId() {
            return transferId;
        }

        public String getNickName() {
            return nickName;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public String getRelationName() {
            return relationName;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getRole() {
            return role;
        }
    }
}
