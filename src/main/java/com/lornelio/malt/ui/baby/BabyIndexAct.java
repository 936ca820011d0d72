/*
 * Opens one baby's page, taking the id from the route extras or from a link's babyId query, and
 * closes at once when the id is not positive. It then binds the header and a two-page pager and
 * fetches the baby's detail from UserService. A successful load replaces the publish flag, sets
 * the grade flag, header and info view, and refreshes the feed page's empty text if that page
 * exists. Pager pages read mIsPublish, mBabyId and mBaby when they are created, so pages built
 * before the detail arrives get the initial values.
 */
package com.lornelio.malt.ui.baby;

import android.net.Uri;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ixderia.growth_book.util.GrowthBookRouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.databinding.ActBabyIndexV2Binding;
import com.lornelio.malt.teacher.UserAlbumFragmentV2;
import com.lornelio.malt.teacher.UserFeedFragment;
import com.solnorio.android.common.NumberParser;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.Map;

/**
 * 宝宝主页: one baby's page, opened at "/user/babyManager" with the baby's id. The header shows the
 * baby; the pager below holds the baby's feeds (UserFeedFragment) and albums, switched by the feed
 * and album counts. getBaby is null until the baby's detail has loaded.
 */
@Route(path = "/user/babyManager")
public class BabyIndexAct extends BaseEnjoyActivity implements View.OnClickListener {

    private static final String TAG = "BabyIndexAct";

    /**
     * Starts as the "babyId" extra, or 0 when that extra is missing, and a link's query can then
     * replace it; it must end up above 0 or the page finishes.
     */
    @Autowired(name = "babyId")
    public long mBabyId;
    /** Whether the viewer may publish for the baby; the baby's detail replaces it once loaded. */
    @Autowired(name = "is_publish_key")
    public boolean mIsPublish;

    private ActBabyIndexV2Binding mBinding;
    private BabyMO mBaby;
    /**
     * Bound into the layout through setHasGrades; it is true only after a load whose gradeList is
     * non-empty.
     */
    private final ObservableBoolean mHasGrades = new ObservableBoolean(false);
    /**
     * Stays null until the adapter builds page 0, so every use of it checks for null first.
     */
    private UserFeedFragment mFeedFragment;

