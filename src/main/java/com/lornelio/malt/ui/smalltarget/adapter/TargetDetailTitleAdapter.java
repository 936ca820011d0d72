/*
 * Pages a ViewPager through a list of title entries, each supplying a fragment and a tab title;
 * because no page keeps its position, every data change rebuilds all pages.
 */
package com.lornelio.malt.ui.smalltarget.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lornelio.malt.api.model.MagicTitleMo;

import java.util.List;

public class TargetDetailTitleAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "TargetDetailTitleAdapter";
    private List<MagicTitleMo> mDataList;


    public TargetDetailTitleAdapter(FragmentManager fm, List<MagicTitleMo> list) {
        super(fm);
        mDataList = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment held by the entry at this position.
        return mDataList.get(position).getFragment();
    }

    /**
     * Saved pager state is ignored here, so no saved fragment states are handed back to the pages.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public int getCount() {
        // A null list counts as empty, so getItem and getPageTitle are never asked for a page.
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @NonNull
    @Override
    public Fragment instantiateItem(@NonNull ViewGroup container, int position) {
        return (Fragment) super.instantiateItem(container, position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position).getTitle();
    }

}
