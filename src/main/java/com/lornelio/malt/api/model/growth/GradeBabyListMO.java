/*
 * Splits a grade's babies into two lists, those with an avatar and those without, plus an editable
 * flag for the grade. HasAvatarBabyDTOSBean exposes id, name, avatar url, image total and a
 * history flag, and its id and name can also be set. HaveNoAvatarBabyDTOSBean exposes only id and
 * name; its avatarUrl and totalImages fields have no getters.
 */
package com.lornelio.malt.api.model.growth;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

public class GradeBabyListMO extends BaseReqModel {

    /**
     * Public as well as exposed through isEditable, so callers can read or write it directly.
     */
    public boolean editable;

    private List<HasAvatarBabyDTOSBean> hasAvatarBabyDTOS;

    private List<HaveNoAvatarBabyDTOSBean> haveNoAvatarBabyDTOS;

    public boolean isEditable() {
        return editable;
    }

    public List<HasAvatarBabyDTOSBean> getHasAvatarBabyDTOS() {
        return hasAvatarBabyDTOS;
    }

    public List<HaveNoAvatarBabyDTOSBean> getHaveNoAvatarBabyDTOS() {
        return haveNoAvatarBabyDTOS;
    }

    public static class HasAvatarBabyDTOSBean extends BaseReqModel {

        private String babyId;

        private String babyName;

        /**
         * Public and true by default; nothing in this class changes it.
         */
        public boolean isAvatar = true;

        private String avatarUrl;

        /**
         * Defaults to true, so isHistoryResolved returns true unless the value is replaced when
         * the bean is filled.
         */
        private boolean historyResolved = true;

        private long totalImages;

       public boolean isHistoryResolved(){
            return historyResolved;
        }
        public String getBabyId() {
            return babyId;
        }

        public void setBabyId(String babyId) {
            this.babyId = babyId;
        }

        public String getBabyName() {
            return babyName;
        }

        public void setBabyName(String babyName) {
            this.babyName = babyName;
        }

        public String getAvatarUrl() {
            return avatarUrl;
        }


        public long getTotalImages() {
            return totalImages;
        }


    }

    public static class HaveNoAvatarBabyDTOSBean extends BaseReqModel {

        /**
         * Same public true default as in HasAvatarBabyDTOSBean.
         */
        public boolean isAvatar = true;

        private String babyId;

        public String getBabyId() {
            return babyId;
        }


        public String getBabyName() {
            return babyName;
        }

        private String babyName;
        private String avatarUrl;


        private long totalImages;


    }
}
