/*
 * Binds grade entries into the rv_item_my_follow layout used inside each header row. It hides the
 * baby section, shows the grade item area, and writes the grade name and a state line that depends
 * on the build; a click opens the grade manager.
 */
package com.lornelio.malt.tabs.mine.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MyFollowMO;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.RepeatGuard;

import java.util.List;

public class MyFollowHeaderItemAdapter extends BaseQuickAdapter<MyFollowMO.FollowBabyGrade, BaseViewHolder> {

    private static final String TAG = "MyFollowHeaderItemAdapter";

    private Context mContext;
    private List<MyFollowMO.FollowBabyGrade> mList;

    public MyFollowHeaderItemAdapter(Context context, int mLaout, @Nullable List<MyFollowMO.FollowBabyGrade> mData) {
        super(mLaout, mData);
        mContext = context;
        // Keeps the same list reference that was also passed to the superclass.
        mList = mData;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, MyFollowMO.FollowBabyGrade item) {
        // These visibilities are set on every bind, so the shared layout always appears in its
        // grade form.
        viewHolder.getView(R.id.rl_follow_baby).setVisibility(View.GONE);
        viewHolder.setVisible(R.id.rl_follow_baby_item, true);
        viewHolder.setVisible(R.id.tv_follow_user_private, true);

        if (item != null) {
            viewHolder.setText(R.id.tv_follow_user_name, item.getGradeName());
            // 4C builds show the dynamics value; other builds show the school name.
            if (AppSdk.isMalt4C()) {
                StringBuilder stateContent = new StringBuilder();
                stateContent.append(item.getDynamics());
                viewHolder.setText(R.id.tv_follow_user_state, stateContent);
            } else {
                viewHolder.setText(R.id.tv_follow_user_state, item.getSchoolName());
            }
            viewHolder.getView(R.id.ll_item_follow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (RepeatGuard.isRepeatedClick())
                        return;
                    // Navigates with mContext and gradeId parsed to long by MediaUtils.parseLong;
                    // the RepeatGuard check above returns early on a repeated click.
                    ARouter.getInstance().build("/school/gradeManager").withLong("gradeId",
                            MediaUtils.parseLong(item.getGradeId())).navigation(mContext);
                }
            });
        } else {
            Logger2.log(TAG, "MyFollowHeaderItemAdapter MyFollowMO.FollowBabyGrade is null");
        }
    }
}
