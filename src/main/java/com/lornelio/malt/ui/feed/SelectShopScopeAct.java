/*
 * Lets the user choose which shops a feed post goes to and whether it also goes on the home page,
 * then hands that choice back to the calling screen. show() packs the inputs into an Intent and
 * starts this screen for a result. onInit reads them back, builds the header views and adapter,
 * and then either shows the passed shop list or fetches it from the server. Selection lives in
 * each ShopScopeViewModel.selected and in the selected flag of the select-all image, and onClick,
 * checkAllOrNone and updateList keep the two in step. After each change, updateSaveButton decides
 * again whether saving is allowed, and onSaveShopScope returns the checked, permitted shop ids
 * with the switch state as RESULT_OK.
 */
package com.lornelio.malt.ui.feed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.DoluNmShopMO;
import com.lornelio.malt.api.model.PublishDoluShopListMO;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.ui.vm.ShopScopeViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectShopScopeAct extends BaseEnjoyListActivity<ShopScopeViewModel> implements
        OnClickPresenter<ShopScopeViewModel> {
    private static final String TAG = "SelectShopScopeAct";

    /**
     * Starts as the ids passed in and is handed to every ShopScopeViewModel constructor. On save
     * it is cleared and refilled, and that same list object goes back in the result.
     */
    private List<Long> mSelectedIds = new ArrayList<>();
    /**
     * Source of the shop rows, taken from the intent or from the server response. When it is
     * empty, onInit requests it from the server instead of drawing it.
     */
    private List<DoluNmShopMO> mReleaseShopList = new ArrayList<>();

    private DoluNmMO mDoluNm;
    /**
     * Chooses between showing the switch and showing the no-permission tip. A server fetch
     * overwrites the value passed in the intent.
     */
    private boolean mHasPermissionForHomePage;

    /**
     * Tracks the switch. When true it enables saving by itself, even with no shop selected.
     */
    private boolean mShowOnDoluHomePage;

    private View mDoluHomePageHeader;
    private Switch mSwitchHomePage;
    private TextView mTvNoPermission;

    private View mChooseAllShopHeader;
    private ImageView mIvChooseAllShop;

    private TextView mTvSave;

    /**
     * The caller receives "feed_selected_shop_id" and "feed_selected_dolunm_homepage" back in
     * onActivityResult under requestCode. doNoapPublish fills the release-list extra, and the
     * other list extra is passed as null.
     */
    public static void show(Activity act, DoluNmMO dooluuu, boolean hasDolunmPermission, boolean showInDolunm,
                            List<Long> publishShopIds, List<DoluNmShopMO> doNoapPublish, int requestCode) {
        Intent intent = initIntent(act, dooluuu, hasDolunmPermission, showInDolunm, publishShopIds, doNoapPublish, null);
        act.startActivityForResult(intent, requestCode);
    }

    /**
     * The list arguments are cast to Serializable for putExtra, so any non-null list must have a
     * serializable runtime type or the cast throws ClassCastException. Null lists are allowed.
     */
    private static Intent initIntent(Activity ctx, DoluNmMO dooluuu, boolean hasDolunmPermission, boolean showInDolunm,
                                     List<Long> publishShopIds, List<DoluNmShopMO> doPublish, List<DoluNmShopMO> noPublish) {
        Intent intent = new Intent();
        intent.setClass(ctx, SelectShopScopeAct.class);
        intent.putExtra("dolunm_key", dooluuu);
        intent.putExtra("feed_dolu_homepage_permission", hasDolunmPermission);
        intent.putExtra("feed_selected_dolunm_homepage", showInDolunm);
        intent.putExtra("feed_selected_shop_id", (Serializable) publishShopIds);
        intent.putExtra("feed_scope_release_shop_list", (Serializable) doPublish);
        intent.putExtra("feed_scope_no_release_shop_list", (Serializable) noPublish);
        return intent;
    }

    /**
     * Order matters here. initView must run before initList, because initList attaches
     * mDoluHomePageHeader, and both must run before updateList, which writes to the header views
     * and the adapter.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        mHasPermissionForHomePage = getExtraValue(Boolean.class, "feed_dolu_homepage_permission");
        mShowOnDoluHomePage = getExtraValue(Boolean.class, "feed_selected_dolunm_homepage");
        mDoluNm = getExtraValue(DoluNmMO.class, "dolunm_key");
        // getSerializableExtra returns null for a missing key, so these fields end up holding
        // whatever the extras carry rather than the empty lists they were initialised with.
        if (getIntent() != null) {
            mSelectedIds = (List<Long>) getIntent().getSerializableExtra("feed_selected_shop_id");
            mReleaseShopList = (List<DoluNmShopMO>)
                    getIntent().getSerializableExtra("feed_scope_release_shop_list");
        }
        setContentView(R.layout.act_select_shop_scope);
        initView();
        initList();
        // A non-empty list passed in is shown directly and no request is made.
        if (MediaUtils.isListEmpty(mReleaseShopList)) {
            getShopScopeList();
        } else {
            updateList();
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * Both headers are inflated with no parent, so they stay detached views until the adapter
     * attaches them through addHeaderView.
     */
    private void initView() {
        mRecyclerView = findViewById(R.id.service_recycler_view);
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mDoluHomePageHeader = LayoutInflater.from(this).inflate(R.layout.ll_dolu_um_publish_swicth, null);
        mChooseAllShopHeader = LayoutInflater.from(this).inflate(R.layout.rl_dolunm_choose_all_shop, null);
        mSwitchHomePage = mDoluHomePageHeader.findViewById(R.id.switch_button);
        mTvNoPermission = mDoluHomePageHeader.findViewById(R.id.tv_permission_tips);
        mIvChooseAllShop = mChooseAllShopHeader.findViewById(R.id.iv_check);
        initSaveButton();
        findViewById(R.id.rl_header).setBackgroundColor(Color.parseColor("#FFFFFF"));
        findViewById(com.lornelio.malt.biz.R.id.iv_nav_back).setOnClickListener(v -> finish());
        TextView tvTitle = findViewById(com.lornelio.malt.biz.R.id.tv_toolbar_center_title);
        tvTitle.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.feed_publish_shop_scope);
        // The initial state is set before the listener is attached, so it neither fires the
        // listener nor re-evaluates the save button.
        mSwitchHomePage.setChecked(mShowOnDoluHomePage);
        mSwitchHomePage.setOnCheckedChangeListener((buttonView, isChecked) -> {
            mShowOnDoluHomePage= isChecked;
            updateSaveButton();
        });
        // Tapping anywhere on the select-all header toggles every permitted row at once, then
        // checks the save button again.
        mChooseAllShopHeader.setOnClickListener(v -> {
            checkAllOrNone();
            updateSaveButton();
        });
    }

    /**
     * Orange here is the enabled colour. updateSaveButton later switches it between orange and
     * grey along with the enabled state.
     */
    private void initSaveButton() {
        mTvSave = findViewById(com.lornelio.malt.biz.R.id.tv_save);
        mTvSave.setText("确定");
        mTvSave.setOnClickListener(v -> onSaveShopScope());
        mTvSave.setBackground(null);
        mTvSave.setTextColor(Color.parseColor("#ff9600"));
        mTvSave.setPadding(mTvSave.getPaddingLeft(), mTvSave.getTotalPaddingTop(), 0, mTvSave.getPaddingBottom());
    }

    /**
     * Only the home-page header is attached here. The select-all header is added or removed by
     * updateList, depending on whether there are shops.
     */
    private void initList() {
        mAdapter =  new BaseWrapperRecyclerAdapter<ShopScopeViewModel>() {
        };
        mAdapter.setOnClickPresenter(this);
        mAdapter.addHeaderView(mDoluHomePageHeader);
        mRecyclerView.setLayoutManager(GridLayoutFactory.getInstance().createLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);

        // Pull-to-refresh and load-more are both off. The refresh listener only leads to
        // reLoadData, which just ends the loading state.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setEnableRefresh(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> reLoadData());
    }

    /**
     * Posts {"dooluuId": id} as a JSON-style request body, sending 0 when mDoluNm is null. The
     * call runs on the io scheduler and its result arrives on the main thread.
     */
    private void getShopScopeList() {
        Map<String, Object> args = new ArrayMap<>();
        args.put("dooluuId", mDoluNm != null ? mDoluNm.getId() : 0);
        onLifecycle(RetrofitClient.getInstance().create(UserService.class).queryReleaseOrganizationDetailList(
                RequestParams.toRequestBody(args)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<PublishDoluShopListMO>>() {

            @Override
            public void onSuccess(CommonResult<PublishDoluShopListMO> result) {
                if (result != null && result.model != null && result.isSuccessCode()) {
                    // On success the list is replaced rather than merged, and the home-page
                    // permission comes from the response. A success with no shops leaves an empty
                    // list, so updateList hides the select-all header.
                    mReleaseShopList = new ArrayList<>();
                    mHasPermissionForHomePage = result.model.hasReleaseDooluu();
                    if (!MediaUtils.isListEmpty(result.model.getReleaseShopList())) {
                        for (DoluNmShopMO shop : result.model.getReleaseShopList()) {
                            // Every shop from this response is marked publishable before it is
                            // wrapped in a row. On failure or a non-success code the current list
                            // is left as it was.
                            shop.hasPermissionForPublish = true;
                        }
                        mReleaseShopList.addAll(result.model.getReleaseShopList());
                    }
                    updateList();
                } else {
                    showErrorMessage(result);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                ToastUtils.showDeduped(SelectShopScopeAct.this, throwable.getLocalizedMessage());
            }
        }));

    }

    /**
     * Saving is enabled when the switch is on or at least one permitted row is selected. For
     * example, with the switch off and three rows none selected, the button is disabled and grey;
     * selecting one row turns it enabled and orange.
     */
    private void updateSaveButton() {
        boolean isNull = true;
        for (ShopScopeViewModel model : mAdapter.getList()) {
            if (model.shop.isPublishPermitted() && model.selected.get()) {
                isNull = false;
            }
        }
        boolean isClickable =  mShowOnDoluHomePage || !isNull;
        mTvSave.setEnabled(isClickable);
        mTvSave.setTextColor(Color.parseColor(isClickable ? "#ff9600" : "#CCCCCC"));
    }

    /**
     * Flips the select-all image, then copies its new state to every permitted row, while rows
     * without permission keep their state. For example, if the image is unselected and 2 of 3
     * permitted rows are checked, one click selects all 3; a second click clears all 3.
     */
    private void checkAllOrNone() {
        mIvChooseAllShop.setSelected(!mIvChooseAllShop.isSelected());
        for (ShopScopeViewModel model : mAdapter.getList()) {
            if (model.shop.isPublishPermitted()) {
                model.selected.set(mIvChooseAllShop.isSelected());
            }
        }
    }

    /**
     * Returns true only if both lists are non-empty and every non-null permitted shop's id is in
     * mSelectedIds. For example, with shops 1, 2 (not permitted) and 3: selected [1,3] gives true,
     * and selected [1] gives false. If no shop is permitted but some id is selected, it also gives
     * true.
     */
    private boolean isAllShopChecked(List<DoluNmShopMO> shopList) {
        if (MediaUtils.isListEmpty(shopList)) {
            return false;
        }

        if (MediaUtils.isListEmpty(mSelectedIds)) {
            return false;
        }

        for (DoluNmShopMO s : shopList) {
            if (s != null && s.isPublishPermitted() && !mSelectedIds.contains(s.getId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Left empty because load-more is switched off in initList.
     */
    @Override
    public void loadMoreData(int currentPage) {

    }

    /**
     * Does not fetch again. It only calls disLoading, and rows are rebuilt only through
     * updateList.
     */
    @Override
    public void reLoadData() {
        disLoading();
    }

    /**
     * Rebuilds every row from mReleaseShopList. The select-all state comes from mSelectedIds, not
     * from the rows' current selected flags.
     */
    private void updateList() {
        mIvChooseAllShop.setSelected(isAllShopChecked(mReleaseShopList));
        mTvNoPermission.setVisibility(mHasPermissionForHomePage ? View.GONE : View.VISIBLE);
        mSwitchHomePage.setVisibility(mHasPermissionForHomePage ? View.VISIBLE : View.GONE);
        mAdapter.clear();
        if (!MediaUtils.isListEmpty(mReleaseShopList)) {
            for (DoluNmShopMO shop : mReleaseShopList) {
                mAdapter.add(new ShopScopeViewModel(shop, mSelectedIds));
            }
            mAdapter.addHeaderView(mChooseAllShopHeader);
        } else {
            mAdapter.removeHeaderView(mChooseAllShopHeader);
        }
        mAdapter.notifyDataSetChanged();
        updateSaveButton();
    }


    @Override
    public String getToolbarTitle() {
        return "";
    }


    /**
     * Taps on rows whose shop is not permitted are ignored. Otherwise, one pass flips the tapped
     * row and ANDs the selection of all permitted rows. For example, with three permitted rows of
     * which two are selected, tapping the third makes isAllSelected true and selects the image. A
     * null model matches no row, so it only recomputes the flag.
     */
    @Override
    public void onClick(View v, ShopScopeViewModel model) {
        if (model != null && model.shop  != null && !model.shop.isPublishPermitted()) {
            return;
        }
        boolean isAllSelected = true;
        for (ShopScopeViewModel shopScopeViewModel : mAdapter.getList()) {
            if (! shopScopeViewModel.shop.isPublishPermitted()){
                continue;
            }
            if(model == shopScopeViewModel){
                shopScopeViewModel.selected.set(!shopScopeViewModel.selected.get());
            }
            if (!shopScopeViewModel.selected.get()) {
                isAllSelected = false;
            }
        }
        mIvChooseAllShop.setSelected(isAllSelected);
        updateSaveButton();
    }

    /**
     * Clears and refills the same list object, with ids in adapter order, from permitted and
     * selected rows only. The result keys match the ones onInit reads, so the caller can pass the
     * result straight back into show().
     */
    private void onSaveShopScope() {
        mSelectedIds.clear();
        for (ShopScopeViewModel model : mAdapter.getList()) {
            if (model.shop.isPublishPermitted() && model.selected.get()) {
                mSelectedIds.add(model.shop.getId());
            }
        }

        Intent intent = new Intent();
        intent.putExtra("feed_selected_shop_id", (Serializable) mSelectedIds);
        intent.putExtra("feed_selected_dolunm_homepage", mShowOnDoluHomePage);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
