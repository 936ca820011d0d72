/*
 * Hosts three child pages (trends, open courses and discounts) in a NoScrollViewPager and switches
 * between them through three tab labels in a choice bar. Arguments from newInstance are read in
 * onAttach. onActivityCreated builds the pages only when the DoluNmMO argument is present, then
 * decides which tabs show from the user count argument. A sticky ReloadUserDuoluuEvent, registered
 * in onResume and unregistered in onDestroy, re-applies that tab visibility with newer counts.
 */
package com.lornelio.malt.tabs.mine;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.UserInfoBean;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.events.ReloadUserDuoluuEvent;
import com.lornelio.malt.ui.duoluu.DuoluuDiscountFragment;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.ixderia.growth_book.view.NoScrollViewPager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 动态主界面
 * 附带动态/公开课/优惠
 */
public class MyTrendsMainFragment extends BaseEnjoyListFragment implements View.OnClickListener {

    private static final String TAG = MyTrendsMainFragment.class.getSimpleName();
    public int mCurPageNum = 0;
    private int mType = -1;
    private TextView mTvTypeUser;
    private TextView mTvTypeTopic;
    private TextView mTvTypeClock;
    private View viewIncludeChoic;

    private NoScrollViewPager mViewPager4C;
    private List<Fragment> mFragmentList;
    private DoluNmMO mDoluNmMO;
    private String mOwnerId = "";
    private String whereFrom = "type_my_tab";

    private Drawable mDrawableSel;
    private Drawable mDrawableUnSel;
    private UserInfoBean.UserInfoCount mUserInfoCount;

    @Override
    public void onVisibleFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        Logger2.log(TAG, "onAttach……");
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getInt yields 0 and getString yields null when a key is absent, so a bundle without
            // these keys replaces the field defaults above.
            mType = bundle.getInt("trends_type");
            whereFrom = bundle.getString("trends_where_from");
            mOwnerId = bundle.getString("trends_owner_id");
            mDoluNmMO = (DoluNmMO) bundle.getSerializable("dolunm_key");
            mUserInfoCount = (UserInfoBean.UserInfoCount) bundle.getSerializable("dolunm_usercount_key");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger2.log(TAG, "onCreateView……");
        View view = inflater.inflate(R.layout.fragment_my_follow_4c, null);
        viewIncludeChoic = view.findViewById(R.id.include_follow_choic);
        mTvTypeUser = view.findViewById(R.id.tv_follow_tag_all);
        mTvTypeTopic = view.findViewById(R.id.tv_follow_tag_album);
        mTvTypeClock = view.findViewById(R.id.tv_follow_tag_three);
        mViewPager4C = view.findViewById(R.id.vp_follow_4c);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger2.log(TAG, "onActivityCreated……");
        // The selected and unselected backgrounds are created once here and swapped between the
        // three labels in onClick.
        mDrawableSel = getActivity().getResources().getDrawable(R.drawable.bt_btn_all_eeeeee);
        mDrawableUnSel = getActivity().getResources().getDrawable(R.color.transparent);
        mTvTypeUser.setText("动态");
        mTvTypeTopic.setText("公开课");
        mTvTypeClock.setText("优惠");

        mTvTypeUser.setOnClickListener(this);
        mTvTypeTopic.setOnClickListener(this);
        mTvTypeClock.setOnClickListener(this);

        // The choice bar starts hidden and stays hidden if the method returns early below; only
        // setCommShowTag makes it visible.
        mTvTypeClock.setVisibility(View.VISIBLE);
        viewIncludeChoic.setVisibility(View.GONE);

        // The list is created before the null check, so it is non-null even when no pages are
        // built and the pager gets no adapter.
        mFragmentList = new ArrayList<>();
        if (mDoluNmMO == null) return;
        // The trends page always gets type -1 and "type_my_tab", whatever arguments this fragment
        // received; only the DoluNmMO id is passed through, as a string.
        MyTrendsFragment myTrendsFragment = MyTrendsFragment.newInstance(-1, "type_my_tab", "" + mDoluNmMO.getId());
        // The open course page takes the logged-in user's _id from AndroidApp, not the owner id
        // argument.
        MyOpenCourseFragment myOpenCourseFragment = MyOpenCourseFragment.newInstance("1", "" + AndroidApp.getUserInfo()._id, "" + mDoluNmMO.getId());
        DuoluuDiscountFragment duoluuDiscountFragment = DuoluuDiscountFragment.newInstance(mDoluNmMO, "my");

