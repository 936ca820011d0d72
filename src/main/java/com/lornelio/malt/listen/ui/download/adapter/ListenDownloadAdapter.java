/*
 * Supplies a two-kind tab pager for the download screen. Page count and titles come from the title
 * list given to the constructor. Position 0 is the downloaded-albums fragment and any other
 * position is the downloaded-tracks fragment. getItemPosition makes every page count as changed on
 * each data refresh.
 */
package com.lornelio.malt.listen.ui.download.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lornelio.malt.listen.ui.download.DownAlbumFragment;
import com.lornelio.malt.listen.ui.download.DownMusicFragment;

import java.util.List;

public class ListenDownloadAdapter extends FragmentPagerAdapter {

    private static final String TAG = "ListenDownloadAdapter";

    private List<String> mDataList;


    @Override
    public int getCount() {
        // A null title list gives zero pages.
        return mDataList == null ? 0 : mDataList.size();
    }

    public ListenDownloadAdapter(FragmentManager fm, List<String> dataList) {
        super(fm);
        this.mDataList = dataList;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position except 0 creates a DownMusicFragment, so a list with more than two titles
        // repeats the track page.
        if (position == 0) {
            Bundle args = new Bundle();
            return DownAlbumFragment.newInstance(DownAlbumFragment.class, null);
        } else {
            return DownMusicFragment.newInstance(DownMusicFragment.class, null);
        }
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        return (Fragment) super.instantiateItem(container, position);
    }


    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Each tab title is the string at the same index in the constructor's list.
        return mDataList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // On each notifyDataSetChanged, ViewPager treats every page as moved. It destroys and
        // instantiates all current pages instead of keeping them.
        return POSITION_NONE;
    }

    /**
     * With an empty body, the state ViewPager saved for this adapter is not applied on restore.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }
}
