/*
 * Supplies two search-result pages to a view pager: albums at position 0 and voices at any other
 * position. Both receive the same keyword in their argument bundle. instantiateItem records each
 * fragment in registeredFragments by position. POSITION_NONE makes every data change rebuild the
 * pages, and the empty restoreState means saved pager state is not applied.
 */
package com.lornelio.malt.listen.ui.search.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lornelio.malt.listen.ui.search.fragment.SearchAlbumFragment;
import com.lornelio.malt.listen.ui.search.fragment.SearchVoiceFragment;
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;

public class SearchPagerAdapter extends BaseWeFragmentStatePagerAdapter<String> {
    private static final String TAG = "FeedPagerAdapter";
    private String keyWord;

    public SearchPagerAdapter(FragmentManager mFm, String keyWord) {
        super(mFm);
        this.keyWord = keyWord;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle data = new Bundle();
        // The literal "KEYWORD" matches SearchListenAct.KEYWORD, so the fragments can read the key
        // either way.
        data.putString("KEYWORD", keyWord);

        if (position == 0) {
            return SearchAlbumFragment.newInstance(SearchAlbumFragment.class, data);
        } else {
            return SearchVoiceFragment.newInstance(SearchVoiceFragment.class, data);
        }
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment f = (Fragment) super.instantiateItem(container, position);
        // The fragment is stored under its position in the inherited registeredFragments map,
        // replacing any earlier one there.
        registeredFragments.put(position, f);
        return f;
    }

    @Override
    public int getCount() {
        // Fixed at two pages, so getItem and getPageTitle only ever see positions 0 and 1.
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        // Tells the pager that no existing page keeps its place, so each notifyDataSetChanged
        // recreates both fragments.
        return POSITION_NONE;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Position 0 is titled "专辑" (album), and any other position "声音" (voice).
        return position == 0 ? "专辑" : "声音";
    }

}
