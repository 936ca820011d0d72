/*
 * Shows the user's follows as three tabs over a pager, one child fragment per tab. onCreateView
 * binds the three tab labels and the pager. onActivityCreated loads the selected and unselected
 * tab backgrounds, sets the labels and click listeners, builds the three child fragments and
 * attaches the adapter. onClick then turns a tab id into a page index and repaints the tab
 * backgrounds. The data loading happens in the child fragments, so the base-class load callbacks
 * here are empty.
 */
package com.lornelio.malt.tabs.mine;

import android.annotation.TargetApi;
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
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.ixderia.growth_book.view.NoScrollViewPager;
import com.ixderia.module_data_statistics_api.service.SpmProvider;

import java.util.ArrayList;
import java.util.List;

public class MyFollowFragment extends BaseEnjoyListFragment implements View.OnClickListener, SpmProvider {
    private static final String TAG = "MyFollowFragment";
    private TextView mTvTypeUser;
    private TextView mTvTypeTopic;
    private TextView mTvTypeClock;
    /**
     * Holds the three child pages; onClick moves it to page 0, 1 or 2.
     */
    private NoScrollViewPager mViewPager4C;
    /**
     * Index order is user list, topic list, clock list, and must match the indexes used in
     * onClick.
     */
    private List<Fragment> mFragmentList;
    /**
     * Background for the selected tab; the other two get mDrawableUnSel.
     */
    private Drawable mDrawableSel;
    private Drawable mDrawableUnSel;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so any layout_* attributes on the layout's root element are
        // not applied.
        View view = inflater.inflate(R.layout.fragment_my_follow_4c, null);
        mTvTypeUser = view.findViewById(R.id.tv_follow_tag_all);
        mTvTypeTopic = view.findViewById(R.id.tv_follow_tag_album);
        mTvTypeClock = view.findViewById(R.id.tv_follow_tag_three);
        mViewPager4C = view.findViewById(R.id.vp_follow_4c);

        return view;
    }

    @TargetApi(23)
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both drawables are loaded before the click listeners are registered below, so onClick
        // never sees them unset.
        mDrawableSel = getActivity().getResources().getDrawable(R.drawable.bt_btn_all_eeeeee);
        // A color resource passed to getDrawable comes back as a ColorDrawable.
        mDrawableUnSel = getActivity().getResources().getDrawable(R.color.transparent);

        mTvTypeUser.setText("用户");
        mTvTypeTopic.setText("话题");
        mTvTypeClock.setText("打卡");

        mTvTypeUser.setOnClickListener(this);
        mTvTypeTopic.setOnClickListener(this);
        mTvTypeClock.setOnClickListener(this);

        // Forces the third tab to show, whatever visibility the layout gives it.
        mTvTypeClock.setVisibility(View.VISIBLE);

        mFragmentList = new ArrayList<>();
        //话题
        MyFollowTopicFragment topic = new MyFollowTopicFragment();
        Bundle bundle = new Bundle();
        // Both tabs use MyFollowTopicFragment; only this argument differs, and in onAttach it
        // selects the subject type and the empty-list text.
        bundle.putString(MyFollowTopicFragment.KEY_FROM_TYPE, MyFollowTopicFragment.FOLLOW_TYPE_TOPIC);
        topic.setArguments(bundle);

        //打卡
        MyFollowTopicFragment clock = new MyFollowTopicFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putString(MyFollowTopicFragment.KEY_FROM_TYPE, MyFollowTopicFragment.FOLLOW_TYPE_CLOCK);
        clock.setArguments(bundle2);

        mFragmentList.add(new MyFollowUserFragment());
        mFragmentList.add(topic);
        mFragmentList.add(clock);

        // With three pages and a limit of 2, every other page is within range of any current page,
        // so all three child fragments stay created. For example, on page 0 both pages 1 and 2 are
        // kept.
        mViewPager4C.setOffscreenPageLimit(2);
        // The child fragment manager makes the pages nested fragments of this one; getItem hands
        // back the instances built above.
        mViewPager4C.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                return mFragmentList.get(i);
            }

            @Override
            public int getCount() {
                return mFragmentList.size();
            }
        });

    }


    @Override
    public void onClick(View view) {
        // Each tab id maps to one page index; the clicked tab gets the selected background and the
        // other two get the unselected one.
        switch (view.getId()) {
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
        super.onDestroy();
    }

    /**
     * These base-class load hooks are left empty because this fragment fetches nothing itself.
     */
    @Override
    public void onRetryLoad() {
    }

    @Override
    public void onVisibleFragment() {
    }

    @Override
    public void reLoadData() {
    }

    @Override
    public void loadMoreData(int index) {
    }

    @Override
    public String getSpm() {
        // Fixed identifier returned to the statistics module through SpmProvider.
        return "b2mineattention";
    }
}
