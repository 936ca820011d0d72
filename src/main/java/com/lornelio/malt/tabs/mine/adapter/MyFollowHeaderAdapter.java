/*
 * Binds followed babies, institutions or schools into BaseQuickAdapter rows, each hosting a nested
 * vertical list of that entry's grades. convert fills avatar, name and a state line, passes a
 * non-empty grade list to initRecycleView, and sets a click listener that routes to a manager
 * screen through ARouter. The route path and key sit in adapter fields that the listener writes
 * just before navigating.
 */
package com.lornelio.malt.tabs.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.MyFollowMO;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.RepeatGuard;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class MyFollowHeaderAdapter extends BaseQuickAdapter<MyFollowMO.FollowBaby, BaseViewHolder> {

    private static final String TAG = "MyFollowHeaderAdapter";

    private Context mContext;
    /**
     * Shared by all rows, written in the click handler and read right after by the same handler.
     */
    private String schemeUrls;
    private String valueKey;

    public MyFollowHeaderAdapter(Context context, int mLaout) {
        super(mLaout);
        mContext = context;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder viewHolder, MyFollowMO.FollowBaby item) {
        RecyclerView gradeView = viewHolder.getView(R.id.rv_follow_baby_item);
        CircleImageView avatarView = viewHolder.getView(R.id.civ_my_follow_user_icon);
        LinearLayout typeLayout = viewHolder.getView(R.id.ll_my_follow_type);
        viewHolder.setVisible(R.id.tv_follow_user_private, true);
        if (item != null) {
            List<MyFollowMO.FollowBabyGrade> itemList = item.getBabyGradeList();
            // A null or empty grade list hides the nested list, so the row shows only its own
            // details.
            if (itemList != null && itemList.size() > 0) {
                gradeView.setVisibility(View.VISIBLE);
                initRecycleView(gradeView, itemList);
            } else {
                gradeView.setVisibility(View.GONE);
            }

            // Glide shows the grey oval as both placeholder and error image.
            Glide.with(mContext)
                    .load(item.getAvatar())
                    .placeholder(R.drawable.bg_oval_solid_no_stroke_f7f7f7)
                    .error(R.drawable.bg_oval_solid_no_stroke_f7f7f7)
                    .into(avatarView);

            viewHolder.setText(R.id.tv_follow_user_name, item.getNickName());

            StringBuilder stateContent = new StringBuilder();
            // Same text as the 4C parent row: relatives 2 and likeds 7 give '2位亲友 ' + birthYearDay
            // + ' 7个赞', and gold 3.8 is cast to int and shows as 3.
            if (AppSdk.isMalt4C()) {
                stateContent.append(item.getRelatives() + "位亲友");
                stateContent.append(" " + item.getBirthYearDay());
                stateContent.append(" " + item.getLikeds() + "个赞");
                viewHolder.setText(R.id.tv_my_follow_type, "" + (int) item.getGold());
                typeLayout.setVisibility(View.VISIBLE);
            } else {
                typeLayout.setVisibility(View.GONE);
                stateContent.append(item.getRelatives());
            }
            viewHolder.setText(R.id.tv_follow_user_state, stateContent);

            viewHolder.getView(R.id.ll_item_follow).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (RepeatGuard.isRepeatedClick())
                        return;
                    // 4C builds always route to babyManager. Other builds pick institutionManager
                    // for type 2 and schoolManager for type 3, passing babyId parsed to long under
                    // the matching key.
                    if (AppSdk.isMalt4C()) {
                        schemeUrls = "/user/babyManager";
                        valueKey = "babyId";
                        ARouter.getInstance().build(schemeUrls).withLong(valueKey,
                                MediaUtils.parseLong(item.getBabyId())).navigation();
                    } else {
                        if (2 == item.getType()) {
                            schemeUrls = "/school/institutionManager";
                            valueKey = "institutionId";
                        } else if (3 == item.getType()) {
                            schemeUrls = "/school/schoolManager";
                            valueKey = "schoolId";
                        }
                        ARouter.getInstance().build(schemeUrls).withLong(valueKey,
                                MediaUtils.parseLong(item.getBabyId())).navigation();
                    }
                }
            });
        } else {
            Logger2.log(TAG, "MyFollowHeaderAdapter MyFollowMO.FollowBaby is null");
        }
    }

    /**
     * Builds a new layout manager and item adapter on every bind. Nested scrolling is turned off
     * so the inner list does not scroll on its own inside the outer one.
     */
    private void initRecycleView(RecyclerView mRecyclerView, List<MyFollowMO.FollowBabyGrade> itemList) {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(mContext);
        mRecyclerView.setLayoutManager(mLayoutManager);
        mRecyclerView.setAdapter(new MyFollowHeaderItemAdapter(mContext, R.layout.rv_item_my_follow, itemList));
        mRecyclerView.setNestedScrollingEnabled(false);
    }
}
