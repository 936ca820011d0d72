/*
 * Binds each child row in a selection list: the nickname goes into tv_title, the avatar is loaded
 * through ImageBindingUtils.loadAvatar, and a tick image is drawn on iv_check when the item's
 * check flag is set. Whether iv_check is shown at all is fixed by showCheckBox from the
 * constructor.
 */
package com.lornelio.malt.dialogs.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.SmallTargetBabyDetail;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.luck.picture.lib.R;

import java.util.List;

public class SelectBabySmallTargetAdapter extends BaseSimpleAdapter<SmallTargetBabyDetail, BaseViewHolder> {

    private Context context;
    /**
     * Has no setter, so the checkbox visibility is fixed for the adapter's whole life.
     */
    private boolean showCheckBox;
    private SmallTargetItemClickListener mOnItemClick;

    public void setOnItemClick(SmallTargetItemClickListener onItemClick) {
        this.mOnItemClick = onItemClick;
    }

    public SelectBabySmallTargetAdapter(Context context, int layoutResId, @Nullable List<SmallTargetBabyDetail> data,
                                        boolean showCheckBox) {
        super(context, layoutResId, data);
        this.context = context;
        this.showCheckBox = showCheckBox;
    }

    @Override
    protected void bindView(BaseViewHolder helper, SmallTargetBabyDetail item) {
        helper.setText(R.id.tv_title, item.nickName);
        ImageBindingUtils.loadAvatar((ImageView) helper.getView(com.lornelio.malt.R.id.iv_avatar), item.avatar);
        helper.setGone(com.lornelio.malt.R.id.iv_check,  showCheckBox);

        // Resource 0 clears the image, so unchecked rows keep the check view visible but with no
        // tick drawn.
        helper.setImageResource(com.lornelio.malt.R.id.iv_check, item.check ? com.lornelio.malt.R.mipmap.lib_ic_select_right : 0);

    }

    public interface SmallTargetItemClickListener {
    }
}
