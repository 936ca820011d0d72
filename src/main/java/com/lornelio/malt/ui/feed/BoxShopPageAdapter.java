/*
 * Feeds a fragment state pager with one BoxShopFragment per BoxShopMO. getItem passes each page's
 * model and position through arguments. instantiateItem records every created fragment by position
 * in registeredFragments. getItemPosition returns POSITION_NONE, so the pager drops all current
 * pages and builds them again each time the data changes.
 */
package com.lornelio.malt.ui.feed;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lornelio.malt.api.model.BoxShopMO;
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;

public class BoxShopPageAdapter extends BaseWeFragmentStatePagerAdapter<BoxShopMO> {

    public BoxShopPageAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        BoxShopMO feedInfo = getItemData(position);
        Bundle bundle = new Bundle();
        // "MODEL_KEY" and "POSITION" are the keys BoxShopFragment.onCreateView reads back.
        bundle.putSerializable("MODEL_KEY", feedInfo);
        bundle.putInt("POSITION", position);
        return BoxShopFragment.newInstance(BoxShopFragment.class, bundle);
    }

    // 重写此方法缓存Fragment
    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);

        // Replaces any earlier entry for the same position, so the map always holds the latest
        // fragment built for each page.
        registeredFragments.put(position, fragment);

        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild each page from current
        // data rather than reuse stale fragments.
        return POSITION_NONE;
    }
}
