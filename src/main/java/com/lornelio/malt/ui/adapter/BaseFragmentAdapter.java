/*
 * Pager adapter over a fixed list of Fragment instances; the list size sets the page count, and
 * each position indexes the list directly.
 */
package com.lornelio.malt.ui.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragmentList;

    private long tagId;


    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragmentList, long tagId) {
        super(fm);
        this.fragmentList = fragmentList;
        this.tagId = tagId;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // A zero tagId falls back to the default id; otherwise ids are offset by tagId. For
        // example, tagId 100 gives ids 100, 101 and 102 for three pages, which keeps the fragment
        // tags apart from those of an adapter with a different tagId.
        if (tagId == 0) {
            return super.getItemId(position);
        }
        return tagId + position;
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

}
