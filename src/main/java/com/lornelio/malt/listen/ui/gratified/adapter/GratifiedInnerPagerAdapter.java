/*
 * Creates one GratifiedListenInnerFragment per ListenRandomMo page of a pager. Each fragment gets
 * its item, the age value and, only on the page at the stored index, the track list. Fragments the
 * pager creates are put into registeredFragments by position. Saved state passed to restoreState
 * is ignored, and every item reports as changed on data refresh.
 */
package com.lornelio.malt.listen.ui.gratified.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lornelio.malt.api.model.ListenRandomMo;
import com.lornelio.malt.api.model.listen.ListenTracksModel;
import com.lornelio.malt.listen.ui.gratified.GratifiedListenInnerFragment;
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;

import java.io.Serializable;
import java.util.List;

public class GratifiedInnerPagerAdapter  extends BaseWeFragmentStatePagerAdapter<ListenRandomMo> {

    private static final String TAG = "FeedPagerAdapter";
    private int age;
    private List<ListenTracksModel> list;
    private int index;
    public GratifiedInnerPagerAdapter(FragmentManager fm, int age, int index, List<ListenTracksModel> list) {
        super(fm);
        this.age = age;
        this.list = list;
        this.index = index;
    }

    @Override
    public Fragment getItem(int position) {
        ListenRandomMo itemData = getItemData(position);

        Bundle bundle = new Bundle();
        bundle.putSerializable("listen_random_key", itemData);
        bundle.putInt("AGE",age);
        // Only the page whose position equals index receives TRACKLIST. The cast requires the
        // list's runtime class to implement Serializable (an ArrayList does), otherwise it throws
        // ClassCastException.
        if(position == index) {
            bundle.putSerializable("TRACKLIST", ((Serializable) list));
        }
        return GratifiedListenInnerFragment.newInstance(GratifiedListenInnerFragment.class,
                bundle);
    }

    /**
     * The empty body means any state handed in here is discarded.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        //获取创建的Fragment
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        //存放创建的Fragment
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The tab title is the item's channelName, so position must be a valid item position.
        return getItemData(position).channelName;
    }

    /**
     * POSITION_NONE marks every existing page as stale, so notifyDataSetChanged destroys and
     * recreates all page fragments instead of keeping them.
     */
    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
