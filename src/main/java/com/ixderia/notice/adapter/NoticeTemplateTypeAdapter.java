/*
 * Binds template type tabs, colouring the selected one with the accent colour, and spaces them by
 * setting each label's left margin from the screen width.
 */
package com.ixderia.notice.adapter;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.ScreenUtils2;
import com.ixderia.notice.R;
import com.ixderia.notice_api.model.NoticeTemplateTypeMo;

import java.util.List;

public class NoticeTemplateTypeAdapter extends BaseSimpleAdapter<NoticeTemplateTypeMo, BaseViewHolder> {
    public NoticeTemplateTypeAdapter(Context mContext, int layoutResId, @Nullable List<NoticeTemplateTypeMo> data) {
        super(mContext, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder helper, NoticeTemplateTypeMo item) {

        if (item.selected) {
            helper.setTextColor(R.id.text, mContext.getResources().getColor(R.color.color_ff9600));
        } else {
            helper.setTextColor(R.id.text, mContext.getResources().getColor(R.color.color_666666));
        }
        TextView tvText = helper.getView(R.id.text);
        tvText.setText(item.name);
        //动态左边距

        FrameLayout.LayoutParams glp = (FrameLayout.LayoutParams) tvText.getLayoutParams();

        // hm is a third of the width left over after 320dp, in whole pixels: on a 1080px screen
        // where 320dp is 960px, hm is 40.
        int hm = (ScreenUtils2.getScreenWidth(mContext) - ScreenUtils2.dp2px(mContext, 320)) / 3;

        // When the screen is not wider than 320dp, the margin is left as it was. Otherwise
        // positions 0, 4, 8 and so on get no margin, and all other positions get hm.
        if (hm > 0) {
            int position = helper.getAdapterPosition();
            if (position % 4 == 0) {
                glp.leftMargin = 0;
            } else {
                glp.leftMargin = hm;
            }
        }

        tvText.setLayoutParams(glp);


    }
}
