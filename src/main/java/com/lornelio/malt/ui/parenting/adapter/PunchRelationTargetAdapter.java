/*
 * Lists BabyMO entries, each with an avatar, a name and a button whose label depends on visible.
 * Button taps are passed to an OperateTargetCallBack registered by the owner. The adapter itself
 * never changes visible; it only reports which baby was tapped.
 */
package com.lornelio.malt.ui.parenting.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.ImageLoadUtils;

import java.util.List;

/**
 * 功能描述：班级小成员选择
 */
public class PunchRelationTargetAdapter extends BaseSimpleAdapter<BabyMO, BaseViewHolder> {
    private OperateTargetCallBack mCallBack;

    public PunchRelationTargetAdapter(Context context, int layoutResId, @Nullable List<BabyMO> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder helper, final BabyMO baby) {
        ImageLoadUtils.loadImageIntoView(helper.getView(R.id.iv_avatar), baby.avatar);
        helper.setText(R.id.tv_name, baby.getNickOrName());
        helper.setText(R.id.tv_operate, baby.visible ? "从小目标移除" : "添加到小目标");
        // A new listener is attached on every bind, so a recycled holder reports the baby it now
        // holds. mCallBack is read at tap time, so it may be set after binding; taps before that
        // are ignored.
        helper.getView(R.id.tv_operate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mCallBack != null) {
                    mCallBack.onOperate(baby);
                }
            }
        });
    }

    public interface OperateTargetCallBack {
        void onOperate(BabyMO baby);
    }

    public void setOperateTargetCallBack(OperateTargetCallBack callBack) {
        this.mCallBack = callBack;
    }
}
