/*
 * Builds statistics pages as NoticeStatisticsFragment instances, each given the stored notice id
 * and grade id, with page titles read from the inherited mData list. setGradeId only changes the
 * id used for pages built later. Because getItemPosition returns POSITION_NONE, a data-set change
 * lets existing pages be recreated through getItem with the new id.
 */
package com.ixderia.notice.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.solnorio.android.support.library.BaseWeFragmentStatePagerAdapter;
import com.ixderia.notice.fragment.NoticeStatisticsFragment;

public class NoticeStatisticsPagerAdapter extends BaseWeFragmentStatePagerAdapter<String> {

    private String mNoticeId;
    private String mGradeId;

    public NoticeStatisticsPagerAdapter(FragmentManager fm, String noticeId, String gradeId) {
        super(fm);
        mNoticeId = noticeId;
        mGradeId = gradeId;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        bundle.putString("noticeId", mNoticeId);
        bundle.putString("gradeId", mGradeId);

        // Position 0 gets confirmed=false; any other index, e.g. 1, gets true.
        if (position == 0) {
            bundle.putBoolean("confirmed", false);
        } else {
            bundle.putBoolean("confirmed", true);
        }
        return NoticeStatisticsFragment.newInstance(NoticeStatisticsFragment.class, bundle);
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        // The fragment, whether new or reused, is kept in the inherited registeredFragments map
        // under its position.
        Fragment f = (Fragment) super.instantiateItem(container, position);
        registeredFragments.put(position, f);
        return f;

    }

    /**
     * The superclass restore is not called, so the saved Parcelable is ignored.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {

    }

    public void setGradeId(String gradeId) {

        mGradeId = gradeId;


    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mData.get(position);
    }


    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

}
