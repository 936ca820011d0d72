/*
 * Shows a single feed full screen by placing FocusOnVideoDetailListFragment2 in frg_container. If
 * the route carried a FeedInfo, the fragment is built from it at once; otherwise the feed is
 * fetched by id and the fragment is built from the reply. The id comes from the "feed_id_key"
 * extra, or else from the "feedid" query parameter of the intent's data URI. reLoadData posts that
 * id to FeedApi.queryFeedDetail. A network failure shows a retry view, while an unsuccessful reply
 * closes the page with a toast.
 */
package com.lornelio.malt.ui.video;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.service.FeedApi;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.Map;

@Route(path = "/feed/theFullFeed")
public class YAAFullScreenActivity extends BaseEnjoyActivity {
    private static final String TAG = "YAAFullScreenActivity";

    @Override
    public void onInit(Bundle savedInstanceState) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setFitsSystemWindows(true);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // Must run before the null checks below, because it is what fills feedId and feedInfo from
        // the intent.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.act_a_full_screen);
        initLoadingView(findViewById(com.lornelio.record.R.id.ll_loading));
        this.mContext = this;
        // On a restored instance neither branch runs, so no request is made and no fragment is
        // added here. Only this fetch branch wires the back and refresh buttons.
        if (null == feedInfo && savedInstanceState == null) {
            if (TextUtils.isEmpty(feedId)) {
                Intent intent = getIntent();
                if (intent != null) {
                    Uri uri = intent.getData();
                    if (uri != null) {
                        // Deep-link fallback, used only when no id extra was passed: a data URI
                        // ending in "?feedid=123" gives feedId "123".
                        feedId = uri.getQueryParameter("feedid");
                    }
                }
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
                    // The retry view is hidden before reloading, so a second failure can show it
                    // again through onFailure.
                    mNoNetworkViewContainer.setVisibility(View.GONE);
                    reLoadData();
                }
            });
            reLoadData();
        } else if (savedInstanceState == null) {
            focusAct = FocusOnVideoDetailListFragment2.newInstance(feedInfo);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frg_container, focusAct)
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Filled by the generated injector, and possibly overwritten in onInit from the data URI.
     */
    @Autowired(name = "feed_id_key")
    public String feedId;

    @Autowired(name = "feed_info")
    public FeedInfo feedInfo;

    private FocusOnVideoDetailListFragment2 focusAct;

    private ImageView imgBack;
    private ViewGroup mNoNetworkViewContainer;
    private TextView mTvEmptyBtn;
    /**
     * Set in onInit and used as the toast context inside the request callbacks.
     */
    private Context mContext;

    /**
     * Sends feedId as the single "feedId" body parameter. When the reply carries a model, that
     * model replaces feedInfo and a new fragment is built from it.
     */
    public void reLoadData() {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("feedId", feedId);
        onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryFeedDetail(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<FeedInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<FeedInfo> result) {
                        disLoading();
                        // A null or unsuccessful reply closes the page. The toast shows the
                        // server's msgInfo if it is non-empty, and a generic retry message
                        // otherwise.
                        if (null == result || !result.success) {
                            finish();
                            if (null != result && !TextUtils.isEmpty(result.msgInfo)) {
                                ToastUtils.showDeduped(mContext, result.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取内容失败，请重试~");
                            }
                        } else {
                            // A successful reply with a null model only hides the loading view,
                            // leaving an empty screen.
                            if (null != result.model) {
                                feedInfo = result.model;
                                focusAct = FocusOnVideoDetailListFragment2.newInstance(feedInfo);
                                getSupportFragmentManager().beginTransaction()
                                        .replace(R.id.frg_container, focusAct)
                                        .commitAllowingStateLoss();
                            }
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        disLoading();
                        // Unlike an unsuccessful reply, a transport failure keeps the page open
                        // and offers the refresh button.
                        mNoNetworkViewContainer.setVisibility(View.VISIBLE);
                        ToastUtils.showDeduped(mContext, e.getLocalizedMessage());
                    }
                }));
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
