/*
 * Builds each result page on demand from its tab title and hands it the search keyword. Every
 * instantiated page is recorded by position in the base class's registeredFragments map, so the
 * screen can reach the live pages. Titles and count come straight from the tab list, and the
 * adapter saves no state of its own.
 */
package com.lornelio.malt.ui.globalsearch.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lornelio.malt.ui.globalsearch.fragment.GlobalSearchDuoXueFragment;
import com.lornelio.malt.ui.globalsearch.fragment.GlobalSearchDynamicFragment;
import com.lornelio.malt.ui.globalsearch.fragment.GlobalSearchStoreFragment;
import com.lornelio.malt.ui.globalsearch.fragment.GlobalSearchTopicFragment;
import com.lornelio.malt.ui.globalsearch.fragment.GlobalSearchUserFragment;
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;

import java.util.List;

/**
 * The result pages of a global search, one per tab title: 课程 (courses), 动态 (feeds), 用户 (users),
 * 商户 (merchants, only when the tab list has it) and 话题/打卡 (topics and punches). Each page gets
 * the keyword as its "KEYWORD" argument.
 */
public class GlobalSearchPagerAdapter extends BaseWeFragmentStatePagerAdapter<String> {

    private final String keyWord;
    private final List<String> tabData;

    public GlobalSearchPagerAdapter(FragmentManager fm, String keyWord, List<String> tabData) {
        super(fm);
        this.keyWord = keyWord;
        this.tabData = tabData;
    }

    @Override
    public int getCount() {
        return tabData.size();
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment;
        // Any title not matched below, such as 话题 or 打卡, gets the topic page.
        switch (tabData.get(position)) {
            case "课程":
                fragment = new GlobalSearchDuoXueFragment();
                break;
            case "动态":
                fragment = new GlobalSearchDynamicFragment();
                break;
            case "用户":
                fragment = new GlobalSearchUserFragment();
                break;
            case "商户":
                fragment = new GlobalSearchStoreFragment();
                break;
            default:
                fragment = new GlobalSearchTopicFragment();
                break;
        }
        Bundle args = new Bundle();
        // With a null keyword the page still gets an empty arguments bundle, so its arguments are
        // never null.
        if (keyWord != null) {
            args.putString("KEYWORD", keyWord);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // A page built again at the same position replaces the earlier entry.
        registeredFragments.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return tabData.get(position);
    }

    @Nullable
    @Override
    public Parcelable saveState() {
        // Returning null means no page state is saved, so after a restore the pages are built
        // fresh through getItem.
        return null;
    }
}
