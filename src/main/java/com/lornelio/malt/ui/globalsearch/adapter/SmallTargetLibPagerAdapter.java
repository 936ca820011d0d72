/*
 * Supplies one SmallTargetLibFragment page per category and titles each tab with the category
 * name. Each page is created with the search keyword, the babyId and that category's id and name
 * as arguments. Pages the pager instantiates are also recorded by their position.
 */
package com.lornelio.malt.ui.globalsearch.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lornelio.malt.api.model.TargetAgeSegmentAndCategoryMo;
import com.lornelio.malt.ui.globalsearch.fragment.SmallTargetLibFragment;
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;

import java.util.List;

/**
 * 目标库分类适配器
 */

public class SmallTargetLibPagerAdapter extends BaseWeFragmentStatePagerAdapter<String> {

    private String keyWord;
    private List<TargetAgeSegmentAndCategoryMo.Category> tabData;
    private String babyId;

    public SmallTargetLibPagerAdapter(FragmentManager fm, String keyWord, String babyId,
                                      List<TargetAgeSegmentAndCategoryMo.Category> tabData) {
        super(fm);
        this.keyWord = keyWord;
        this.tabData = tabData;
        this.babyId = babyId;
    }

    @Override
    public int getCount() {
        // Page count follows the category list, so an empty list gives a pager with no pages.
        return tabData.size();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle args = new Bundle();
        // Keyword and babyId are added only when non-null, so otherwise the bundle has no such
        // key.
        if (this.keyWord != null) {
            args.putString("KEYWORD", this.keyWord);
        }
        if (babyId != null) {
            args.putString("babyId", this.babyId);
        }
        args.putString("small_target_categoryId", tabData.get(position).getCategoryId());
        args.putString("small_target_category_name", tabData.get(position).getName());
        return SmallTargetLibFragment.newInstance(SmallTargetLibFragment.class, args);
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // Keeps the fragment under its page index in the base class's registeredFragments,
        // replacing any earlier entry for that index.
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabData.get(position).getName();
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // Returns no state, so the pager keeps nothing of this adapter's pages to restore.
        return null;
    }
}
