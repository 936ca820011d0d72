/*
 * Pages fragments supplied by a list of MagicTitleMo entries, each giving both the page fragment
 * and its tab title for the same position. The adapter builds no fragments itself: getItem returns
 * whatever the entry gives. Like the person pager, it rebuilds pages on every data change and
 * skips restoring saved state.
 */
package com.lornelio.malt.ui.duoluu.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lornelio.malt.api.model.MagicTitleMo;

import java.util.List;

public class DuoluuNoTitleAdapter extends FragmentPagerAdapter {
    private static final String TAG = "DuoluuNoTitleAdapter";
    private List<MagicTitleMo> mDataList;

    @Override
    public int getCount() {
        // A null list yields zero pages, but getItem and getPageTitle read the list directly.
        return null == mDataList ? 0 : mDataList.size();
    }

    public DuoluuNoTitleAdapter(FragmentManager fm, List<MagicTitleMo> dataList) {
        super(fm);
        mDataList = dataList;
    }

    @Override
    public Fragment getItem(int position) {
        // Whether this is a new or a shared fragment depends on the entry.
        return mDataList.get(position).getFragment();
    }

    // Always recreate pages when the data set changes
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    // Saved fragment state is intentionally not restored
    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        // Narrows the returned Object to Fragment for callers.
        return (Fragment) super.instantiateItem(container, position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position).getTitle();
    }
}
