/*
 * Lets the user pick who a record is published as, either a baby or a DoluNm entry, then returns
 * that choice to the caller or opens the next publish screen. onInit fills the grid at once from
 * the cached lists in BabyHolder and DoluListCache. onPostCreate then calls reLoadData to fetch
 * fresh lists, store them back in those caches and rebuild the grid through onUpdateData. A tap
 * saves the item in PublisherCache. If the intent carried a "feed_key" FeedInfo, a new FeedInfo
 * bound to the chosen publisher goes to a publish screen with request code 703; otherwise the
 * "source_type" extra decides between the recipes list, a share-link page and a plain RESULT_OK
 * reply.
 */
package com.lornelio.malt.publish;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.constants.VisibleEnum;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.api.model.PublisherListMO;
import com.lornelio.malt.api.model.VisibleMO;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.baby.BabyHolder;
import com.lornelio.malt.ui.baby.DoluListCache;
import com.lornelio.malt.ui.baby.PublisherCache;
import com.lornelio.malt.ui.recipes.activity.RecipesSchoolListAct4C;
import com.lornelio.malt.ui.vm.SelectBabyViewModel;
import com.lornelio.malt.ui.vm.SelectDoluNMViewModel;
import com.lornelio.malt.ui.vm.SelectPublisherViewModel;
import com.lornelio.malt.utils.BlurUtils;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.web.ShareLinkFeedModel;
import com.lornelio.malt.web.YAReleaseUrlActivity;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.solnorio.android.vm.BaseViewModel;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

