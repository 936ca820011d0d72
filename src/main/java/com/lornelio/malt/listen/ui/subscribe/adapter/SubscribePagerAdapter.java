/*
 * Supplies the pages for the subscription screen's view pager. Each page is a new
 * SubscribeFragment created with no arguments. instantiateItem takes the fragment the base class
 * returns and records it under its position in registeredFragments.
 */
package com.lornelio.malt.listen.ui.subscribe.adapter;

import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lornelio.malt.listen.ui.subscribe.fragment.SubscribeFragment;
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;

public class SubscribePagerAdapter extends BaseWeFragmentStatePagerAdapter<String> {
    private static final String TAG = "FeedPagerAdapter";

    public SubscribePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        // A new fragment is built for any position; the position changes neither the class nor the
        // arguments.
        return SubscribeFragment.newInstance(SubscribeFragment.class, null);
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Overwrites any earlier entry for the same position, so the map holds the fragment most
        // recently attached there.
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public int getCount() {
        // One page: the second would be the same subscription list under no tab of its own.
        return 1;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes the pager treat every page as changed on notifyDataSetChanged, so
        // pages are destroyed and rebuilt through getItem.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 gets the first label and any other position the second.
        return position == 0 ? "专辑" : "声音";
    }

    // Saved fragment state is not restored.
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {}
}
