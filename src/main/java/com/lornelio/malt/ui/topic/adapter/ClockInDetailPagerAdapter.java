/*
 * Supplies a fragment-state pager with one page per title string in the inherited mData list, and
 * each page is a new MyFollowUserFragment built with no arguments. Created pages are recorded by
 * position in the inherited registeredFragments. Returning POSITION_NONE, together with an empty
 * restoreState, makes the pager rebuild its pages on each data change instead of restoring saved
 * ones.
 */
package com.lornelio.malt.ui.topic.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lornelio.malt.tabs.mine.MyFollowUserFragment;
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;

public class ClockInDetailPagerAdapter extends BaseWeFragmentStatePagerAdapter<String> {

    public ClockInDetailPagerAdapter(FragmentManager fm) {
		super(fm);
	}
	
	@Override
	public int getCount() {
		return mData.size();
	}

	@Override
	@NonNull
	public Fragment getItem(int position) {
		if (position == 0) {
			return MyFollowUserFragment.newInstance(MyFollowUserFragment.class, null);
		}
		else {
			return MyFollowUserFragment.newInstance(MyFollowUserFragment.class, null);
		}
	}
	
	@Override
	public Fragment instantiateItem(ViewGroup container, int position) {
		// Records whatever fragment the base returns, whether new or reattached, so callers can
		// look up the live page by position.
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
