/*
 * Holds guide tips and banners, each a static nested record of public fields.
 */
package com.lornelio.malt.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SchoolGrowthGuideList extends BaseReqModel {

    public List<Tip> tips;
    public List<Banner> banners;

    public static class Tip extends BaseReqModel {
        public String type;
        public String icon;
        public String title;
        public boolean canClose;
        /**
         * Gson maps the JSON key "schema" onto this field, so the Java name differs from the name
         * on the wire.
         */
        @SerializedName(value = "schema")
        public String scheme;
    }

    public static class Banner extends BaseReqModel {
        public String image;
        public String title;
        public String desc;
        public String button;
        /**
         * Uses the same mapping as in Tip: the JSON key "schema" fills this field.
         */
        @SerializedName(value = "schema")
        public String schmem;
    }
}