        // The insertion order sets the pager positions 0, 1 and 2 that onClick selects for the
        // three labels.
        mFragmentList.add(myTrendsFragment);
        mFragmentList.add(myOpenCourseFragment);
        mFragmentList.add(duoluuDiscountFragment);
        // With three pages the limit is 2, so both pages beside the current one stay alive and
        // keep their state.
        mViewPager4C.setOffscreenPageLimit(mFragmentList.size() - 1);
        // The adapter returns the prebuilt instances from the list and uses the child fragment
        // manager, so the pages belong to this fragment.
        mViewPager4C.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return mFragmentList.get(position);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });

        // This first pass uses the count from the arguments; later events replace it.
        setCommShowTag(mUserInfoCount);
    }

    @Override
    public void onClick(View v) {
        // Each label gives itself the selected background and the other two the unselected one,
        // then moves the pager to its matching position.
        switch (v.getId()) {
            case R.id.tv_follow_tag_all:
                mTvTypeUser.setBackground(mDrawableSel);
                mTvTypeTopic.setBackground(mDrawableUnSel);
                mTvTypeClock.setBackground(mDrawableUnSel);
                if (mViewPager4C != null) {
                    mViewPager4C.setCurrentItem(0);
                }
                break;
            case R.id.tv_follow_tag_album:
                mTvTypeUser.setBackground(mDrawableUnSel);
                mTvTypeTopic.setBackground(mDrawableSel);
                mTvTypeClock.setBackground(mDrawableUnSel);
                if (mViewPager4C != null) {
                    mViewPager4C.setCurrentItem(1);
                }
                break;
            case R.id.tv_follow_tag_three:
                mTvTypeUser.setBackground(mDrawableUnSel);
                mTvTypeTopic.setBackground(mDrawableUnSel);
                mTvTypeClock.setBackground(mDrawableSel);
                if (mViewPager4C != null) {
                    mViewPager4C.setCurrentItem(2);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onDestroy() {
        Logger2.log(TAG, "mtf……onDestroy……");
        super.onDestroy();
        // Registration lasts from the first onResume until here, because onPause does not
        // unregister.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRetryLoad() {
        Logger2.log(TAG, "mtf……onRetryLoad……");
    }

    @Override
    public void reLoadData() {
        Logger2.log(TAG, "reLoadData……reLoadData……");
    }

    @Override
    public void loadMoreData(int pageNum) {
        Logger2.log(TAG, "loadMoreData……pageNum=" + pageNum);
    }

    /**
     * The keys written here must match the keys read in onAttach.
     */
    public static MyTrendsMainFragment newInstance(int type, String whereFrom, String userId, DoluNmMO doluNmMO, UserInfoBean.UserInfoCount userInfoCount) {
        Bundle args = new Bundle();
        MyTrendsMainFragment fragment = new MyTrendsMainFragment();
        args.putInt("trends_type", type);
        args.putString("trends_where_from", whereFrom);
        args.putString("trends_owner_id", userId);
        args.putSerializable("dolunm_key", doluNmMO);
        args.putSerializable("dolunm_usercount_key", userInfoCount);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The caller's bundle must use the same keys onAttach reads, or the fragment builds no pages.
     */
    public static MyTrendsMainFragment newInstance(Bundle args) {
        MyTrendsMainFragment fragment = new MyTrendsMainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.log(TAG, "onResume……");
        // onResume runs on every return to the foreground, and EventBus throws if an already
        // registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    // 事件未带统计数据时，使用当前用户的统计数据
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(ReloadUserDuoluuEvent event) {
        Logger2.log("mUserInfoCount", "mUserInfoCount……" + mUserInfoCount);
        if (event.mUserInfoCount == null) {
            if (AndroidApp.getUserInfo() == null || AndroidApp.getUserInfo().userInfoCount == null) {
                return;
            }
            // The fallback is written into the event object itself, so later readers of the same
            // sticky event see the filled count.
            event.mUserInfoCount = AndroidApp.getUserInfo().userInfoCount;
        }
        setCommShowTag(event.mUserInfoCount);
    }

    // 两项统计都为空时隐藏切换栏，否则按统计显示对应标签
    private void setCommShowTag(UserInfoBean.UserInfoCount statusCount) {
        // Example: courseCount 0 and bookCount 3 show the bar, hide 公开课 and show 优惠. The 动态 label
        // is never hidden here.
        int courseCount = statusCount.getCourseCount();
        int bookCount = statusCount.getBookCount();

        if (courseCount < 1 && bookCount < 1) {
            viewIncludeChoic.setVisibility(View.GONE);
        } else {
            viewIncludeChoic.setVisibility(View.VISIBLE);
            if (courseCount > 0) {
                mTvTypeTopic.setVisibility(View.VISIBLE);
            } else {
                mTvTypeTopic.setVisibility(View.GONE);
            }

            if (bookCount > 0) {
                mTvTypeClock.setVisibility(View.VISIBLE);
            } else {
                mTvTypeClock.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.log(TAG, "onPause……");
    }

    @Override
    public void onRegister() {
        super.onRegister();
        Logger2.log(TAG, "onRegister……");
    }

    @Override
    public void onUnregister() {
        super.onUnregister();
        Logger2.log(TAG, "onUnregister……");
    }
}
