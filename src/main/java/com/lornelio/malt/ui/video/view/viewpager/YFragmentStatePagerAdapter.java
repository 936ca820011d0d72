/*
 * Keeps two lists indexed by page position: the live fragment of each page and the saved state of
 * each removed page, both padded with nulls. instantiateItem and destroyItem queue adds and
 * removes on one shared transaction that finishUpdate commits, so the pager calls startUpdate,
 * then the item calls, then finishUpdate. setPrimaryItem moves the menu and user-visible flags to
 * the page on screen. Saved state is keyed by position alone.
 */
package com.lornelio.malt.ui.video.view.viewpager;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

/**
 * Fragment adapter for YViewPager over long lists (the full-screen feed): a page that leaves the
 * offscreen range is removed with its state saved, and gets that state back when it is created
 * again.
 */
public abstract class YFragmentStatePagerAdapter extends BasePagerAdapter {

	private final FragmentManager fragmentManager;
	private FragmentTransaction curTransaction = null;
	private final ArrayList<Fragment.SavedState> savedState = new ArrayList<>();
	private final ArrayList<Fragment> fragments = new ArrayList<>();
	private Fragment currentPrimaryItem = null;

	public YFragmentStatePagerAdapter(FragmentManager fragmentManager) {
		this.fragmentManager = fragmentManager;
	}

	public abstract Fragment getItem(int position);

	@Override
	public void startUpdate(ViewGroup container) {
		// Fragments are added into the container by its id, so a container without one cannot host
		// pages.
		if (container.getId() == View.NO_ID) {
			throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
		}
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// A page that is still alive is returned as is, with no transaction begun.
		if (fragments.size() > position) {
			Fragment existing = fragments.get(position);
			if (existing != null) {
				return existing;
			}
		}
		if (curTransaction == null) {
			curTransaction = fragmentManager.beginTransaction();
		}
		Fragment fragment = getItem(position);
		if (savedState.size() > position) {
			Fragment.SavedState state = savedState.get(position);
			// Initial saved state can only be given to a fragment that is not yet added, so a
			// reused instance from getItem keeps its current state.
			if (state != null && !fragment.isAdded()) {
				fragment.setInitialSavedState(state);
			}
		}
		while (fragments.size() <= position) {
			fragments.add(null);
		}
		// New pages start hidden from the menu and marked not visible; setPrimaryItem switches
		// these on once the page is current.
		fragment.setMenuVisibility(false);
		fragment.setUserVisibleHint(false);
		fragments.set(position, fragment);
		curTransaction.add(container.getId(), fragment);
		return fragment;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (curTransaction == null) {
			curTransaction = fragmentManager.beginTransaction();
		}
		while (savedState.size() <= position) {
			savedState.add(null);
		}
		// State is saved only for a fragment that is added; otherwise the slot is cleared so that
		// a stale state is not restored.
		savedState.set(position, fragment.isAdded() ? fragmentManager.saveFragmentInstanceState(fragment) : null);
		if (position < fragments.size()) {
			fragments.set(position, null);
		}
		curTransaction.remove(fragment);
		if (fragment == currentPrimaryItem) {
			currentPrimaryItem = null;
		}
	}

	@Override
	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		Fragment fragment = (Fragment) object;
		if (fragment != currentPrimaryItem) {
			if (currentPrimaryItem != null) {
				currentPrimaryItem.setMenuVisibility(false);
				currentPrimaryItem.setUserVisibleHint(false);
			}
			if (fragment != null) {
				fragment.setMenuVisibility(true);
				fragment.setUserVisibleHint(true);
			}
			currentPrimaryItem = fragment;
		}
	}

	@Override
	public void finishUpdate(ViewGroup container) {
		if (curTransaction != null) {
			// Committing now makes the fragment views exist before the pager lays them out; if
			// that throws, the commit is queued instead.
			try {
				curTransaction.commitNowAllowingStateLoss();
			} catch (IllegalStateException e) {
				e.printStackTrace();
				curTransaction.commitAllowingStateLoss();
			}
			curTransaction = null;
		}
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return ((Fragment) object).getView() == view;
	}
}
