/*
 * Pager adapter whose pages are fragments handled through a FragmentManager. instantiateItem and
 * destroyItem queue attach, add and remove operations on one lazily opened transaction, and
 * finishUpdate commits it immediately, so the expected cycle is startUpdate, item calls, then
 * finishUpdate. Fragments are tagged by container id and item id, so one already known under that
 * tag is reattached instead of being rebuilt via getItem. setPrimaryItem tracks the single current
 * fragment and moves the menu visibility and user-visible hint to it.
 */
package com.lornelio.malt.ui.video.view.viewpager;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public abstract class FragmentPagerAdapter2 extends BasePagerAdapter {

	private final FragmentManager fragmentManager;
	private FragmentTransaction curTransaction = null;
	private Fragment currentPrimaryItem = null;

	public FragmentPagerAdapter2(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	public abstract Fragment getItem(int position);

	public long getItemId(int position) {
		return position;
	}

	@Override
	public void startUpdate(ViewGroup container) {
		// Fragment tags embed the container id, so a container without an id cannot be used.
		if (container.getId() == View.NO_ID) {
			throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		if (this.curTransaction == null) {
			this.curTransaction = fragmentManager.beginTransaction();
		}
		final long itemId = this.getItemId(position);
		// Do we already have this fragment?
		String name = makeFragmentTag(container.getId(), itemId);
		Fragment fragment = fragmentManager.findFragmentByTag(name);
		if (fragment != null) {
			// A fragment found by tag is attached rather than added again, so getItem is only
			// called for pages with no existing fragment.
			this.curTransaction.attach(fragment);
		} else {
			fragment = this.getItem(position);
			this.curTransaction.add(container.getId(), fragment, makeFragmentTag(container.getId(), itemId));
		}
		// Non-primary pages start with menu and visible hint off; setPrimaryItem turns them on for
		// the current page.
		if (fragment != this.currentPrimaryItem) {
			fragment.setMenuVisibility(false);
			fragment.setUserVisibleHint(false);
		}
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		if (this.curTransaction == null) {
			this.curTransaction = fragmentManager.beginTransaction();
		}
		this.curTransaction.remove((Fragment) object);
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		final Fragment fragment = (Fragment) object;
		if (fragment != this.currentPrimaryItem) {
			if (this.currentPrimaryItem != null) {
				this.currentPrimaryItem.setMenuVisibility(false);
				this.currentPrimaryItem.setUserVisibleHint(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			this.currentPrimaryItem = fragment;
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (this.curTransaction != null) {
			try {
				// On success the field is cleared so the next cycle opens a fresh transaction; if
				// the commit throws, the exception is swallowed and the same transaction stays in
				// the field for later item calls.
				this.curTransaction.commitNowAllowingStateLoss();
				this.curTransaction = null;
			} catch (Exception e) {
			}
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}

	@Override
	public Parcelable saveState() {
		return null;
	}

	@Override
	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	private static String makeFragmentTag(int viewId, long id) {
		// For container id 7 and item id 2 this yields "android:switcher:7:2".
		return "android:switcher:" + viewId + ":" + id;
	}
}
