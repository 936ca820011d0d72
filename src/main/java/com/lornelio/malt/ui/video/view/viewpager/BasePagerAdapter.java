/*
 * Abstract pager adapter base: subclasses supply the item count and the view-to-object test, and
 * override either the ViewGroup or the View lifecycle hooks. Each ViewGroup hook casts its
 * container to View and forwards to the View overload. A subclass that overrides neither form of
 * instantiateItem or destroyItem therefore gets an UnsupportedOperationException. Data changes are
 * announced twice: once to a single observer slot set by registerDataSetObserver, then to an
 * internal DataSetObservable.
 */
package com.lornelio.malt.ui.video.view.viewpager;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class BasePagerAdapter {

	private final DataSetObservable observable = new DataSetObservable();
	/**
	 * Holds one observer at most; each registerDataSetObserver call replaces the previous one.
	 */
	private DataSetObserver observer;

	public abstract int getCount();

	public abstract boolean isViewFromObject(View view, Object object);

	public Object instantiateItem(ViewGroup container, int position) {
		return instantiateItem((View) container, position);
	}

	public void destroyItem(ViewGroup container, int position, Object object) {
		destroyItem((View) container, position, object);
	}

	public void setPrimaryItem(ViewGroup container, int position, Object object) {
		setPrimaryItem((View) container, position, object);
	}

	public void finishUpdate(ViewGroup container) {
		finishUpdate((View) container);
	}

	@Deprecated
	public void startUpdate(View container) {
	}

	public void startUpdate(ViewGroup container) {
		startUpdate((View) container);
	}

	@Deprecated
	public Object instantiateItem(View container, int position) {
		throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
	}

	@Deprecated
	public void destroyItem(View container, int position, Object object) {
		throw new UnsupportedOperationException("Required method destroyItem was not overridden");
	}

	@Deprecated
	public void setPrimaryItem(View container, int position, Object object) {
	}

	@Deprecated
	public void finishUpdate(View container) {
	}

	public Parcelable saveState() {
		return null;
	}

	public void restoreState(Parcelable state, ClassLoader loader) {
	}

	public int getItemPosition(Object object) {
		return -1;
	}

	public void notifyDataSetChanged() {
		// The lock keeps a concurrent registerDataSetObserver from swapping the field mid-check;
		// the observable is notified after the lock is released.
		synchronized (this) {
			if (this.observer != null) {
				this.observer.onChanged();
			}
		}
		this.observable.notifyChanged();
	}

	public void registerDataSetObserver(DataSetObserver observer) {
		synchronized (this) {
			this.observer = observer;
		}
	}

	public float getPageWidth(int position) {
		// Each page spans the full width, 1.0, unless a subclass overrides this.
		return 1.f;
	}
}
