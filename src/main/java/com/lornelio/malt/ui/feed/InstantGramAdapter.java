/*
 * Pages through the images of one feed, creating an InstantGramFragment for each image. Every page
 * gets the same feed, feed position, type, tab and owner id from the constructor, plus its own
 * image and index. The click and double-click listeners set on the adapter are handed to each
 * fragment as it is created.
 */
package com.lornelio.malt.ui.feed;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.solnorio.android.listener.DoubleClickListener;
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;

public class InstantGramAdapter extends BaseWeFragmentStatePagerAdapter<MaltMediaMO> {

    private int feedType;

    private String feedTab;
    private FeedInfo model;
    private long feedOwnerId;
    private int feedPosition;

    private View.OnClickListener mClickListener;

    private DoubleClickListener mDoubleClickListener;

    /**
     * With this type-based constructor the feed tab stays null and the owner id stays 0.
     */
    public InstantGramAdapter(FragmentManager fm, int feedType, FeedInfo feedInfo, int position) {
        super(fm);
        this.feedType = feedType;
        this.model = feedInfo;
        this.feedPosition = position;
    }

    /**
     * The tab-based constructors fix the feed type at 0; this one also leaves the owner id at 0.
     */
    public InstantGramAdapter(FragmentManager fm, String feedTab, FeedInfo feedInfo, int position) {
        super(fm);
        this.feedType = 0;
        this.feedTab = feedTab;
        this.model = feedInfo;
        this.feedPosition = position;
    }

    public InstantGramAdapter(FragmentManager fm, String feedTab, long ownerId, FeedInfo feedInfo, int position) {
        super(fm);
        this.feedType = 0;
        this.feedTab = feedTab;
        this.feedOwnerId = ownerId;
        this.model = feedInfo;
        this.feedPosition = position;
    }


    @Override
    public Fragment getItem(int position) {

        MaltMediaMO model = getItemData(position);

        Bundle bundle = new Bundle();
        // All keys are always written, even a null tab or zero ids, because the fragment casts and
        // unboxes each one when its view is created.
        bundle.putSerializable("feed_key", this.model);
        bundle.putInt("feed_position_key", this.feedPosition);
        bundle.putInt("img_position_key", position);
        bundle.putSerializable("feed_image_key", model);
        bundle.putInt("feed_type_key", this.feedType);
        bundle.putString("feed_tab_key", this.feedTab);
        bundle.putLong("feed_owner_id_key", this.feedOwnerId);
        InstantGramFragment fragment = InstantGramFragment.newInstance(InstantGramFragment.class, bundle);

        // Listeners are copied only when a page is created, so they must be set before pages are
        // built; setting them later reaches only fragments created afterwards.
        if (mClickListener != null) {
            fragment.setClickListener(mClickListener);
        }

        if (mDoubleClickListener != null) {
            fragment.setDoubleClickListener(mDoubleClickListener);
        }

        return fragment;
    }

    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    public void setClickListener(View.OnClickListener clickListener) {
        mClickListener = clickListener;
    }

    @Override
    public int getItemPosition(Object object) {
        // Forces every image page to be recreated on notifyDataSetChanged.
        return POSITION_NONE;
    }

    public DoubleClickListener getDoubleClickListener() {
        return mDoubleClickListener;
    }

    public void setDoubleClickListener(
            DoubleClickListener doubleClickListener) {
        this.mDoubleClickListener = doubleClickListener;
    }

    /**
     * Empty, so saved page state is dropped and pages come back through getItem.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
}
