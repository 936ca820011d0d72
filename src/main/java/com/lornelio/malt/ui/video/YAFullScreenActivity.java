/*
 * Full-screen feed viewer that, depending on the FeedQueryInfo passed by ARouter, shows one of
 * three things in frg_container through FocusOnVideoDetailListFragment2: a list centred on a
 * target feed, a page of home recommendations, or the query info as given. The FeedQueryInfo
 * object is shared state: the loaders write the fetched lists and page number into it, and the
 * fragment is then created from it. For scrollable feeds, two requests run at the same time, one
 * with downward false and one with downward true. Any failure reveals the no-network view, whose
 * refresh button reruns the matching loader. Pressing back posts a sticky RefreshFeedEvent.
 */
package com.lornelio.malt.ui.video;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.convert.RequestBodies;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.MaltLocationMo;
import com.lornelio.malt.api.model.QueryFeedsLocationMo;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.service.MomentsApi;
import com.lornelio.malt.events.RefreshFeedEvent;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.video.model.FeedQueryInfo;
import com.lornelio.malt.utils.H5CacheUtil;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.schedulers.Schedulers;
import org.greenrobot.eventbus.EventBus;

@Route(path = "/lib/feed/full/index")
public class YAFullScreenActivity extends BaseEnjoyActivity {
    private static final String TAG = "YAFullScreenActivity";