// 新建记录时选择宝宝
@Route(path = "/publish/step/one")
public class PublishStep1Act extends BaseEnjoyActivity
        implements View.OnClickListener, OnClickPresenter<SelectPublisherViewModel> {
    private static final String TAG = "PublishStep1Act";

    /**
     * Publisher saved by an earlier pick; items whose id equals its id start checked.
     */
    private OrganizationDTO mPublisher;
    private RecyclerView mRecyclerView;
    private BaseWrapperRecyclerAdapter<SelectPublisherViewModel> mAdapter;
    private List<BabyMO> mBabyList = new ArrayList<>();
    private List<DoluNmMO> mDoluNmList = new ArrayList<>();
    private SmartRefreshLayout mRefreshLayout;
    /**
     * mTvActionTips shows a prompt that depends on what the lists hold and on the source type.
     */
    private TextView mTvActionTips, mTvAddBaby;
    /**
     * Taken from the "source_type" extra, 0 when absent; compared with QueryLimits codes to choose
     * the recipes or share-link flow.
     */
    private int mSourceType;

    /**
     * Read from the "MODEL_KEY" extra; used only on the share-link path when a baby is picked.
     */
    private ShareLinkFeedModel shareLinkFeedModel;


    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_select_baby_step_1);
        initLoadingView(findViewById(com.lornelio.record.R.id.ll_loading));
        // The loading view stays up until reLoadData gets an answer, even though cached rows are
        // shown first.
        showLoading();

        mSourceType = getIntent().getIntExtra("source_type", 0);
        shareLinkFeedModel = getExtraValue(ShareLinkFeedModel.class, "MODEL_KEY");

        // initList has to run before onUpdateData below, since onUpdateData uses mAdapter and
        // mRecyclerView.
        initList(this);
        mTvActionTips = findViewById(R.id.tv_action_tips);
        mTvAddBaby = findViewById(R.id.tv_add_baby);
        mTvActionTips.setText(R.string.add_baby_step_0_baby);

        mPublisher = PublisherCache.getSelectedPublisher();
        mBabyList = BabyHolder.getFilteredBabies();
        mDoluNmList = DoluListCache.getDoluList();
        // Renders whatever the caches hold, so the grid is not empty while the network request is
        // pending.
        onUpdateData(mBabyList, mDoluNmList);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> reLoadData());
        mTvAddBaby.setOnClickListener(this);
        findViewById(R.id.rl_close).setOnClickListener(this);
        // The refresh layout fills the page behind the list, so a tap on it reaches onClick and
        // closes the screen.
        mRefreshLayout.setOnClickListener(this);
        mRefreshLayout.setBackground(new BitmapDrawable(BlurUtils.getBlurBitmap()));

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                int top;

                // With no children nothing is scrolled, so top is 0 and refresh stays enabled.
                if (recyclerView == null || recyclerView.getChildCount() == 0) {
                    top = 0;
                } else {
                    View firstVisibleItem = recyclerView.getChildAt(0);
                    top = firstVisibleItem.getTop();
                }

                // Pull-to-refresh is allowed only while the first visible child's top edge is at
                // or below the list top, i.e. the list sits at its start; a top of -40 disables
                // it, so a drag in mid-list scrolls instead of refreshing.
                mRefreshLayout.setEnabled(top >= 0);
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
        ImmersionBar.with(this).fullScreen(true).statusBarDarkFont(true).hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR).init();
    }

    private void onUpdateData(List<BabyMO> babyList, List<DoluNmMO> doluNmList) {
        // Every call starts from an empty adapter, so the lists passed in fully define the grid.
        mAdapter.clear();
        // Both lists empty: the grid is hidden and the tip asks the user to add a baby.
        if (MediaUtils.isListEmpty(babyList) && MediaUtils.isListEmpty(doluNmList)) {
            mRecyclerView.setVisibility(View.GONE);
            mTvActionTips.setText(R.string.add_baby_step_0_tips);
            mAdapter.clear();
            return;
        }

        // DoluNm entries are listed before babies and are left out entirely in the recipes flow.
        if (!MediaUtils.isListEmpty(doluNmList) && !isFromRecipes()) {
            mRecyclerView.setVisibility(View.VISIBLE);
            for (DoluNmMO doluNm : doluNmList) {
                SelectDoluNMViewModel doluNMViewModel = new SelectDoluNMViewModel(new PublisherListMO.ShowDTO(doluNm));
                if (mPublisher != null) {
                    // A previous selection is marked by id match only; the same mPublisher.id
                    // check is applied to babies below.
                    if (mPublisher.id == doluNm.getId()) {
                        doluNMViewModel.setChecked(true);
                    }
                }
                // The false flag defers the redraw; the single notifyDataSetChanged at the end
                // covers all added items.
                mAdapter.add(doluNMViewModel, false);
            }
        }

        if (!MediaUtils.isListEmpty(babyList)) {
            mRecyclerView.setVisibility(View.VISIBLE);
            // The recipes flow asks which baby's school recipes to view; other flows show the
            // usual pick-a-baby prompt.
            if (isFromRecipes()) {
                mTvActionTips.setText("想查看哪个宝宝的学校食谱？");
            } else {
                mTvActionTips.setText(R.string.add_baby_step_0_baby);
            }


            for (BabyMO baby : babyList) {
                SelectBabyViewModel selectBabyViewModel = new SelectBabyViewModel(new PublisherListMO.ShowDTO(baby));
                if (mPublisher != null) {
                    if (mPublisher.id == baby.id) {
                        selectBabyViewModel.setChecked(true);
                    }
                }
                mAdapter.add(selectBabyViewModel, false);
            }
        }
        mAdapter.notifyDataSetChanged();
    }

    private boolean isFromRecipes() {
        // The recipes flow is recognised only by this source type; it changes the endpoint, the
        // tip text, the listed items and what a baby tap does.
        return mSourceType == QueryLimits.ERROR_CODE_THIRD;
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after onInit, so the views and adapter exist before the response can arrive.
        reLoadData();
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    private void initList(Context context) {
        mRecyclerView = findViewById(R.id.service_recycler_view);
        // The grid layout comes from GridLayoutFactory; nested scrolling is turned off and item
        // taps are routed to onClick(View, SelectPublisherViewModel).
        mRecyclerView.setLayoutManager(GridLayoutFactory.getInstance().createLayoutManager(context));
        mAdapter = new BaseWrapperRecyclerAdapter<SelectPublisherViewModel>() {
        };
        mRecyclerView.setNestedScrollingEnabled(false);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnClickPresenter(this);
    }

    @Override
    public void onClick(View v, SelectPublisherViewModel selectPublisherViewModel) {
        FeedInfo feedInfo = null;
        if (getIntent() != null) {
            // The feed to republish is read from the intent on every tap; null means the caller
            // only wants a selection back.
            feedInfo = (FeedInfo) getIntent().getSerializableExtra("feed_key");
        }

        // An item holding a baby is handled first; an item with neither a baby nor a DoluNm does
        // nothing.
        if (selectPublisherViewModel.show.hasBaby()) {
            BabyMO baby = selectPublisherViewModel.show.getBaby();
            // The pick is cached before navigating, so the next opening of this screen pre-checks
            // it.
            PublisherCache.setSelectedPublisher(new OrganizationDTO(baby));
            onSelectBaby(baby, feedInfo);
        } else if (selectPublisherViewModel.show.hasDoluNm()) {
            DoluNmMO dooluu = selectPublisherViewModel.show.getDoluNm();
            PublisherCache.setSelectedPublisher(new OrganizationDTO(dooluu));
            onSelectDoluNm(dooluu, feedInfo);
        }
    }

    private void onSelectDoluNm(DoluNmMO dooluu, FeedInfo feedInfo) {
        if (feedInfo != null) {
            Bundle bundle = new Bundle();
            // A fresh FeedInfo copies the content fields of the incoming one and makes the DoluNm
            // its owner, with the DoluNm visibility code.
            FeedInfo paramFeed = new FeedInfo();
            paramFeed.dooluu = dooluu;
            paramFeed.dooluuId = dooluu.getId();
            paramFeed.visible = new VisibleMO();
            paramFeed.visible.type = VisibleEnum.VISIBLE_DOLU_NM.code;
            paramFeed.bizType = feedInfo.bizType;
            paramFeed.description = feedInfo.description;
            paramFeed.type = feedInfo.type;
            paramFeed.mediaList = feedInfo.mediaList;
            paramFeed.volume = feedInfo.volume;
            paramFeed.music = feedInfo.music;
            paramFeed.recordTime = feedInfo.recordTime;
            bundle.putSerializable("feed_key", paramFeed);
            // The publish screen depends on the DoluNm kind; if none of the three checks matches,
            // no screen starts but this one still closes.
            if (dooluu.isPersonalOrTeacher()) {
                RouteUtils.startActivityForResult(this, PublishDoluNmFeedAct.class, bundle, 703);
            } else if (dooluu.isOrgType()) {
                RouteUtils.startActivityForResult(this, PublishDoluShopFeedAct.class, bundle, 703);
            } else if (dooluu.isBrandType()) {
                RouteUtils.startActivityForResult(this, PublishDoluBrandFeedAct.class, bundle, 703);
            }
            // This screen closes right after starting the publish screen, so leaving that screen
            // does not return to the picker.
            onFinishAct();
        } else {
            Intent intent = new Intent();
            // Without a feed, the DoluNm is handed back to the caller under "dolunm_key" with
            // RESULT_OK.
            intent.putExtra("dolunm_key", dooluu);
            setResult(RESULT_OK, intent);
            onFinishAct();
        }
    }

    private void onSelectBaby(BabyMO baby, FeedInfo feedInfo) {
        if (feedInfo != null) {
            Bundle bundle = new Bundle();
            // Same copy as in onSelectDoluNm, but owned by the baby and with friends visibility.
            FeedInfo paramFeed = new FeedInfo();
            paramFeed.baby = baby;
            paramFeed.babyId = baby.id;
            paramFeed.visible = new VisibleMO();
            paramFeed.visible.type = VisibleEnum.VISIBLE_FRIENDS.code;
            paramFeed.bizType = feedInfo.bizType;
            paramFeed.description = feedInfo.description;
            paramFeed.type = feedInfo.type;
            paramFeed.mediaList = feedInfo.mediaList;
            paramFeed.volume = feedInfo.volume;
            paramFeed.music = feedInfo.music;
            paramFeed.recordTime = feedInfo.recordTime;
            bundle.putSerializable("feed_key", paramFeed);
            // Feeds for which isUImageType holds go to the text publish screen, all others to
            // PublishFeedAct.
            if (paramFeed.isUImageType()) {
                RouteUtils.startActivityForResult(this, PublishTextFeedAct.class, bundle, 703);
            } else {
                RouteUtils.startActivityForResult(this, PublishFeedAct.class, bundle, 703);
            }
            onFinishAct();
        } else {
            if (isFromRecipes()) {
                // Recipes flow: opens the school recipes list for the baby and closes without the
                // fade override.
                RecipesSchoolListAct4C.start(context, baby.id);
                finish();
            } else if (mSourceType == QueryLimits.ERROR_CODE_FOURTH) {
                Bundle mBaby = new Bundle();
                if (shareLinkFeedModel != null) {
                    // Share-link flow: the link model is aimed at the chosen baby, its id turned
                    // into a string such as "123", and opened in YAReleaseUrlActivity; with no
                    // model the screen just closes.
                    shareLinkFeedModel.target = "BABY";
                    shareLinkFeedModel.targetId = baby.id + "";
                    shareLinkFeedModel.isH5 = true;
                    mBaby.putSerializable("MODEL_KEY", shareLinkFeedModel);

                    RouteUtils.startActivity(this, YAReleaseUrlActivity.class, mBaby);
                }
                finish();
            } else {
                Intent intent = new Intent();
                // Default: the chosen baby goes back to the caller under "baby_key".
                intent.putExtra("baby_key", baby);
                setResult(RESULT_OK, intent);
                onFinishAct();
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super, so the fade replaces the transition of the back navigation.
        overridePendingTransition(R.anim.slide_no_change, R.anim.fast_fade_out);
    }

    private void reLoadData() {
        // The request body is built from an empty map; only the endpoint differs between the
        // recipes flow and the rest.
        ArrayMap<String, Object> param = new ArrayMap<>();
        UserService userService = RetrofitClient.getInstance().create(UserService.class);
        onLifecycle((isFromRecipes() ? userService.queryBabyInSchoolList(RequestParams.toRequestBody(param)) : userService.queryReleaseOrganizationList(RequestParams.toRequestBody(param)))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<PublisherListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<PublisherListMO> baseResult) {
                        disLoading();
                        if (baseResult != null && baseResult.isSuccessCode()) {
                            // New list objects replace the old ones instead of clearing them, so
                            // this code never empties the lists it got from BabyHolder and
                            // DoluListCache earlier.
                            mBabyList = new ArrayList<>();
                            mDoluNmList = new ArrayList<>();
                            if (baseResult.model.getReleaseBabyList() != null) {
                                mBabyList.addAll(baseResult.model.getReleaseBabyList());
                            }
                            // Null lists from the server become empty lists before they are cached
                            // and rendered.
                            BabyHolder.setFilteredBabies(mBabyList);

                            if (baseResult.model.getReleaseDooluuList() != null) {
                                mDoluNmList.addAll(baseResult.model.getReleaseDooluuList());
                            }
                            DoluListCache.setDoluList(mDoluNmList);
                            onUpdateData(mBabyList, mDoluNmList);
                            // finishRefresh(true) ends the pull indicator as a success; the
                            // failure paths pass false and keep the old rows.
                            mRefreshLayout.finishRefresh(true);
                        } else {
                            if (baseResult != null && !TextUtils.isEmpty(baseResult.msgInfo)) {
                                ToastUtils.showDeduped(PublishStep1Act.this, baseResult.msgInfo);
                            } else {
                                // Without a server message, a generic retry toast is shown.
                                ToastUtils.showDeduped(PublishStep1Act.this, "失败，请重试~");
                            }
                            mRefreshLayout.finishRefresh(false);
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(PublishStep1Act.this, e.getLocalizedMessage());
                        disLoading();
                        mRefreshLayout.finishRefresh(false);
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.refreshLayout:
            case R.id.rl_close:
                onFinishAct();
                break;
            case R.id.tv_add_baby:
                // Opens the add-baby page with request code 667; a RESULT_OK return then reloads
                // the list in onActivityResult.
                ARouter.getInstance().build("/user/addBaby").navigation(this, 667);
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK triggers a reload, for example a return from the
        // add-baby page (667).
        if (resultCode == RESULT_OK) {
            reLoadData();
        }
    }

    private void onFinishAct() {
        finish();
        // Same fast fade exit as the other close paths.
        overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
    }
}
