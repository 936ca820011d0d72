/*
 * Supplies the pages of a tabbed profile view, one fragment per title in the given list, in a
 * fixed order: trends, opened courses, album, follows, then fans for every later position.
 * Fragments use the id held at the moment they are built, so setDuoluuId only affects pages built
 * afterwards. Returning POSITION_NONE from getItemPosition makes notifyDataSetChanged rebuild
 * every page, which is how a new id reaches them. Saved pager state is discarded, so pages are
 * created fresh rather than restored.
 */
package com.lornelio.malt.tabs.adapter;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.UserInfoBean;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.tabs.mine.MyFollowFragment;
import com.lornelio.malt.tabs.mine.MyOpenCourseFragment;
import com.lornelio.malt.tabs.mine.MyPicturesFragment;
import com.lornelio.malt.tabs.mine.MyTrendsFragment;
import com.lornelio.malt.ui.duoluu.DuoluuFansFragment;

import java.util.List;

public class MyTabNewTitleAdapter extends FragmentStatePagerAdapter {
    private static final String TAG = "MyTabNewTitleAdapter";

    private List<String> mDataList;
    private long mDuoluuId;
    private DoluNmMO mDoluNmMO;
    private UserInfoBean.UserInfoCount mUserInfoCount;

    @Override
    public int getCount() {
        // A null title list yields zero pages, so nothing is instantiated.
        return mDataList == null ? 0 : mDataList.size();
    }

    public MyTabNewTitleAdapter(FragmentManager fm, List<String> list,
                                long duoluuId, DoluNmMO doluNmMO, UserInfoBean.UserInfoCount userInfoCount) {
        super(fm);
        this.mDataList = list;
        this.mDuoluuId = duoluuId;
        this.mDoluNmMO = doluNmMO;
        this.mUserInfoCount = userInfoCount;
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
        // 不恢复已保存的状态
    }

    public void setDuoluuId(long duolunmId) {
        this.mDuoluuId = duolunmId;
    }

    public void setDuoluuNo(DoluNmMO doluNmMO) {
        this.mDoluNmMO = doluNmMO;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (0 == position) {
            fragment = MyTrendsFragment.newInstance(-1, "type_my_tab", "" + mDuoluuId);// "我的动态"
        } else if (1 == position) {
            // The user id is read from AndroidApp when this page is built, not when the adapter is
            // constructed.
            fragment = MyOpenCourseFragment.newInstance(
                    "1", "" + AndroidApp.getUserInfo()._id, "" + mDuoluuId);// "我的开课"
        } else if (2 == position) {
            fragment = MyPicturesFragment.newInstance(MyPicturesFragment.class,
                    null);// "相册"
        } else if (3 == position) {
            fragment = MyFollowFragment.newInstance(MyFollowFragment.class,
                    null);// "我的关注"
        } else {
            // Every position of 4 and above lands here, so a title list longer than five repeats
            // the fans page. The id travels under the dolunm_id_key bundle key.
            Bundle bundle = new Bundle();
            bundle.putLong("dolunm_id_key", mDuoluuId);
            fragment = DuoluuFansFragment.newInstance(DuoluuFansFragment.class,
                    bundle);// "粉丝"
        }
        return fragment;
    }

    @Override
    public Fragment instantiateItem(ViewGroup container, int position) {
        // Narrows the return type to Fragment, so callers can keep the instance that the base
        // class created or reused.
        return (Fragment) super.instantiateItem(container, position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return mDataList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // 刷新时让所有页面都重新创建
        return POSITION_NONE;
    }

}
