/*
 * State pager adapter that serves BaseWeFragment pages straight from the supplied list, indexed by
 * position.
 */
package com.lornelio.malt.ui.adapter;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.solnorio.android.support.library.BaseWeFragment;

import java.util.List;

public class BaseStateFragmentAdapter extends FragmentStatePagerAdapter {

    private List<BaseWeFragment> fragmentList;

    private long tagId;


    public BaseStateFragmentAdapter(FragmentManager fm, List<BaseWeFragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    public BaseStateFragmentAdapter(FragmentManager fm, List<BaseWeFragment> fragmentList, long tagId) {
        super(fm);
        this.fragmentList = fragmentList;
        this.tagId = tagId;
    }

    @Override
    public BaseWeFragment getItem(int position) {
        return fragmentList.get(position);
    }



    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Returning POSITION_NONE for every object makes the pager treat all current pages as
        // removed on each notifyDataSetChanged, so they are rebuilt from the list.
        return POSITION_NONE;
    }

    @Override
    public Parcelable saveState() {
        // Returning null saves no pager state, so page fragment states are not restored from it
        // when the pager is recreated.
        return null;
    }
}
