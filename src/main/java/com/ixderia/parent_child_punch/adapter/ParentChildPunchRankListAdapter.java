package com.ixderia.parent_child_punch.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.punch.PunchRankListMo;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.GlideUtils;
import com.ixderia.parent_child_punch.R;

import java.util.List;

/**
 * One row of the punch ranking: the baby's place, avatar, name and how many of the punch's days
 * it has punched.
 */
public class ParentChildPunchRankListAdapter extends BaseSimpleAdapter<BabyMO, BaseViewHolder> {

    private PunchRankListMo punchInfo;

    public ParentChildPunchRankListAdapter(Context context, int layoutResId, @Nullable List<BabyMO> data) {
        super(context, layoutResId, data);
    }

    /**
     * The ranking's punch; its total days complete each row's count.
     */
    public void setPunchInfo(PunchRankListMo punchInfo) {
        this.punchInfo = punchInfo;
    }

    @Override
    protected void bindView(BaseViewHolder helper, BabyMO item) {
        helper.setText(R.id.tv_rank, String.valueOf(item.rank));
        helper.setText(R.id.tv_name, item.name == null ? "" : item.name);
        String days = punchInfo != null && punchInfo.getTotalDays() > 0
                ? item.punchNum + "/" + punchInfo.getTotalDays() + "天" : item.punchNum + "天";
        helper.setText(R.id.tv_punch_num, days);
        GlideUtils.loadImageSafely((ImageView) helper.getView(R.id.iv_avatar), item.avatar);
    }
}
