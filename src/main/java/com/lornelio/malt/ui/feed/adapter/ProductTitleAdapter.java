/*
 * Pager adapter that supplies one fragment and one tab title for each MagicTitleMo in the list
 * passed to the constructor. getCount treats a null list as zero pages. getItem and getPageTitle
 * index the list directly.
 */
package com.lornelio.malt.ui.feed.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lornelio.malt.api.model.MagicTitleMo;

import java.util.List;

public class ProductTitleAdapter extends FragmentPagerAdapter {

    private static final String TAG = "ProductTitleAdapter";

    private List<MagicTitleMo> mDataList;


    @Override
    public int getCount() {

        return mDataList == null ? 0 : mDataList.size();
    }


    public ProductTitleAdapter(FragmentManager fm, List<MagicTitleMo> dataList) {
        super(fm);
        this.mDataList = dataList;
    }

    /**
     * State handed back by the pager is discarded rather than applied.
     */
    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        //do nothing
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the fragment the item already holds; no new fragment is built here.
        return mDataList.get(position).getFragment();
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        return (Fragment) super.instantiateItem(container, position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position).getTitle();
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE tells the pager that every existing page has changed, so after
        // notifyDataSetChanged all pages are removed and instantiated again.
        return POSITION_NONE;
    }
}
