package com.solnorio.android.support.library;

import android.os.Parcelable;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * State pager adapter of the app's tab screens, one page per item of its data (the tab titles or
 * the models the pages show). Restoring the saved page state can fail when the pages changed since
 * it was saved; the failure is dropped and the pages are rebuilt from getItem. The live page
 * fragments are kept by position (subclasses put them in registeredFragments from
 * instantiateItem) and forgotten when destroyed.
 */
public abstract class BaseWeFragmentStatePagerAdapter<T> extends FragmentStatePagerAdapter {

    protected List<T> mData = new ArrayList<>();

    protected SparseArray<Fragment> registeredFragments = new SparseArray<>();

    private boolean mRebuildPages;

    public BaseWeFragmentStatePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    public T getItemData(int position) {
        return mData.get(position);
    }

    public List<T> getData() {
        return mData;
    }

    /** Replaces the data and rebuilds the pages. */
    public void setData(List<T> data) {
        mData = data != null ? new ArrayList<>(data) : new ArrayList<T>();
        mRebuildPages = true;
        try {
            notifyDataSetChanged();
        } finally {
            mRebuildPages = false;
        }
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return mRebuildPages ? POSITION_NONE : super.getItemPosition(object);
    }

    public void addItem(T item) {
        mData.add(item);
        notifyDataSetChanged();
    }

    public void addAll(List<T> items) {
        if (items != null) {
            mData.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** The page fragments alive now, by position. */
    public SparseArray<Fragment> getAllFragments() {
        return registeredFragments;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        registeredFragments.remove(position);
        super.destroyItem(container, position, object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        try {
            super.restoreState(state, loader);
        } catch (Exception e) {
            // stale state: keep going with fresh pages
        }
    }
}
