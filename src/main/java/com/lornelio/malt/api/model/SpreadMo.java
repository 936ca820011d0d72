/*
 * Read-only promotion data for the user's page (UserInfoBean.getSpread): banners, groups of links,
 * and a flat list of links, nested as SpreadMo, then ItemListMo, then SpreadLinkMo. The classes
 * have only getters, and no code here sets a field, so every getter returns null until the fields
 * are filled from outside. Nothing is computed or copied, so callers get the stored lists
 * themselves.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class SpreadMo extends BaseReqModel {
    /**
     * bannerList and banners hold the same element type under two keys. Each getter returns only
     * its own field, with no fallback from one to the other, so a caller must read whichever one
     * is filled.
     */
    private List<MineBannerMO> bannerList;
    private List<MineBannerMO> banners;
    /**
     * itemLists and items also share one type, ItemListMo, which groups links. spreadLinks holds
     * links without a group.
     */
    private List<SpreadMo.ItemListMo> itemLists;
    private List<ItemListMo> items;
    private List<SpreadMo.SpreadLinkMo> spreadLinks;

    public List<MineBannerMO> getBannerList() {
        return bannerList;
    }

    public List<MineBannerMO> getBanners() {
        return banners;
    }

    public List<SpreadMo.ItemListMo> getItemLists() {
        return itemLists;
    }

    public List<ItemListMo> getItems() {
        return items;
    }

    public List<SpreadMo.SpreadLinkMo> getSpreadLinks() {
        return spreadLinks;
    }

    /** A group of promotion links. */
    public static class ItemListMo extends BaseReqModel {
        private List<SpreadLinkMo> links;

        public List<SpreadLinkMo> getLinks() {
            return links;
        }
    }

    /** A promotion link: the name shown and where it goes. */
    public static class SpreadLinkMo extends BaseReqModel {
        private String name;
        private String link;
        private String desc;
        private String titleColor;
        private String descColor;
        /** The card's background picture, and the picture over its middle (with its type, size and extra). */
        private String coverUrl;
        private String contentCoverUrl;
        private String coverType;
        private String coverExtra;
        /**
         * Width and height are kept as strings, so a caller must parse them before use and handle
         * null or non-numeric text.
         */
        private String coverWidth;
        private String coverHeight;

        public String getDesc() {
            return desc;
        }

        public String getTitleColor() {
            return titleColor;
        }

        public String getDescColor() {
            return descColor;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public String getContentCoverUrl() {
            return contentCoverUrl;
        }

        public String getCoverType() {
            return coverType;
        }

        public String getCoverExtra() {
            return coverExtra;
        }

        public String getCoverWidth() {
            return coverWidth;
        }

        public String getCoverHeight() {
            return coverHeight;
        }

        public String getName() {
            return name;
        }

        public String getLink() {
            return link;
        }
    }
}
