/*
 * A list of templates, each of which may nest further items in medias, with keys built from type
 * and description.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import java.util.List;

public class TemplateListMO extends BaseReqModel {
    public List<TemplateItemMO> feedList;

    public static class TemplateItemMO extends BaseReqModel {
        public String bizType; // FeedTypeEnum
        public String id; //作为唯一标志
        public String description; //作为展示默认文次
        /**
         * Starts with a fixed remote image address until something overwrites it.
         */
        public String avatar //作为展示头图
                = "https://timgsa.baidu.com/timg?image&quality=80&size=b9999_10000&sec=1598418169789&di=05e442987aea71c4e4c94e7cf3c54154&imgtype=0&src=http%3A%2F%2Fpic.feizl.com%2Fupload%2Fallimg%2F170614%2F0913162K0-3.jpg";

        public String url; // 返回用户最后的url地址 区別下面的medias的url， feed特有的
        public List<TemplateItemMO> medias; //作为内部list
        public boolean isExpand; //作为menu收展

        public TemplateItemMO() {
        }

        /**
         * Uses the address as both the description and the url.
         */
        public TemplateItemMO(String url) {
            this.description = url;
            this.url = url;
        }

        /**
         * Joins bizType and description with a colon, falling back to id when description is
         * empty. For example, type PHOTO with an empty description and id 7 gives PHOTO:7.
         */
        public String getTypedKey() {
            return bizType + ":" + (TextUtils.isEmpty(description) ? id : description);
        }

        public boolean isUntyped() {
            return TextUtils.equals(bizType, "");
        }
    }
}
