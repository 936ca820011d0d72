/*
 * Shows one CategoriesFragment page per category model. Each page gets its index and category name
 * as arguments, and each tab title is that category's name. Fragments are recorded by position as
 * they are instantiated. Saved page state is never restored, and every page reports POSITION_NONE,
 * so a data change rebuilds every page.
 */
package com.lornelio.malt.listen.ui.categories.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lornelio.malt.api.model.listen.ListenCategoriesModel;
import com.lornelio.malt.listen.ui.categories.fragment.CategoriesFragment;
import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;

public class CategoriesPagerAdapter extends BaseWeFragmentStatePagerAdapter<ListenCategoriesModel> {

    public CategoriesPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt(CategoriesFragment.POSITION, position);
        // The position must fall inside mData. The name read here is what the fragment later sends
        // as its categoryName query parameter.
        bundle.putString(CategoriesFragment.CATEGORIESNAME, mData.get(position).getName());
        return CategoriesFragment.newInstance(CategoriesFragment.class, bundle);
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // The superclass either creates a new fragment or reuses an existing one. Either way, that
        // fragment is stored in registeredFragments under its position.
        registeredFragments.put(position, fragment);
        return fragment;
    }


    /**
     * 不恢复已保存的碎片状态。
     */
    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getItemData(position).getName();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE for every page makes the pager destroy and re-create all pages
        // on notifyDataSetChanged. This keeps fragments from staying bound to categories whose
        // order or content changed.
        return POSITION_NONE;
    }

}
