/*
 * Binds each SelectGradeGrowthMo to a row with the grade name, school name and a round avatar. A
 * tap anywhere on the cl view passes that row's item to the CloudGradeItemClickListener, and with
 * no listener set the tap is ignored.
 */
package com.ixderia.growth_book.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.growth.SelectGradeGrowthMo;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.GlideUtils;
import com.ixderia.growth_book.R;

import java.util.List;

public class SelectCloudGradeBookAdapter extends BaseSimpleAdapter<SelectGradeGrowthMo, BaseViewHolder> {
    private Context context;
    private CloudGradeItemClickListener mOnItemClick;

    public void setOnItemClick(CloudGradeItemClickListener onItemClick) {
        mOnItemClick = onItemClick;
    }

    public SelectCloudGradeBookAdapter(Context context, int layoutResId, @Nullable List<SelectGradeGrowthMo> data) {
        super(context, layoutResId, data);
        this.context = context;
    }

    @Override
    protected void bindView(BaseViewHolder helper, SelectGradeGrowthMo item) {
        helper.setText(R.id.tv_title, item.getGradeName());
        helper.setText(R.id.tv_school, item.getSchoolName());
        ImageView imgAvatar = helper.getView(R.id.iv_avatar);
        GlideUtils.loadCircleImage(context, item.getGradeAvatar(), imgAvatar);
        View rlRoot = helper.getView(R.id.cl);
        // The listener field is read when the tap happens, not when the row is bound, so calling
        // setOnItemClick later also covers rows already on screen.
        rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClick != null) {
                    mOnItemClick.onItemClick(item);
                }
            }
        });
    }


    public interface CloudGradeItemClickListener {
        void onItemClick(SelectGradeGrowthMo item);
    }
}
