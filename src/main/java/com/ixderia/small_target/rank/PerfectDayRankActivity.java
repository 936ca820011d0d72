/*
 * Shows a ranking fragment along with two pairs of toggle labels: week or total for the period,
 * and private ("friend") or public ("net") for the scope. onInit binds the layout and injects
 * babyId through ARouter. It then builds the fragment, passing "week", "private" and babyId as
 * arguments. A click sets type or scope and moves the selection within its pair. If the tapped
 * label was not already selected, the fragment's onRefresh is called with the current type and
 * scope.
 */
package com.ixderia.small_target.rank;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.utils.ClickThrottle;
import com.ixderia.small_target.R;
import com.ixderia.small_target.databinding.ActivityPerfectDayRankBinding;
import com.ixderia.small_target.fragment.PerfectDayRankFragment;

@Route(path = "/small_target_api/perfect_rank")
public class PerfectDayRankActivity extends BaseEnjoyActivity implements View.OnClickListener {
    /**
     * Holds "week" or "total"; it always matches whichever of tvWeek and tvAll is selected.
     */
    private String type;
    /**
     * Holds "private" or "public"; it always matches whichever of tvFriend and tvNet is selected.
     */
    private String scope;
    private PerfectDayRankFragment mFragment;

    ActivityPerfectDayRankBinding mBinding;
    @Autowired(name = "babyId")
    public long babyId;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_perfect_day_rank);
        // Injection must come before initView, which copies babyId into the fragment arguments;
        // otherwise the fragment receives the field's default of 0.
        ARouter.getInstance().inject(this);
        initView();
    }

    private void initView() {
        type = "week";
        scope = "private";
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        bundle.putString("scope", scope);
        bundle.putLong("babyId", babyId);
        mFragment = PerfectDayRankFragment.newInstance(PerfectDayRankFragment.class, bundle);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.fl_content, mFragment);
        fragmentTransaction.commitAllowingStateLoss();
        // Pre-selects the labels that match the default type and scope, so tapping them later has
        // no effect because setSelectButton returns early.
        mBinding.tvWeek.setSelected(true);
        mBinding.tvFriend.setSelected(true);
        mBinding.tvWeek.setOnClickListener(this);
        mBinding.tvAll.setOnClickListener(this);
        mBinding.tvFriend.setOnClickListener(this);
        mBinding.tvNet.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignores clicks that arrive before the fragment exists or that ClickThrottle reports as
        // too quick.
        if (mFragment == null || ClickThrottle.isRapidClick()) return;
        if (v.getId() == R.id.tv_week) {
            type = "week";
            setSelectButton(mBinding.tvWeek, mBinding.tvAll);
        } else if (v.getId() == R.id.tv_all) {
            type = "total";
            setSelectButton(mBinding.tvAll, mBinding.tvWeek);
        } else if (v.getId() == R.id.tv_friend) {
            scope = "private";
            setSelectButton(mBinding.tvFriend, mBinding.tvNet);
        } else if (v.getId() == R.id.tv_net) {
            scope = "public";
            setSelectButton(mBinding.tvNet, mBinding.tvFriend);
        }
    }

    /**
     * Does nothing when the tapped label is already selected, so repeat taps never reload. For
     * example, tapping tvAll while tvWeek is selected selects tvAll, deselects tvWeek, recolours
     * both and refreshes with ("total", scope).
     */
    private void setSelectButton(TextView selectButton, TextView unSelectButton) {
        if (selectButton.isSelected()) return;
        selectButton.setSelected(true);
        unSelectButton.setSelected(false);
        selectButton.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
        unSelectButton.setTextColor(ContextCompat.getColor(this, R.color.color_666666));
        mFragment.onRefresh(type, scope);
    }
}
