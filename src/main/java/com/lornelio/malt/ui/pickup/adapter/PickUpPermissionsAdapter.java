/*
 * Binds rows of relatives for pick-up permission settings: avatar, name with relation, a
 * permission switch, a top divider on the first row and a title/line pair toggled by isTag().
 * School entries get no switch. Admin roles get a switch forced on, made non-clickable and drawn
 * with a different track. A switch tap reports its new checked state and adapter position to the
 * optional CheckChangeListener.
 */
package com.lornelio.malt.ui.pickup.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.PickUpPermissionsMO;
import com.lornelio.malt.api.util.NameFormatter;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;

import java.util.List;

/**
 * 描述：接送权限设置
 */
public class PickUpPermissionsAdapter extends BaseSimpleAdapter<PickUpPermissionsMO.RelativeTransferPermissionListDTO, BaseViewHolder> {

    private Context mContext;
    private CheckChangeListener onItemClick;

    public PickUpPermissionsAdapter(Context context, int layoutResId, @Nullable List<PickUpPermissionsMO.RelativeTransferPermissionListDTO> data) {
        super(context, layoutResId, data);
        this.mContext = context;
    }

    public void setOnItemClick(CheckChangeListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, PickUpPermissionsMO.RelativeTransferPermissionListDTO obj) {
        Glide.with(mContext).load(obj.getAvatar())
                .into((ImageView) holder.getView(R.id.iv_head_logo));
        holder.setText(R.id.tv_name, NameFormatter.withRelation(obj.getNickName(), obj.getRelationName()));


        // The switch is fetched before the branches because the admin check below styles it even
        // on school rows, where it is hidden.
        Switch switchPickUp = holder.getView(R.id.switch_pick_up);

        // The position is read at bind time, so only the row at index 0 shows the v_first divider.
        if ((holder.getAdapterPosition() == 0) ) {
            holder.setGone(R.id.v_first, true);
        } else {
            holder.setGone(R.id.v_first, false);
        }
        if(obj.isSchool()){
            holder.setGone(R.id.switch_pick_up, false);
        }else {
            holder.setGone(R.id.switch_pick_up, true);
            // The checked state is set on every bind so a recycled holder does not keep the
            // previous row's state.
            if (obj.isSw()) {
                switchPickUp.setChecked(true);
            } else {
                switchPickUp.setChecked(false);
            }
            // An OnClickListener is used rather than a checked-change listener, so the setChecked
            // calls made while binding never fire the callback. By the time onClick runs,
            // isChecked() already holds the toggled value.
            switchPickUp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != onItemClick) {
                        onItemClick.onCheckChanged(switchPickUp.isChecked(), holder.getAdapterPosition());
                    }
                }
            });
        }
        // This check runs after the isSw() state is applied and overrides it for admin roles.
        // setClickable(false) blocks taps, so no callback is sent for those rows.
        if(!TextUtils.isEmpty(obj.getRole()) && NameFormatter.isAdminRole(obj.getRole())){
            switchPickUp.setChecked(true);
            switchPickUp.setClickable(false);
            switchPickUp.setTrackDrawable(ContextCompat.getDrawable(mContext, R.drawable.switch_track_80ffbd29));
        }else{
            switchPickUp.setTrackDrawable(ContextCompat.getDrawable(mContext, R.drawable.switch_track));
        }
        // isTag() shows tv_title and hides v_lins, and the else branch does the reverse. Both IDs
        // come from other modules' R classes.
        if(obj.isTag()){
            holder.setGone(com.luck.picture.lib.R.id.tv_title, true);
            holder.setGone(com.lornelio.record.R.id.v_lins, false);

        }else{
            holder.setGone(com.luck.picture.lib.R.id.tv_title, false);
            holder.setGone(com.lornelio.record.R.id.v_lins, true);
        }
    }

    public interface CheckChangeListener{
        void onCheckChanged(boolean isChecked, int position);
    }
}
