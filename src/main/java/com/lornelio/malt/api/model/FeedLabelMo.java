/*
 * A feed label with server fields plus two local-only flags for selection and hot status. Equality
 * compares only the label text, so two labels with the same text but different IDs or types are
 * equal.
 */
package com.lornelio.malt.api.model;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.util.Date;

/**
 * @Description: Feed标签MO
 */
public class FeedLabelMo extends BaseReqModel {

    public String id;// 标签id
    public String text;// 标签名
    public String type;// 标签类型
    public int feedCount;// 被使用次数
    public Date gmtCreate;// 创建时间
    //本地字段
    public boolean mIsSelected;//[本地字段] 标记选中
    public boolean mIsHotLabel;//[本地字段] 标记热标签

    public FeedLabelMo(String text, boolean mIsSelected) {
        this.text = text;
        this.mIsSelected = mIsSelected;
    }

    // 拷贝构造
    public FeedLabelMo(FeedLabelMo mo) {
        // Copies every field except mIsHotLabel, which stays false in the new object.
        id = mo.id;
        text = mo.text;
        type = mo.type;
        feedCount = mo.feedCount;
        mIsSelected = mo.mIsSelected;
        gmtCreate = mo.gmtCreate;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj instanceof FeedLabelMo) {
            FeedLabelMo other = (FeedLabelMo) obj;
            // TextUtils.equals treats two null texts as equal.
            return TextUtils.equals(this.text, other.text);
        }
        // Objects that are not labels fall back to the inherited equals.
        return super.equals(obj);
    }

}
