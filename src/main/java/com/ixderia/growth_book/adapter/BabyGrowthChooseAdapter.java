/*
 * Binds each BabyMO row to its name in tv_name and its avatar in iv_image; the avatar URL goes
 * through appendResizeParamByColumns before loadImageSafely loads it.
 */
package com.ixderia.growth_book.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.GlideUtils;
import com.ixderia.growth_book.R;

import java.util.List;

public class BabyGrowthChooseAdapter extends BaseSimpleAdapter<BabyMO, BaseViewHolder> {

    public BabyGrowthChooseAdapter(Context context, int layoutResId, @Nullable List<BabyMO> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder helper, BabyMO item) {
        helper.setText(R.id.tv_name, item.name);
        GlideUtils.loadImageSafely((ImageView) helper.getView(R.id.iv_image), GlideUtils.appendResizeParamByColumns(item.avatar, 36));
    }
}
