/*
 * Supplies a fragment-state pager with one page per title in the inherited mData list. Each page
 * is a topic fragment whose arguments carry the org id, the page type, and a topic type: hot for
 * page 0 and new for every later page. The waterStyle flag given at construction chooses
 * TopicFeedsFragment or TopicWaterFallsFragment for all pages. Pages are recorded in
 * registeredFragments by position. POSITION_NONE, together with an empty restoreState, makes the
 * pager rebuild its pages whenever the data changes.
 */
package com.lornelio.malt.ui.topic.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lornelio.malt.ui.topic.fragment.TopicFeedsFragment;
import com.lornelio.malt.ui.topic.fragment.TopicWaterFallsFragment;
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;

public class SubjectDetailPagerAdapter extends BaseWeFragmentStatePagerAdapter<String> {

    private String mOrgId;
    private String mPageType;
    private boolean waterStyle = false;

    /**
     * With this constructor, mOrgId and mPageType stay null and waterStyle stays false, so every
     * page is a TopicFeedsFragment with null org id and page type arguments.
     */
    public SubjectDetailPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	public SubjectDetailPagerAdapter(FragmentManager fm,String orgId,String pageType,boolean waterStyle) {
        super(fm);
        this.mOrgId = orgId;
        this.mPageType = pageType;
        this.waterStyle = waterStyle;
    }
	
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	@NonNull
	public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        if (position == 0) {
            bundle.putString("key_topic_type", "topic_type_hot");
        }
        else {
            bundle.putString("key_topic_type", "topic_type_new");
        }
        bundle.putString("key_topic_orgid",mOrgId);
        bundle.putString("key_page_type",mPageType);
        if (!waterStyle) {
            return TopicFeedsFragment.newInstance(TopicFeedsFragment.class, bundle);
        }else {
            return TopicWaterFallsFragment.newInstance(TopicWaterFallsFragment.class,bundle);
        }
	}
	
	@Override
	public Fragment instantiateItem(ViewGroup container, int position) {
		Fragment fragment = (Fragment) super.instantiateItem(container, position);
		registeredFragments.put(position, fragment);
		return fragment;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return mData.get(position);
	}

	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}
}
