/*
 * Supplies a list of GbConfigBaseFragment pages to a ViewPager through FragmentPagerAdapter. Page
 * count and order come from the list passed to the constructor.
 */
package com.ixderia.growth_book.adapter;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.ixderia.growth_book.fragment.GbConfigBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class InstitutionGrowthBookConfigAdapter extends FragmentPagerAdapter {
    private List<GbConfigBaseFragment> fragmentList = new ArrayList<>();

    /**
     * With this constructor the list stays empty, so the pager has no pages.
     */
    public InstitutionGrowthBookConfigAdapter(FragmentManager supportFragmentManager
                                              ) {
        super(supportFragmentManager);
    }

    public InstitutionGrowthBookConfigAdapter(FragmentManager fragmentManager, ArrayList<GbConfigBaseFragment> fragmentList){
        super(fragmentManager);
        this.fragmentList=fragmentList;
    }

    @Override
    public GbConfigBaseFragment getItem(int position) {
        // Returns the same fragment instance from the list each time a position is asked for.
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

}
