/*
 * Fills rows that list organizations to switch between: a logo loaded from the avatar URL, a
 * title, and a subtitle taken from getContext that is hidden when empty. Three badge views follow
 * the item. iv_show appears only for SCHOOL items while setShow(true) is in effect, tv_show only
 * for INSTITUTION items, and iv_select only when isClosse is true.
 */
package com.lornelio.malt.dialogs.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GeneralSwitchMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.ImageLoadUtils;

import java.util.List;

public class GeneralSwitchAdapter extends BaseSimpleAdapter<GeneralSwitchMO, BaseViewHolder> {
    /**
     * 是否显式切换按钮
     */
    private boolean isShow;

    public GeneralSwitchAdapter(Context context, int layoutResId, @Nullable List<GeneralSwitchMO> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder helper, GeneralSwitchMO item) {
        ImageLoadUtils.loadImageIntoView(helper.getView(R.id.iv_logo), item.getAvatar());
        helper.setText(com.luck.picture.lib.R.id.tv_title, item.getTitle())
                .setText(R.id.tv_sub_title, item.getContext());
        if (TextUtils.isEmpty(item.getContext())) {
            helper.setGone(R.id.tv_sub_title, false);
        } else {
            helper.setGone(R.id.tv_sub_title, true);
        }
        if (isShow && TextUtils.equals(item.getOrganizationType(), "SCHOOL")) {
            helper.setGone(R.id.iv_show, true);
            helper.setGone(R.id.iv_select, false);
        } else {
            helper.setGone(R.id.iv_show, false);
        }

        if (TextUtils.equals(item.getOrganizationType(), "INSTITUTION")) {
            helper.setGone(R.id.tv_show, true);
        } else {
            helper.setGone(R.id.tv_show, false);
        }

        // This runs after the SCHOOL branch, so its result for iv_select replaces the one set
        // there.
        if (item.isClosse()) {
            helper.setGone(R.id.iv_select, true);
        } else {
            helper.setGone(R.id.iv_select, false);
        }
    }

    /**
     * Takes effect only for rows bound afterwards; rows already on screen keep their state until
     * they are rebound.
     */
    public void setShow(boolean isShow) {
        this.isShow = isShow;
    }

}
