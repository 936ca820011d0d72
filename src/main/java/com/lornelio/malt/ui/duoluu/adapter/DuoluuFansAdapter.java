/*
 * Binds fan entries to rows of a quick adapter, loading each fan's avatar and showing the
 * nickname. For each entry, the avatar request uses the duoluu id with the DOOLUU user type when
 * that id is non-empty, and otherwise the plain user id with the USER type.
 */
package com.lornelio.malt.ui.duoluu.adapter;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.DuoluuFansMO;
import com.lornelio.malt.utils.AvatarLoader;

import java.util.List;

public class DuoluuFansAdapter extends BaseQuickAdapter<DuoluuFansMO.FansInfo, BaseViewHolder> {
    private Context mContext;
    private List<DuoluuFansMO.FansInfo> mList;

    public DuoluuFansAdapter(Context context, int layoutResId, @Nullable List<DuoluuFansMO.FansInfo> data) {
        super(layoutResId, data);
        mContext = context;
        mList = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, DuoluuFansMO.FansInfo fansInfo) {
        String userId = fansInfo.getDooluuId();
        // Starts from the duoluu identity and is replaced below only when that id is empty or
        // null.
        String userType = UserTypeEnum.DOOLUU.name;

        // Fall back to the plain user id when no duoluu id is present
        if (TextUtils.isEmpty(userId)) {
            userId = fansInfo.getUserId();
            userType = UserTypeEnum.USER.name;
        }

        // The avatar request combines the chosen id and type with the fan's avatar.
        AvatarStandbyMO ami = new AvatarStandbyMO(fansInfo.getAvatar(), userId, userType, "", "", false);
        // The whole row view is handed to the loader as the target for the avatar.
        AvatarLoader.getInstance().loadAvatar(ami, holder.getView(R.id.ll_duoluu_fans_item));
        holder.setText(R.id.tv_duoluu_fans_name, fansInfo.getNickName());
    }
}
