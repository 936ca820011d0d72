/*
 * Turns a list of ListenRandomMo items into ViewPager pages, one GratifiedListenFragment per item,
 * each titled by the item's channel name. Every created fragment is recorded under its position.
 * The adapter also skips state restoration and reports every page as changed, so after
 * notifyDataSetChanged the pages are built anew from the current data.
 */
package com.lornelio.malt.listen.ui.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lornelio.malt.api.model.ListenRandomMo;
import com.lornelio.malt.listen.ui.fragment.GratifiedListenFragment;
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;

public class GratifiedPagerAdapter extends BaseWeFragmentStatePagerAdapter<ListenRandomMo> {
    private static final String TAG = "FeedPagerAdapter";

    /**
     * Instantiate a new GratifiedPagerAdapter
     *
     * @param fragmentManager The fragment manager
     */
    public GratifiedPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    @Override
    public Fragment getItem(int position) {
        ListenRandomMo itemData = getItemData(position);
        Bundle bundle = new Bundle();
        // ListenRandomMo must be Serializable for this put; the fragment also receives its page
        // index.
        bundle.putSerializable("listen_random_key", itemData);
        bundle.putInt("listen_position", position);

        return GratifiedListenFragment.newInstance(GratifiedListenFragment.class, bundle);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        //由于restoreState作用问题所以置空，不让进行状态恢复
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        final Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Keeps the live fragment under its position so other code can reach the page that is
        // shown.
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        ListenRandomMo itemData = getItemData(position);
        return itemData.channelName   ;
    }

    // On any notifyDataSetChanged(), the items stored now will be different
    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the ViewPager drop every existing page and call instantiateItem
        // again.
        return POSITION_NONE;
    }
}
