/*
 * Supplies the pages of an album detail ViewPager. Position 0 is a DirectoryFragment given the
 * album model, its source and the auto-play flag, and every other position is an
 * IntroductionFragment given the album intro. The page count and titles both come from the base
 * adapter's mData, so its entries must line up with these positions. Saved state is ignored, and
 * every page reports POSITION_NONE, so a data change rebuilds all pages through getItem.
 */
package com.lornelio.malt.listen.ui.album.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lornelio.malt.api.model.listen.ListenAlbumModel;
import com.lornelio.malt.listen.ui.album.fragment.DirectoryFragment;
import com.lornelio.malt.listen.ui.album.fragment.IntroductionFragment;
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;

public class AlbumDetailPagerAdapter extends BaseWeFragmentStatePagerAdapter<String> {

    private ListenAlbumModel mListenAlbumModel;
    private String albumSource;
    private boolean isAutoPlay;

    public AlbumDetailPagerAdapter(FragmentManager fm, ListenAlbumModel pListenAlbumModel, String source, boolean isAuto) {
        super(fm);
        mListenAlbumModel = pListenAlbumModel;
        albumSource = source;
        isAutoPlay = isAuto;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            Bundle bundle = new Bundle();
            // These keys are how the directory page finds its values; renaming one here needs the
            // same change where it is read.
            bundle.putSerializable("model", mListenAlbumModel);
            bundle.putString("source", albumSource);
            bundle.putBoolean("isAutoPlay", isAutoPlay);
            return DirectoryFragment.newInstance(DirectoryFragment.class, bundle);
        } else {
            Bundle b = new Bundle();
            // The album intro is handed over under the key recommendReason.
            b.putString("recommendReason", mListenAlbumModel.getIntro());
            return IntroductionFragment.newInstance(IntroductionFragment.class, b);
        }
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Records the live fragment under its position each time the pager creates or reattaches
        // it.
        registeredFragments.put(position, fragment);
        return fragment;
    }

    /**
     * Skipping the superclass restore means saved fragment states are dropped and pages are built
     * fresh by getItem.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // do nothing
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // With POSITION_NONE, notifyDataSetChanged destroys and recreates every page instead of
        // keeping the old fragments.
        return POSITION_NONE;//通知刷新
    }


}
