/*
 * Binds each fan entry of a list to a row that shows the fan's avatar and nickname.
 */
package com.lornelio.malt.ui.smalltarget.adapter;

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

public class TargetPlayersAdapter extends BaseQuickAdapter<DuoluuFansMO.FansInfo, BaseViewHolder> {
    private List<DuoluuFansMO.FansInfo> mList;
    private Context mContext;

    public TargetPlayersAdapter(Context context, int layoutResId, @Nullable List<DuoluuFansMO.FansInfo> data) {
        super(layoutResId, data);
        mContext = context;
        mList = data;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DuoluuFansMO.FansInfo item) {
        // The avatar owner is the entry's Dooluu id with the DOOLUU type; when that id is null or
        // empty, the user id and the USER type are used instead.
        String ownerId = item.getDooluuId();
        String type = UserTypeEnum.DOOLUU.name;
        if (TextUtils.isEmpty(ownerId)) {
            ownerId = item.getUserId();
            type = UserTypeEnum.USER.name;
        }
        // The remaining avatar fields are fixed for every row: two empty strings and false.
        AvatarStandbyMO stand = new AvatarStandbyMO(
                item.getAvatar(),
                ownerId,
                type,
                "",
                "",
                false
        );

        // The avatar loader draws into the row's item layout view, and the nickname goes into the
        // row's name text.
        AvatarLoader.getInstance().loadAvatar(stand, helper.getView(R.id.ll_duoluu_fans_item));
        helper.setText(R.id.tv_duoluu_fans_name, item.getNickName());

    }
}
