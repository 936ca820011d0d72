/*
 * Holds a category string and a tag-category string, both private and without accessors.
 */
package com.lornelio.malt.api.model.listen;

import com.lornelio.malt.api.model.BaseReqModel;

/**
 * 成长界面模块
 */

public class GrowingCategoriesMO extends BaseReqModel {

    private String categories;// 标签分类BODY智力，情商，健康等

    private String categoryTags;// 标签分类
}
