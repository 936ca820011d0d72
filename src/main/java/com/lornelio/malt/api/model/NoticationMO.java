/*
 * Holds one notification entry that is read only through getters: its type, an open flag, the
 * organization that sent it and a list of child notifications of the same type. The nested bean
 * carries the sending organization's id, avatar, title and subtitle.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class NoticationMO extends BaseReqModel {
    private String type;
    private boolean open;
    private OrganizationInfoBean organizationInfo;
    private String name;

    public String getType() {
        return type;
    }

    public boolean isOpen() {
        return open;
    }

    public OrganizationInfoBean getOrganizationInfo() {
        return organizationInfo;
    }



    /**
     * Entries of the same type, so one notification can carry a tree of child notifications; the
     * getter hands back the stored list itself.
     */
    public List<NoticationMO> getItem() {
        return item;
    }

    private List<NoticationMO> item;

    public static class OrganizationInfoBean extends BaseReqModel {
        public long getId() {
            return id;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTitle() {
            return title;
        }

        private long id;
        private String avatar;

        public String getSubTitle() {
            return subTitle;
        }

        private String title;
        private String  organizationType;


        private String subTitle;

    }



}
