/*
 * A page of gifts: count arrives as text, and list holds DataBean entries, each with id, name,
 * display and effect images and an energy value. isChose is the only mutable field, used to mark a
 * picked gift.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class GiftListMO extends BaseReqModel {


    private String count;
    private List<DataBean> list;

    public List<DataBean> getList() {
        return list;
    }

    public static class DataBean extends BaseReqModel {

        private int id;
        private String name;
        private String displayImage;
        private String specialEfficacyImage;
        private int energy;
        /**
         * Starts false for each parsed gift and changes only through setChose.
         */
        private boolean isChose;

        public boolean isChose() {
            return isChose;
        }

        public void setChose(boolean chose) {
            isChose = chose;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getEnergy() {
            return energy;
        }

        public String getDisplayImage() {
            return displayImage;
        }

        public String getSpecialEfficacyImage() {
            return specialEfficacyImage;
        }

    }
}
