/*
 * Adapter for the horizontal tag row that puts the text of each content label into the tv_tag view
 * of the item layout it was given.
 */
package com.lornelio.malt.ui.teachercircle.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ContentLabelCategoryMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

public class TeacherCircleTagAdapter extends BaseSimpleAdapter<ContentLabelCategoryMO.ContentLabelMO, BaseViewHolder> {
    public TeacherCircleTagAdapter(Context context, int layoutResId, @Nullable List<ContentLabelCategoryMO.ContentLabelMO> data) {
        super(context,layoutResId, data);
    }
    @Override
    protected void bindView(BaseViewHolder baseViewHolder, ContentLabelCategoryMO.ContentLabelMO tagInfo) {
        // The view is looked up as a TextView, so the item layout must contain a TextView with id
        // tv_tag.
        baseViewHolder.<TextView>getView(R.id.tv_tag).setText(tagInfo.getText());
    }
}
