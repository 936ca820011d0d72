/*
 * Provides a fixed pair of pages for an anchor screen identified by aid. Page 0 is a
 * CommonAlbumFragment given aid and a FROMPAGE path, and page 1 is an AnchorUpdateFragment given
 * aid only. The count and titles are hardcoded. Fragment registration, ignored restore and
 * POSITION_NONE work as in the album detail adapter.
 */
package com.lornelio.malt.listen.ui.album.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lornelio.malt.listen.ui.album.fragment.AnchorUpdateFragment;
import com.lornelio.malt.listen.ui.album.fragment.CommonAlbumFragment;
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;

public class AnchorPagerAdapter extends BaseWeFragmentStatePagerAdapter<String> {
    private long aid;
    public AnchorPagerAdapter(FragmentManager fm, long aid) {
        super(fm);
        this.aid = aid;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Bundle b = new Bundle();
        b.putLong("aid", aid);
        // Any position other than 0 falls to the update page, so this branch, getCount and
        // getPageTitle must change together.
        if (position == 0) {
            b.putString("FROMPAGE", "/listen/anchor");
            return CommonAlbumFragment.newInstance(CommonAlbumFragment.class, b);
        } else {
            return AnchorUpdateFragment.newInstance(AnchorUpdateFragment.class, b);
        }

    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;//通知刷新
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // do nothing
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "目录";
        } else {
            return "简介";
        }
    }
}