    @Override
    public void onInit(Bundle bundle) {
        // The extras first, then a scheme link may override the id; without an id there is no page.
        ARouter.getInstance().inject(this);
        onInitScheme();
        // With no extra and no usable query the id stays 0, so the page closes; the return keeps
        // the layout from being bound for a page that is going away.
        if (mBabyId <= 0) {
            finish();
            return;
        }
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_baby_index_v2);
        initLoadingView(mBinding.llLoading);
        mBinding.setHasGrades(mHasGrades);
        mBinding.ivBack.setOnClickListener(this);
        mBinding.tvFeedCnt.setOnClickListener(this);
        mBinding.tvAlbumCnt.setOnClickListener(this);
        // The info view gets the id before the detail loads, so it has the id even while mBaby is
        // still null.
        mBinding.babyInfoView.babyId = mBabyId;
        mBinding.babyInfoView.setClickListener(this);
        mBinding.vpFeed.setAdapter(new InnerAdapter(getSupportFragmentManager()));
        // Both callbacks of loadBaby dismiss this loading view, whichever way the request ends.
        showLoading();
        loadBaby();
    }

    /** A link such as ...?babyId=12 names the baby. */
    public void onInitScheme() {
        Uri uri = getIntent() == null ? null : getIntent().getData();
        if (uri != null) {
            // The id already set from the extras is passed as the fallback for the query value.
            mBabyId = NumberParser.parseLongOrDefault(uri.getQueryParameter("babyId"), mBabyId);
        }
    }

    public BabyMO getBaby() {
        return mBaby;
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    private void loadBaby() {
        Map<String, Object> params = new ArrayMap<>();
        // The request body carries this single "id" key.
        params.put("id", mBabyId);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .babyDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<BabyMO>>() {
                    @Override
                    public void onSuccess(CommonResult<BabyMO> response) {
                        dismissLoading();
                        // A null response, a non-success code and a null model all go to
                        // showErrorMessage, so that method can be handed a null response.
                        if (response != null && response.isSuccessCode() && response.model != null) {
                            onUpdateBaby(response.model);
                        } else {
                            showErrorMessage(response);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissLoading();
                        ToastUtils.showDeduped(BabyIndexAct.this, e.getLocalizedMessage());
                    }
                }));
    }

    private void onUpdateBaby(BabyMO baby) {
        // The page keeps the id it was opened with, as BabyInfoAct does.
        mBaby = baby;
        mBaby.id = mBabyId;
        // The releaser flag from the server replaces the extra, but pager pages that already exist
        // keep the bundle value they were given.
        mIsPublish = baby.isReleaser();
        mHasGrades.set(baby.gradeList != null && !baby.gradeList.isEmpty());
        mBinding.setBaby(mBaby);
        mBinding.tvTitle.setText(baby.getNameOrNick());
        mBinding.babyInfoView.isEditable = baby.isAdmin();
        // The bound baby carries the page's own id, because the previous step overwrote mBaby.id.
        mBinding.babyInfoView.setBabyInfo(this, mBaby, baby.getBabyInfo(0), baby.getBabyInfo(1));
        // The detail can arrive before the feed page exists; that page reads mBaby when it is
        // created instead.
        if (mFeedFragment != null) {
            mFeedFragment.updateEmptyText(mBaby);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.tv_feed_cnt || id == R.id.feed_container) {
            mBinding.vpFeed.setCurrentItem(0);
        } else if (id == R.id.tv_album_cnt || id == R.id.album_container) {
            mBinding.vpFeed.setCurrentItem(1);
        } else if (id == R.id.family_container) {
            // Until the detail loads, the nickname is sent as an empty string.
            ARouter.getInstance().build("/user/babyFamilyManager")
                    .withLong("babyId", mBabyId)
                    .withString("BABY_NICKNAME", mBaby == null ? "" : mBaby.getNameOrNick())
                    .navigation(this);
        } else if (id == R.id.user_info_container || id == R.id.iv_editor) {
            // Here the id is sent as a String, unlike the long used for the family route, and
            // is_admin stays false until the detail loads.
            ARouter.getInstance().build("/user/babyInformation")
                    .withString("babyId", String.valueOf(mBabyId))
                    .withBoolean("is_admin", mBaby != null && mBaby.isAdmin())
                    .navigation(this);
        } else if (id == R.id.ll_growth_album) {
            // The id is turned into text by string concatenation, and the nickname is empty while
            // the detail is not loaded.
            GrowthBookRouter.openBabyGrowthBook(this, mBabyId + "", mBaby == null ? "" : mBaby.nickName);
        }
    }

    /** Page 0 the baby's feeds, page 1 its albums; both are owned by the baby (zone type 0). */
    private class InnerAdapter extends FragmentPagerAdapter {

        InnerAdapter(FragmentManager fm) {
            // Only the visible page is resumed; the other page created by the adapter goes no
            // further than STARTED.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            // A fresh bundle is built for each page, so the values are those at the moment the
            // page is created.
            Bundle params = new Bundle();
            params.putBoolean("is_publish_key", mIsPublish);
            params.putInt("zone_type_key", 0);
            params.putLong("zone_id_key", mBabyId);
            if (position == 0) {
                // The activity keeps this reference so onUpdateBaby can update the page's empty
                // text later.
                mFeedFragment = UserFeedFragment.newInstance(UserFeedFragment.class, params);
                return mFeedFragment;
            }
            // Before the detail loads, the album page gets a BabyMO built from the id alone.
            params.putSerializable("baby_key", mBaby == null ? new BabyMO(mBabyId) : mBaby);
            return UserAlbumFragmentV2.newInstance(UserAlbumFragmentV2.class, params);
        }

        @Override
        public int getCount() {
            // The count is fixed at 2 to match positions 0 and 1 in getItem.
            return 2;
        }
    }
}
