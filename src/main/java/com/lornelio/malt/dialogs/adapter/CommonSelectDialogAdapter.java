/*
 * Binds each DialogOption row of a selection dialog list. The title goes into tv_title, and
 * iv_check shows a tick image only for options whose selected flag is set. The showCheckBox flag
 * given at construction decides whether the check view is shown at all, for every row.
 */
package com.lornelio.malt.dialogs.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.DialogOption;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.luck.picture.lib.R;

import java.util.List;

public class CommonSelectDialogAdapter extends BaseSimpleAdapter<DialogOption, BaseViewHolder> {

    private Context context;
    private boolean showCheckBox;
    private CommonItemClickListener mOnItemClick;

    public void setOnItemClick(CommonItemClickListener onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    public CommonSelectDialogAdapter(Context context, int layoutResId, @Nullable List<DialogOption> data,
                                     boolean showCheckBox) {
        super(context, layoutResId, data);
        this.context = context;
        this.showCheckBox = showCheckBox;
    }

    @Override
    protected void bindView(BaseViewHolder helper, DialogOption item) {
        helper.setText(R.id.tv_title, item.getTitle());
        // In this helper library setGone takes a visibility flag: true keeps iv_check visible and
        // false removes it from the layout.
        helper.setGone(com.lornelio.malt.R.id.iv_check, showCheckBox);
        helper.setImageResource(com.lornelio.malt.R.id.iv_check, item.selected ? com.lornelio.malt.R.mipmap.lib_ic_select_right : 0);
    }

    public interface CommonItemClickListener {
    }
}
