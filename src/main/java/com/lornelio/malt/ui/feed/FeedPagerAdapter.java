/*
 * Builds the fragment for each feed tab from a FeedPageViewModel supplied through the base
 * adapter's getItemData. It picks the fragment class from the model's page-type checks and passes
 * the model's business id, title or web URL as arguments. Tab titles come from the same model, so
 * labels and pages stay in step. Every page reports POSITION_NONE and saved state is ignored, so
 * after a data change or a restore each page is rebuilt from the current models instead of being
 * reused.
 */
package com.lornelio.malt.ui.feed;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lornelio.malt.listen.ui.fragment.MoreListenBFragment;
import com.lornelio.malt.listen.ui.fragment.MoreListenCFragment;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.BabyFeedsFragment;
import com.lornelio.malt.tabs.FeedsFragmentV2;
import com.lornelio.malt.tabs.GradeFeedsFragment;
import com.lornelio.malt.tabs.HomeRecommendFragment;
import com.lornelio.malt.tabs.TabWebFragment;
import com.lornelio.malt.ui.feed.fragment.FeedsOfSchoolFragment;
import com.lornelio.malt.ui.local.LocalChannelFragment;
import com.lornelio.malt.ui.teachercircle.HomeRecommend4BFragment;
import com.lornelio.malt.ui.teachercircle.TeacherCircleFragment;
import com.lornelio.malt.ui.vm.FeedPageViewModel;
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;
import com.solnorio.android.utils.LibAppUtil;

public class FeedPagerAdapter extends BaseWeFragmentStatePagerAdapter<FeedPageViewModel> {

    private static final String TAG = "FeedPagerAdapter";

    public FeedPagerAdapter(FragmentManager fm) {
        super(fm);

    }

    @Override
    public Fragment getItem(int position) {
        // The type checks run in a fixed order and the first match wins; a model that matches none
        // of them falls through to FeedsFragmentV2, with its business id passed as babyId.
        FeedPageViewModel model = getItemData(position);

        if (model.isBabyPage()) {

            Bundle bundle = new Bundle();
            bundle.putLong("babyId", model.getBizId());
            return BabyFeedsFragment.newInstance(BabyFeedsFragment.class, bundle);
        } else if (model.isGradePage()) {

            Bundle bundle = new Bundle();
            bundle.putLong("gradeId", model.getBizId());

            return GradeFeedsFragment.newInstance(GradeFeedsFragment.class, bundle);
        } else if (model.isDuotingPage()) {
            // Listen pages choose between the two listen fragments by the app variant that
            // LibAppUtil reports; both receive the business id under the same babyId key.
            if(LibAppUtil.isMalt4C()){
                // 多听
                Bundle bundle = new Bundle();
                bundle.putLong("babyId", model.getBizId());
                return MoreListenCFragment.newInstance(MoreListenCFragment.class, bundle);
            }else{
                // 多听
                Bundle bundle = new Bundle();
                bundle.putLong("babyId", model.getBizId());
                return MoreListenBFragment.newInstance(MoreListenBFragment.class, bundle);
            }
        } else if (model.isLocalPage()) {
            Bundle bundle = new Bundle();
            // Local channels are keyed by the page title, not by the business id.
            bundle.putString("local_name_key", model.getTitle());
            return LocalChannelFragment.newInstance(LocalChannelFragment.class, bundle);
        } else if (model.isDuokanPage()) {
            Bundle bundle = new Bundle();
            bundle.putString("tab_web_url",model.getWebUrl());
            return TabWebFragment.newInstance(TabWebFragment.class, bundle);
        } else if (model.isNurseryPage()) {
            return TeacherCircleFragment.newInstance(TeacherCircleFragment.class, null);
        } else if (model.isRecommendPage()) {
            // 推荐
            if(AppSdk.isMalt4C()){
                return HomeRecommendFragment.newInstance(HomeRecommendFragment.class, null);
            }else{
                return HomeRecommend4BFragment.newInstance(HomeRecommend4BFragment.class, null);
            }

        } else if (model.isSchoolPage()) {

            Bundle bundle = new Bundle();
            // School feeds open with the publish flag off and the business id passed as the zone
            // id.
            bundle.putBoolean("is_publish_key", false);
            bundle.putLong("zone_id_key", model.getBizId());
            return FeedsOfSchoolFragment.newInstance(FeedsOfSchoolFragment.class, bundle);
        } else {

            Bundle bundle = new Bundle();
            bundle.putLong("babyId", model.getBizId());
            return FeedsFragmentV2.newInstance(FeedsFragmentV2.class, bundle);
        }
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        // The base class either reuses an attached fragment or creates one through getItem; either
        // way it is recorded in registeredFragments under its position, so callers can reach the
        // live page.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        FeedPageViewModel model = getItemData(position);
        return model.getTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager drop and recreate every page on
        // notifyDataSetChanged, so a reordered or replaced tab list never keeps a stale fragment.
        return POSITION_NONE;
    }

    /**
     * Left empty so the state saved by the base class is not restored; after recreation, pages are
     * built fresh by getItem.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
