/*
 * Serves a fixed list of fragments to a ViewPager through FragmentPagerAdapter, where page n is
 * element n of the list.
 */
package com.ixderia.growth_book.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the print-confirmation guide: one page per step fragment, in the order given.
 */
public class ConfirmPrintConfigAdapter extends FragmentPagerAdapter {
    /**
     * Holds the caller's list as given, so later changes to that list change what getItem and
     * getCount return.
     */
    private final List<Fragment> fragmentList;

    public ConfirmPrintConfigAdapter(FragmentManager fragmentManager, ArrayList<Fragment> fragmentList) {
        super(fragmentManager);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside 0 to size-1 throws from List.get.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
