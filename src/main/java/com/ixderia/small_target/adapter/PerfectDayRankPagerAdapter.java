/*
 * Supplies ViewPager pages for a ranking screen, with one tab per title string. Each page is a
 * PerfectDayRankFragment built from a bundle that carries a type and the babyId. Each fragment the
 * pager gets is cached by position in registeredFragments, and saveState returns null so the pager
 * keeps no adapter state.
 */
package com.ixderia.small_target.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;
import com.ixderia.small_target.fragment.PerfectDayRankFragment;

import java.util.List;

public class PerfectDayRankPagerAdapter extends BaseWeFragmentStatePagerAdapter<String> {

    private List<String> tabData;
    private long        babyId;

    @Override
    public int getCount() {
        return tabData.size();
    }

    @Override
    public Fragment getItem(int pos) {
        Bundle bundle = new Bundle();
        // Position 0 asks for the "week" ranking and position 1 for "total"; any later position
        // gets only babyId, with no type key.
        if (pos == 0){
            bundle.putString("type","week");
        }else if (pos == 1){
            bundle.putString("type","total");
        }
        bundle.putLong("babyId", babyId);
        // 根据pos获得fragment与adapter绑定
        return PerfectDayRankFragment.newInstance(PerfectDayRankFragment.class, bundle);
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        // Caching after super returns means the map holds whichever fragment the pager uses at
        // this position.
        Fragment         fragment    = (Fragment) super.instantiateItem(container, position);
        // 每次创建fragment的时候都缓存以位置为键的fragment
        registeredFragments.put(position, fragment);
        return fragment;
    }

    public PerfectDayRankPagerAdapter(FragmentManager fm, List<String> list, long babyId) {
        super(fm);
        this.tabData = list;
        this.babyId = babyId;
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // Returning null leaves the ViewPager no saved state from this adapter to restore.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabData.get(position);
    }

}
