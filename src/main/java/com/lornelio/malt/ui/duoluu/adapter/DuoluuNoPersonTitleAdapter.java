/*
 * Pages a person's profile into fragments: trends first, then the followed list, then fans. The
 * page count and titles come from the title list given to the constructor. The id and the person
 * model are set afterwards and only read when a page is built. getItemPosition returns
 * POSITION_NONE and restoreState is empty, so pages are rebuilt on each data change and saved
 * state is ignored.
 */
package com.lornelio.malt.ui.duoluu.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.ui.duoluu.DuoluuFansFragment;
import com.lornelio.malt.ui.duoluu.DuoluuTrendsFragment;
import com.lornelio.malt.ui.duoluu.MyFollowPersonFragment;

import java.util.List;

public class DuoluuNoPersonTitleAdapter extends FragmentPagerAdapter {
    private static final String TAG = "DuoluuNoPersonTitleAdapter";
    private List<String> mDataList;
    /**
     * Call setDuoluuId with a non-null id before the pager requests any page, because getItem
     * unboxes it into putLong.
     */
    private Long mDuoluuId;
    /**
     * Optional; when it is unset, the follow and fans pages get no user id.
     */
    private DoluNmMO mDoluNmMO;

    @Override
    public int getCount() {
        // A null title list yields an empty pager.
        return null == mDataList ? 0 : mDataList.size();
    }

    public DuoluuNoPersonTitleAdapter(FragmentManager fm, List<String> dataList) {
        super(fm);
        mDataList = dataList;
    }

    public void setDuoluuId(Long duoluuId) {
        mDuoluuId = duoluuId;
    }

    public void setDuoluu(DoluNmMO doluu){
        mDoluNmMO = doluu;
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle;
        Fragment fg;
        // Only the trends page gets the "person" type; its bundle never carries the user id.
        if(position == 0){
            bundle = new Bundle();
            bundle.putLong("dolunm_id_key", mDuoluuId);
            bundle.putString("dolunm_type_key", "person");
            fg = DuoluuTrendsFragment.newInstance(DuoluuTrendsFragment.class, bundle);

        }else if(1 == position){
            bundle = new Bundle();
            bundle.putLong("dolunm_id_key", mDuoluuId);
            if(null!=mDoluNmMO) {
                bundle.putString("duoluu_person_user_id", mDoluNmMO.getUserId());
            }
            fg = MyFollowPersonFragment.newInstance(MyFollowPersonFragment.class, bundle);
        }else{
            bundle = new Bundle();
            bundle.putLong("dolunm_id_key", mDuoluuId);
            if(null!=mDoluNmMO) {
                bundle.putString("duoluu_person_user_id", mDoluNmMO.getUserId());
            }
            fg = DuoluuFansFragment.newInstance(DuoluuFansFragment.class, bundle);
        }

        return fg;
    }

    // Always recreate pages when the data set changes
    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    // Saved fragment state is intentionally not restored
    @Override
    public void restoreState(Parcelable parcelable, ClassLoader classLoader) {
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        // Narrows the returned Object to Fragment so callers can use the page without casting.
        return (Fragment) super.instantiateItem(container, position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles map one-to-one onto positions of the list passed to the constructor.
        return mDataList.get(position);
    }
}
