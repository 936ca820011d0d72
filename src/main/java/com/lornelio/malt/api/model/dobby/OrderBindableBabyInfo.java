/*
 * Lists the babies that may be bound to a lesson system, together with the system name. Each
 * BabyListMo carries data-set selectable and reason values, plus a client-side isSelect flag.
 * setSelect changes that flag, so a picker can track the user's choice without touching the other
 * values.
 */
package com.lornelio.malt.api.model.dobby;

import android.text.TextUtils;

import com.lornelio.malt.api.model.BaseReqModel;

import java.util.List;

/**
 * 系统绑定的宝宝信息列表
 */
public class OrderBindableBabyInfo extends BaseReqModel {

    private String systemName;
    private List<BabyListMo> babyList;

    public String getSystemName() {
        return systemName;
    }

    public List<BabyListMo> getBabyList() {
        return babyList;
    }

    public static class BabyListMo extends BaseReqModel {

        private String babyId;
        private String babyAvatar;
        private String babyName;
        private String babyNickName;
        private String ageInfo;
        private String unselectableReason;
        private boolean bindable;
        private boolean selectable;
        /**
         * The only mutable field; it defaults to false.
         */
        private boolean isSelect;

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        public String getBabyId() {
            return babyId;
        }

        public String getBabyAvatar() {
            return babyAvatar;
        }

        public String getBabyName() {
            return babyName;
        }

        /**
         * Uses the nick name when it is non-empty, otherwise the real name, which may itself be
         * null.
         */
        public String getDisplayName() {
            return TextUtils.isEmpty(babyNickName) ? babyName : babyNickName;
        }

        public String getBabyNickName() {
            return babyNickName;
        }

        public boolean isSelectable() {
            return selectable;
        }

        public String getUnselectableReason() {
            return unselectableReason;
        }
    }
}