    @Override
    public void onInit(Bundle savedInstanceState) {
        // Keeps the display awake for as long as this window is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setFitsSystemWindows(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Must precede the null check below, since injection is what sets mFeedQueryInfo from the
        // intent.
        ARouter.getInstance().inject(this);

        setContentView(R.layout.act_full_screen);

        // Returning here is required, because every later step dereferences mFeedQueryInfo.
        if (null == mFeedQueryInfo) {
            ToastUtils.showDeduped(this, "动态数据为空，请重试");
            finish();
            return;
        }

        mNoNetworkViewContainer = findViewById(R.id.no_network_view_container);
        mTvEmptyBtn = findViewById(R.id.tv_empty_action_refresh);
        imgBack = findViewById(R.id.img_back);

        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvEmptyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                // Both flags are cleared so the new pair of replies is counted from scratch. With
                // a stale flag, the first reply would build the fragment from half a list. If
                // neither loader applies, the button does nothing.
                if (mFeedQueryInfo.isScrollableFeeds) {
                    mNoNetworkViewContainer.setVisibility(View.GONE);
                    isLoadLast = false;
                    isLoadPre = false;
                    scrollableFeeds(mFeedQueryInfo.mTargetFeedId);
                } else if (mFeedQueryInfo.isHomeRecommendFeed()) {
                    mNoNetworkViewContainer.setVisibility(View.GONE);
                    getHomeRecommendFeed();
                }
            }
        });

        // Only a fresh start loads data; a restored instance skips all three branches.
        if (savedInstanceState == null) {
            // isWifi starts true and is not changed in this class, so mIsPlay is set to true here.
            mFeedQueryInfo.mIsPlay = isWifi;
            if (mFeedQueryInfo.isScrollableFeeds) {
                scrollableFeeds(mFeedQueryInfo.mTargetFeedId);
            } else if (mFeedQueryInfo.isHomeRecommendFeed()) {
                getHomeRecommendFeed();
            } else {
                focusAct = FocusOnVideoDetailListFragment2.newInstance(mFeedQueryInfo);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frg_container, focusAct)
                        .commitAllowingStateLoss();
            }
        }

        mSpmPageValue = "b2feedfull";
    }

    public boolean isSave = false;
    @Autowired(name = "feed_query_info")
    public FeedQueryInfo mFeedQueryInfo;

    private FocusOnVideoDetailListFragment2 focusAct;
    private boolean isWifi = true;

    private ImageView imgBack;
    private ViewGroup mNoNetworkViewContainer;
    private TextView mTvEmptyBtn;

    /**
     * Builds the body with mFeedQueryInfo.buildQueryParams for the target feed id. On success it
     * stores the returned list on mFeedQueryInfo before creating the fragment from it.
     */
    private void getHomeRecommendFeed() {
        showLoading();
        final Map<String, Object> params = mFeedQueryInfo.buildQueryParams(mFeedQueryInfo.mTargetFeedId);
        onLifecycle(RetrofitClient.getInstance().create(MomentsApi.class)
                .getHomeRecommendFeeds(RequestBodies.mapBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<FeedInfo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<FeedInfo>> result) {
                        dismissLoading();
                        // Advanced on every success callback, even one whose model turns out to be
                        // null.
                        mFeedQueryInfo.mPageNum++;
                        // A null reply or model returns quietly: loading is dismissed, but neither
                        // the retry view nor a toast is shown.
                        if (null == result || null == result.model) {
                            return;
                        }

                        // Replaces any earlier list instead of appending to it. An empty page
                        // shows a no-data toast and closes the activity.
                        mFeedQueryInfo.mHomeRecommendFeedList = new ArrayList<>();
                        mFeedQueryInfo.mHomeRecommendFeedList.addAll(result.model);
                        if (mFeedQueryInfo.mHomeRecommendFeedList.size() > 0) {
                            focusAct = FocusOnVideoDetailListFragment2.newInstance(mFeedQueryInfo);
                            getSupportFragmentManager().beginTransaction()
                                    .replace(R.id.frg_container, focusAct)
                                    .commitAllowingStateLoss();
                            dismissLoading();
                        } else {
                            ToastUtils.showDeduped(context, "暂无数据");
                            finish();
                            dismissLoading();
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissLoading();
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        mNoNetworkViewContainer.setVisibility(View.VISIBLE);
                    }
                }));
    }

    /**
     * Set by the downward=false reply. Its partner isLoadPre is set by the downward=true reply.
     * Whichever callback finds the other flag already set is the second to arrive, and it builds
     * the fragment.
     */
    private boolean isLoadLast;
    private boolean isLoadPre;

    // Requests the feeds on both sides of the target feed; the list is shown once both requests have returned.
    private void scrollableFeeds(String feedId) {
        // A new list on every call, so a retry does not add to items from an earlier attempt.
        mFeedQueryInfo.mScrollFeedList = new ArrayList<>();
        final Map<String, Object> params = new HashMap<>();
        params.put("feedId", feedId);
        params.put("limit", 20);
        params.put("downward", false);
        // Only feeds opened from the H5 shop send owner type and organizationId. userId is sent
        // only when the owner id is empty and a user id exists. A location is sent only when the
        // two coordinates are not both zero; for example, latitude 0 and longitude 0 sends none.
        if (TextUtils.equals(mFeedQueryInfo.mOpenFeedFrom, "open_feed_from_h5shop")) {
            params.put("type", mFeedQueryInfo.mFeedOwnerType);
            params.put("organizationId", mFeedQueryInfo.mFeedOwnerId);
            if (TextUtils.isEmpty(mFeedQueryInfo.mFeedOwnerId) && !TextUtils.isEmpty(mFeedQueryInfo.mUserId)) {
                params.put("userId", mFeedQueryInfo.mUserId);
            }
            MaltLocationMo locationMo = H5CacheUtil.getLocation();
            if (locationMo.latitude != 0 || locationMo.longitude != 0) {
                // Coordinates become strings by concatenation: a latitude of 30.5 is sent as
                // "30.5".
                QueryFeedsLocationMo location = new QueryFeedsLocationMo("" + locationMo.latitude, "" + locationMo.longitude, locationMo.province, locationMo.city, locationMo.area, AppSdk.INSTANCE.getLocalChannelCityCode());
                params.put("location", location);
            }
        }
        showLoading();
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryScrollableFeeds(RequestBodies.mapBody(params))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<FeedInfo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<FeedInfo>> result) {
                        // An unsuccessful reply or a null model shows msgInfo if present and
                        // reveals the retry view. The flags are left as they were, which is why
                        // the refresh button clears them.
                        if (!result.success || null == result.model) {
                            if (!TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(context, result.msgInfo);
                            }
                            dismissLoading();
                            mNoNetworkViewContainer.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Marks this half as received before checking whether the other half is
                        // already in.
                        isLoadLast = true;
                        if (isLoadPre) {
                            // Drops the reply's last item and inserts the rest at the front. For
                            // example, a reply [A,B,C] with [D,E] already stored gives [A,B,D,E].
                            if (result.model.size() > 0) {
                                result.model.remove(result.model.size() - 1);
                                mFeedQueryInfo.mScrollFeedList.addAll(0, result.model);
                            }
                            // If both halves together are empty, a no-data toast is shown and the
                            // page closes.
                            if (mFeedQueryInfo.mScrollFeedList.size() > 0) {
                                focusAct = FocusOnVideoDetailListFragment2.newInstance(mFeedQueryInfo);
                                getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frg_container, focusAct)
                                        .commitAllowingStateLoss();
                                dismissLoading();
                            } else {
                                ToastUtils.showDeduped(context, "暂无数据");
                                finish();
                                dismissLoading();
                            }
                        } else {
                            // Arriving first, the trimmed reply fills the empty list, and the
                            // downward reply is later appended after it. Either arrival order
                            // therefore yields the same sequence.
                            if (result.model.size() > 0) {
                                result.model.remove(result.model.size() - 1);
                                mFeedQueryInfo.mScrollFeedList.addAll(result.model);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissLoading();
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        mNoNetworkViewContainer.setVisibility(View.VISIBLE);
                    }
                }));
        // Same body as the first request except downward is true, so the two replies cover the two
        // directions from the same feed.
        final Map<String, Object> params2 = new HashMap<>();
        params2.put("feedId", feedId);
        params2.put("limit", 20);
        params2.put("downward", true);
        if (TextUtils.equals(mFeedQueryInfo.mOpenFeedFrom, "open_feed_from_h5shop")) {
            params2.put("type", mFeedQueryInfo.mFeedOwnerType);
            params2.put("organizationId", mFeedQueryInfo.mFeedOwnerId);
            if (TextUtils.isEmpty(mFeedQueryInfo.mFeedOwnerId) && !TextUtils.isEmpty(mFeedQueryInfo.mUserId)) {
                params2.put("userId", mFeedQueryInfo.mUserId);
            }
            MaltLocationMo locationMo = H5CacheUtil.getLocation();
            if (locationMo.latitude != 0 || locationMo.longitude != 0) {
                QueryFeedsLocationMo location = new QueryFeedsLocationMo("" + locationMo.latitude, "" + locationMo.longitude, locationMo.province, locationMo.city, locationMo.area, AppSdk.INSTANCE.getLocalChannelCityCode());
                params2.put("location", location);
            }
        }
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryScrollableFeeds(RequestBodies.mapBody(params2))
                .subscribeOn(Schedulers.io())
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<FeedInfo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<FeedInfo>> result) {
                        if (!result.success || null == result.model) {
                            if (!TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(context, result.msgInfo);
                            }
                            dismissLoading();
                            mNoNetworkViewContainer.setVisibility(View.VISIBLE);
                            return;
                        }
                        // Marks this half as received. Its reply is added whole, with no item
                        // dropped.
                        isLoadPre = true;
                        if (isLoadLast) {
                            if (result.model.size() > 0) {
                                // Appended at the end, after the trimmed upward items already
                                // stored.
                                mFeedQueryInfo.mScrollFeedList.addAll(result.model);
                            }
                            if (mFeedQueryInfo.mScrollFeedList.size() > 0) {
                                focusAct = FocusOnVideoDetailListFragment2.newInstance(mFeedQueryInfo);
                                getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frg_container, focusAct)
                                        .commitAllowingStateLoss();
                                dismissLoading();
                            } else {
                                ToastUtils.showDeduped(context, "暂无数据");
                                dismissLoading();
                                finish();
                            }
                        } else {
                            if (result.model.size() > 0) {
                                mFeedQueryInfo.mScrollFeedList.addAll(result.model);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissLoading();
                        ToastUtils.showDeduped(context, e.getLocalizedMessage());
                        mNoNetworkViewContainer.setVisibility(View.VISIBLE);
                    }
                }));
    }

    @Override
    public void onBackPressed() {
        // The event is posted after the base handling. Because it is sticky, a subscriber that
        // registers later still receives it.
        super.onBackPressed();
        RefreshFeedEvent event = new RefreshFeedEvent(true, 1000);
        EventBus.getDefault().postSticky(event);
    }

    private void updateEmptyView() {

    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        return null;
    }

}
