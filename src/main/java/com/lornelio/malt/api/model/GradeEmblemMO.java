/*
 * A badge category with English and Chinese type names and its badges. Only the Chinese name, the
 * badge list and each badge's image URL are readable.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class GradeEmblemMO extends BaseReqModel {


    private String enTypeName;
    private String cnTypeName;
    private List<BadgeListBean> badgeList;

    public String getCnTypeName() {
        return cnTypeName;
    }


    public List<BadgeListBean> getBadgeList() {
        return badgeList;
    }

    /**
     * Each badge carries a name and an image URL, and only the URL has a getter.
     */
    public static class BadgeListBean extends BaseReqModel {
        /**
         * badgeName : 首页荣誉
         * badgeUrl : null
         */

        private String badgeName;
        private String badgeUrl;

        public String getBadgeUrl() {
            return badgeUrl;
        }

    }
}
