/*
 * Lets the user pick which publisher, a baby or a doluNm organization, a feed goes out as, from
 * publisher groups read from OrganizationCache and refreshed from UserService. initData fills the
 * list from cache, onUpdateUI turns each group into a SelectGroupPublisherViewModel with the
 * selected publisher moved to the front, and reLoadData refetches, filters by the passed
 * PublisherCondition, rewrites the cache and redraws. A tap, or the automatic pick when only one
 * publisher exists, stores the choice in PublisherCache. It then either returns the choice to the
 * caller as an activity result, or, when a feed was passed in for editing, opens the matching
 * publish screen with a copied feed and closes.
 */
package com.lornelio.malt.publish;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.alibaba.android.arouter.launcher.ARouter;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.VisibleEnum;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.OrganizationDTO;
import com.lornelio.malt.api.model.OrganizationGroupDTO;
import com.lornelio.malt.api.model.OrganizationGroupListDTO;
import com.lornelio.malt.api.model.VisibleMO;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.cache.OrganizationCache;
import com.lornelio.malt.databinding.ActSelectBabyStep1NewBinding;
import com.lornelio.malt.publish.adapter.PublisherGroupAdapter;
import com.lornelio.malt.ui.baby.PublisherCache;
import com.lornelio.malt.ui.vm.SelectGroupPublisherViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PublishStep1NewAct extends BaseEnjoyActivity implements View.OnClickListener {
    private final static String TAG = "PublishStep1NewAct";



    private ActSelectBabyStep1NewBinding mBinding;


    /**
     * Groups on screen; after each successful load they are replaced wholesale from
     * OrganizationCache, never appended to.
     */
    private List<OrganizationGroupDTO> mDataList = new ArrayList<>();

    private PublisherGroupAdapter mAdapter;
    /**
     * Publisher selected earlier, read once in initData; onUpdateUI matches it by id to flag it as
     * current use and move it first.
     */
    private OrganizationDTO mCurPublisher;

    // 三大类发布者发布条件
    private OrganizationGroupListDTO.PublisherCondition mCondition;

    @Override
    public void onInit(Bundle bundle) {
        // initData runs before the layout is inflated, and initList must run before onUpdateUI
        // because onUpdateUI fills mAdapter, which initList creates.
        initData();

        mBinding = DataBindingUtil.setContentView(this, R.layout.act_select_baby_step_1_new);

        initAction();
        initList();

        onUpdateUI();


    }

    private void initAction() {
        initLoadingView(findViewById(com.lornelio.record.R.id.ll_loading));

        ImmersionBar.with(this).fullScreen(true)
                .statusBarDarkFont(true)
                .hideBar(BarHide.FLAG_HIDE_NAVIGATION_BAR)
                .init();

        // Prompt for the empty case; onUpdateUI swaps it for the organization prompt once there is
        // at least one group.
        mBinding.tvActionTips.setText(R.string.add_baby_step_0_baby);
        mBinding.tvAddBaby.setOnClickListener(this);
        mBinding.rlClose.setOnClickListener(this);
    }


    private void initData() {
        // Filter passed to collectGroups on every successful reload, so only matching groups reach
        // the cache.
        mCondition = getExtraValue(OrganizationGroupListDTO.PublisherCondition.class, "publish_condition");

        mCurPublisher = PublisherCache.getSelectedPublisher();

        // Cached groups give an immediate first render; onPostCreate still refetches from the
        // server.
        mDataList = OrganizationCache.getOrganizationGroups();
    }


    private void onUpdateUI() {
        // With no groups the adapter is left untouched, so an empty list never clears it here;
        // showEmptyView does that.
        if (mDataList.size() > 0) {
            mBinding.tvActionTips.setText(R.string.teacher_publish_step_0_orgnization);
            mBinding.serviceRecyclerView.setVisibility(View.VISIBLE);


            // Items are added without notifying, and a single notifyDataSetChanged follows the
            // loop.
            mAdapter.clear(false);

            for (OrganizationGroupDTO dto : mDataList) {
                SelectGroupPublisherViewModel model = new SelectGroupPublisherViewModel(dto);

                // Only non-public groups with organizations are reordered; public groups are added
                // as given.
                if (!model.group.isPublic() && !MediaUtils.isListEmpty(model.group.organizationList)) {

                    Iterator<OrganizationDTO> iterator = model.group.organizationList.iterator();
                    OrganizationDTO organizationDTO = null;
                    // Clears the current-use flag on each organization up to the match, removes
                    // the match and stops. Example: with A,B,C and B selected, A and B are
                    // cleared, C is untouched, then B is flagged and put first, giving B,A,C.
                    while (iterator.hasNext()) {

                        OrganizationDTO tmp =  iterator.next();
                        tmp.setCurrentUse(false);
                        // Matching by id lets the cached publisher match a freshly loaded object.
                        if (mCurPublisher != null && mCurPublisher.id == tmp.id) {
                            iterator.remove();
                            organizationDTO = tmp;
                            break;
                        }


                    }

                    if (organizationDTO != null) {
                        organizationDTO.setCurrentUse(true);
                        model.group.organizationList.add(0, organizationDTO);
                    }

                }

                mAdapter.add(model, false);
            }

            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The spinner shows only when nothing cached can be shown; the refetch happens either way.
        if (MediaUtils.isListEmpty(mDataList)) {
            showLoading();

        }

        reLoadData();
    }

    private void initList() {
        //2、列表初始化
        mAdapter = new PublisherGroupAdapter(this);
        mBinding.serviceRecyclerView.setLayoutManager(GridLayoutFactory.getInstance().create(this));
        mBinding.serviceRecyclerView.setNestedScrollingEnabled(true);
        mBinding.serviceRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mBinding.serviceRecyclerView.setAdapter(mAdapter);

        PublishStep1NewAct act = this;

        // On API 21+ the tapped views get shared-element transition names, so
        // finishAfterTransition in the select methods can animate back to the caller. The logo's
        // background and current-use badge are changed for that transition.
        mAdapter.setOnItemClickListener((data, view, logoView) -> {
            if (Build.VERSION.SDK_INT >= 21) {
                view.setTransitionName("share_title");
                logoView.setTransitionName("share_content");
                logoView.setBackgroundResource(R.drawable.bg_fff_bottom_10);
                logoView.findViewById(R.id.tv_current_use).setVisibility(View.GONE);
            }


            // Stored before dispatch, so the next time this screen builds its list it marks this
            // publisher as current.
            PublisherCache.setSelectedPublisher(data);

            // An organization that is neither doluNm nor baby is stored, but nothing else happens
            // and the screen stays open.
            if (data.isDooluu()) {
               onSelectDoluNm(data);
            } else if (data.isBaby()) {
                onSelectBaby(data);
            }
        });

        mBinding.refreshLayout.setEnableLoadMore(false);
        mBinding.refreshLayout.setEnableRefresh(true);
        mBinding.refreshLayout.setOnRefreshListener(refreshLayout -> act.reLoadData());
        // A click on the refresh layout itself is handled in onClick as a cancel.
        mBinding.refreshLayout.setOnClickListener(this);
    }

    private void onSelectDoluNm(OrganizationDTO data) {
        FeedInfo feedInfo = null;

        // With a feed_key extra the feed is re-edited below; without it the selection is simply
        // returned to the caller.
        if (getIntent() != null) {
            feedInfo = (FeedInfo) getIntent().getSerializableExtra("feed_key");
        }

        //如果是二次编辑跳转
        if (feedInfo != null) {
            DoluNmMO doluNmMO = data.doluNm;

            Bundle data1 = new Bundle();

            // The new FeedInfo keeps only the content fields of the passed feed and uses the
            // chosen doluNm with doluNm visibility; fields not copied here, such as feedId, stay
            // at FeedInfo defaults.
            FeedInfo feed = new FeedInfo();
            feed.dooluu = doluNmMO;
            feed.dooluuId = doluNmMO.getId();
            feed.visible = new VisibleMO();
            feed.visible.type = VisibleEnum.VISIBLE_DOLU_NM.code;

            feed.bizType = feedInfo.bizType;
            feed.description = feedInfo.description;
            feed.type = feedInfo.type;
            feed.mediaList = feedInfo.mediaList;
            feed.volume = feedInfo.volume;
            feed.music = feedInfo.music;
            feed.recordTime = feedInfo.recordTime;

            data1.putSerializable("feed_key", feed);
            // The doluNm kind picks the publish screen, each opened with request code 703. If none
            // of the three checks holds, nothing is launched, but this screen still closes.
            if (doluNmMO.isPersonalOrTeacher()) {
                RouteUtils.startActivityForResult(this, PublishDoluNmFeedAct.class, data1, 703);
            } else if (doluNmMO.isOrgType()) {
                RouteUtils.startActivityForResult(this, PublishDoluShopFeedAct.class, data1, 703);
            } else if (doluNmMO.isBrandType()) {
                RouteUtils.startActivityForResult(this, PublishDoluBrandFeedAct.class, data1, 703);
            }

            onFinishAct();
        } else {
            Intent intent = new Intent();
            // The caller reads the selection from this extra, and request_code 702 is echoed back
            // in the result data.
            intent.putExtra("selected_publisher2.3.600", data);

            intent.putExtra("request_code", 702);
            setResult(RESULT_OK, intent);

            // finishAfterTransition plays the shared-element return set up in the item click
            // listener; older versions use the fade finish.
            if (Build.VERSION.SDK_INT >= 21) {
                finishAfterTransition();
            } else {
                onFinishAct();
            }
        }
    }

    /**
     * Same two paths as onSelectDoluNm, but for a baby: the copied feed gets friends visibility,
     * and the route depends on the feed type.
     */
    private void onSelectBaby(OrganizationDTO data) {
        FeedInfo feedInfo = null;

        if (getIntent() != null) {
            feedInfo = (FeedInfo) getIntent().getSerializableExtra("feed_key");
        }
        if (feedInfo != null) {
            BabyMO babyMO = data.baby;

            Bundle data1 = new Bundle();

            FeedInfo feed = new FeedInfo();
            feed.baby = babyMO;
            feed.babyId = babyMO.id;
            feed.visible = new VisibleMO();
            feed.visible.type = VisibleEnum.VISIBLE_FRIENDS.code;

            feed.bizType = feedInfo.bizType;
            feed.description = feedInfo.description;
            feed.type = feedInfo.type;
            feed.mediaList = feedInfo.mediaList;
            feed.volume = feedInfo.volume;
            feed.music = feedInfo.music;
            feed.recordTime = feedInfo.recordTime;

            data1.putSerializable("feed_key", feed);

            // UImage feeds go to PublishTextFeedAct, which previews the first media item; every
            // other type goes to PublishFeedAct.
            if (feed.isUImageType()) {
                RouteUtils.startActivityForResult(this, PublishTextFeedAct.class, data1, 703);
            } else {
                RouteUtils.startActivityForResult(this, PublishFeedAct.class, data1, 703);
            }

            onFinishAct();
        } else {
            Intent intent = new Intent();
            intent.putExtra("selected_publisher2.3.600", data);

            intent.putExtra("request_code", 702);
            setResult(RESULT_OK, intent);

            if (Build.VERSION.SDK_INT >= 21) {
                finishAfterTransition();
            } else {
                onFinishAct();
            }
        }
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }


    /**
     * 查询选择宝宝
     */
    private void reLoadData() {
        // The subscription is handed to onLifecycle; the request runs on IO and the callback runs
        // on the main thread.
        onLifecycle(
                RetrofitClient.getInstance()
                        .create(UserService.class)
                        .queryOrganizationGroupList()
                        .compose(RxSchedulers.ioToMain())
                        .subscribeWith(
                                new ResponseCallback<CommonResult<OrganizationGroupListDTO>>() {
                                    @Override
                                    public void onSuccess(@Nullable CommonResult<OrganizationGroupListDTO> result) {
                                        disLoading();
                                        // A null result or a non-success code keeps the current
                                        // list and shows the server message, or a generic retry
                                        // text when there is none.
                                        if (result == null || !result.isSuccessCode()) {
                                            if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                                                ToastUtils.showDeduped(PublishStep1NewAct.this, result.msgInfo);
                                            } else {
                                                ToastUtils.showDeduped(PublishStep1NewAct.this, "失败，请重试~");
                                            }

                                            mBinding.refreshLayout.finishRefresh(false);
                                        } else {

                                            // The cache is overwritten only when a model came
                                            // back; otherwise the previously cached groups are
                                            // read back and shown.
                                            if (result.model != null) {
                                                OrganizationCache.setOrganizationGroups(result.model.collectGroups(mCondition));
                                            }

                                            mDataList = OrganizationCache.getOrganizationGroups();

                                            // An empty list with releaseOrganizationList present
                                            // shows an unauthorized or no-organization message
                                            // instead of the list. Without releaseOrganizationList
                                            // the code falls through, and onUpdateUI leaves the
                                            // list as it was.
                                            if (mDataList == null || mDataList.size() == 0) {
                                                if (result.model != null
                                                        && result.model.releaseOrganizationList != null) {
                                                    showEmptyView(result.model.releaseOrganizationList.isUnauthorized() ? R.string.publish_page_choose_unauthorized : R.string.publish_page_choose_norgnization);

                                                    mBinding.refreshLayout.finishRefresh(true);
                                                    return;
                                                }
                                            }

                                            // Hidden for any load that reaches this point;
                                            // onUpdateUI changes its text but never makes it
                                            // visible again.
                                            mBinding.tvActionTips.setVisibility(View.GONE);

                                            // Exactly one group holding exactly one doluNm or baby
                                            // organization is picked automatically and the list is skipped. The
                                            // group title and description are copied onto that
                                            // organization first.
                                            if (!MediaUtils.isListEmpty(mDataList) && mDataList.size() == 1 && !MediaUtils.isListEmpty(mDataList.get(0).organizationList) && mDataList.get(0).organizationList.size() == 1) {
                                                // If the single organization is neither doluNm nor
                                                // baby, it is still stored as selected and the list
                                                // is drawn normally. The two auto-pick branches
                                                // return before finishRefresh, as the screen is
                                                // finishing.
                                                OrganizationDTO dto = mDataList.get(0).organizationList.get(0);
                                                dto.headTitle = mDataList.get(0).title;
                                                dto.headDesc = mDataList.get(0).desc;

                                                PublisherCache.setSelectedPublisher(dto);

                                                if (dto.isDooluu()) {
                                                    onSelectDoluNm(dto);
                                                    return;
                                                } else if (dto.isBaby()) {
                                                    onSelectBaby(dto);
                                                    return;
                                                }
                                                onUpdateUI();
                                            } else {
                                                onUpdateUI();
                                            }



                                            mBinding.refreshLayout.finishRefresh(true);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Throwable e) {
                                        // On network failure an already shown list stays; the
                                        // error message only replaces an empty screen.
                                        if(mDataList== null || mDataList.size() <= 0) {
                                            showEmptyView(R.string.network_error_tips);
                                        }
                                        disLoading();
                                        mBinding.refreshLayout.finishRefresh(false);
                                    }
                                }

                        )
        );
    }


    /**
     * Shows the message in place of the list and empties the adapter, so a later onUpdateUI must
     * repopulate it.
     */
    private void showEmptyView(int res) {
        mBinding.tvActionTips.setVisibility(View.VISIBLE);
        mBinding.tvActionTips.setText(res);
        mBinding.serviceRecyclerView.setVisibility(View.GONE);
        mAdapter.clear();
    }

    @Override
    public String getPageName() {
        return TAG;
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_add_baby:
                // Opens the add-baby page with request code 667; a RESULT_OK from it triggers
                // reLoadData in onActivityResult.
                ARouter.getInstance().build("/user/addBaby").navigation(PublishStep1NewAct.this, 667);
                break;
            // A tap on the refresh layout outside the list, or on the close button, cancels with
            // no result data.
            case R.id.refresh_layout:
            case R.id.rl_close:
                setResult(RESULT_CANCELED, null);
                onFinishAct();
                break;
            default:

                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any RESULT_OK, whatever the request code, reloads the groups.
        if (resultCode == RESULT_OK) {
           reLoadData();
        }
    }

    private void onFinishAct() {
        // overridePendingTransition must follow finish to replace the default exit animation with
        // the fade.
        PublishStep1NewAct.this.finish();
        overridePendingTransition(R.anim.fast_fade_in, R.anim.fast_fade_out);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back uses a different exit animation than onFinishAct and sets no result here.
        overridePendingTransition(R.anim.slide_no_change, R.anim.fast_fade_out);
    }
}
