/*
 * Holds a status and a list of opinion categories, each with an id, name, icon and a total count.
 */
package com.lornelio.malt.api.model;

import java.util.List;

public class OpinionDetailMO extends BaseReqModel{

    private String status;

    private List<CategoriesDTO>categories;

    public static class CategoriesDTO extends BaseReqModel{
        public String categoryId;
        public String name;
        public String icon;
        public long total;
    }
}
