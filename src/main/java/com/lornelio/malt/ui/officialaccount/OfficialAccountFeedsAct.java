/*
 * Shows a one-page ViewPager of official-account article feeds for one school, with buttons that
 * open the draft list, go back, or start publishing an article. onInit sets the layout, reads the
 * schoolId query parameter from the launching Intent's data URI into mSchoolId, and only then
 * builds the pager and click handlers. That order matters because the pager fragment, the draft
 * list and the publish route all read mSchoolId. InnerAdapter creates every page's fragment with
 * mSchoolId in its arguments and takes page titles from its FeedPageViewModel list.
 */
package com.lornelio.malt.ui.officialaccount;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.lornelio.malt.R;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.tabs.OfficialAccountFeedsFragment;
import com.lornelio.malt.ui.vm.FeedPageViewModel;
import com.lornelio.malt.utils.NavigationUtils;
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;
import java.util.List;

public class OfficialAccountFeedsAct extends BaseEnjoyActivity {


    private ViewPager mViewPager;

    private InnerAdapter mPagerAdapter;

    /**
     * Stays null when the Intent, its data URI or the schoolId parameter is missing.
     */
    public  String   mSchoolId;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_official_account_feed);
        onInitScheme();
        initView();
    }

    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null){
            Uri uri = intent.getData();
            if (uri != null){
                mSchoolId = uri.getQueryParameter("schoolId");
            }
        }
    }

    private void initView() {
        mViewPager = findViewById(R.id.vp_feed);
        mPagerAdapter = new InnerAdapter(getSupportFragmentManager());

        mViewPager.setAdapter(mPagerAdapter);
        List<FeedPageViewModel> feeds = new ArrayList<>();
        feeds.add(new FeedPageViewModel("公众号", "tab_official_account", 0));
        mPagerAdapter.addAll(feeds);
        findViewById(R.id.tv_draft).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NavigationUtils.openArticleDraftList(context,mSchoolId);
            }
        });

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        findViewById(R.id.iv_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When mSchoolId is null, string concatenation puts the text "null" into the
                // targetId parameter.
                String scheme = "maltbabyb://ixderia_b/publish/path?action=2&targetId=" + mSchoolId + "&groupType=64&goto=article";
                RouteUtils.openUrl(context,scheme);
            }
        });
    }

    public class InnerAdapter extends BaseWeFragmentStatePagerAdapter<FeedPageViewModel> {

        @SuppressWarnings("deprecation")
        public InnerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            Bundle args = new Bundle();
            args.putString("schoolId", mSchoolId);
            Class<OfficialAccountFeedsFragment> classType = OfficialAccountFeedsFragment.class;

            return OfficialAccountFeedsFragment.newInstance(classType, args);
        }

        @Override
        public Fragment instantiateItem(ViewGroup container, int position) {
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            // Each fragment the pager creates or reattaches is recorded under its position in the
            // inherited registeredFragments map before it is returned.
            registeredFragments.put(position, fragment);
            return fragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The title comes from the FeedPageViewModel at this position in the list passed to
            // addAll.
            FeedPageViewModel itemData = getItemData(position);
            return itemData.getTitle();
        }

        @Nullable
        @Override
        public Parcelable saveState() {
            // Returning null gives the ViewPager no adapter state to store, so no fragment state
            // from this adapter is carried into a later restore.
            return null;
        }
    }


}
