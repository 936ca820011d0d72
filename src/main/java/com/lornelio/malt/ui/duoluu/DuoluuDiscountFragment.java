/*
 * Fragment that lists a shop's discounted products, with pull-to-refresh and paged load-more
 * against the same product request. loadData fetches page 0 and replaces the list, while
 * loadMoreData appends later pages; both use mCurPageNum, and a short page ends paging. An
 * exposure tracker reports which product rows were seen, and it is registered and unregistered
 * with visibility, resume and pause. Clicks on a row open its scheme or its detail page and report
 * the click. A popup from a row can pin or unpin the product, and the list is reloaded after the
 * request succeeds.
 */
package com.lornelio.malt.ui.duoluu;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.constants.StatisticsTypeEnum;
import com.lornelio.malt.api.service.DooluuProductApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.DoluNmShopMO;
import com.lornelio.malt.api.model.ProductInfo;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.api.model.ShopListAndSkuMO;
import com.lornelio.malt.api.model.SkuDetailMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.utils.LayoutManagerFactory;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.duoluu.adapter.DiscountProductAdapter;
import com.lornelio.malt.ui.duoluu.viewmodel.DiscountGoodViewModel;
import com.lornelio.malt.ui.duoluu.viewmodel.FooterViewModel;
import com.lornelio.malt.utils.ExposureTracker2;
import com.lornelio.malt.utils.H5CacheUtil;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.utils.RouteNavigator;
import com.lornelio.malt.utils.ToastUtils;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastHelper;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.vm.BaseViewModel;
import com.luck.picture.lib.tools.DoubleUtils;
import com.ixderia.module_data_statistics_api.model.BizStatisticsBuilder;
import com.ixderia.module_data_statistics_api.service.StatisticsInitializer;
import com.ixderia.module_data_statistics_api.service.TrackingParams;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;
import java.util.Map;

public class DuoluuDiscountFragment extends BaseEnjoyListFragment
        implements OnClickPresenter<BaseViewModel>, DiscountProductAdapter.OnShopSetTopListener, StatisticsInitializer, OnRefreshListener {
    private static final String TAG = DuoluuDiscountFragment.class.getSimpleName();
    /**
     * Entry types passed as "from"; in this class only FROM_TYPE_MY changes behaviour: it turns
     * off statistics and leaves out the sortType parameter.
     */
    public static final String FROM_TYPE_PERSON = "person"; //个人看
    public static final String FROM_TYPE_MY = "my";         //我的
    public static final String FROM_TYPE_ORG = "org_business";//机构

    /**
     * Reset to 0 by loadData, advanced before each load-more request and stepped back when that
     * request fails. loadMoreData reads this field rather than its page argument.
     */
    private int mCurPageNum = 0;
    /**
     * A response with fewer than this many items is treated as the last page.
     */
    private int mPageSize = 20;

    /**
     * Created in initList, so it is null until the view exists; the register and unregister
     * helpers check for that.
     */
    private ExposureTracker2 mExposureHelper;
    /**
     * Both dialogs are created on first use and reused afterwards.
     */
    private ProductOrderDialog mProductOrderDialog;
    private ShopSelectDialog mSelectShopDialog;
    /**
     * Set by shopSetTop from the product's sort value and read when the popup row is clicked; true
     * means the request pins the product.
     */
    private boolean isSetTop = false;

    //传递的参数
    private DoluNmMO mDoluNm;
    private String mPageFrom;

    /**
     * The two keys must match the ones read back in onCreateView.
     */
    public static DuoluuDiscountFragment newInstance(DoluNmMO doluuNm, String from) {
        DuoluuDiscountFragment fragment = new DuoluuDiscountFragment();
        Bundle args = new Bundle();
        args.putSerializable("dolunm_key", doluuNm);
        args.putString("dolunm_from_key", from);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The bundle must use the "dolunm_key" and "dolunm_from_key" keys, or mDoluNm and mPageFrom
     * stay null.
     */
    public static DuoluuDiscountFragment newInstance(Bundle args) {
        DuoluuDiscountFragment fragment = new DuoluuDiscountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public TrackingParams initStatistics() {
        // Returning null means no tracking parameters for the "my" entry type; otherwise the
        // business id is the shop id, or "-1" without a shop.
        if (FROM_TYPE_MY.equals(mPageFrom)) return null;
        return new BizStatisticsBuilder(this)
                .setSpm("b1dooluuproduct")
                .setBizType("DOOLUU")
                .setBizId(mDoluNm != null ? String.valueOf(mDoluNm.getId()) : "-1");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The fields are read here so that mPageFrom is already set when onViewCreated builds the
        // adapter with it.
        Bundle args = getArguments();
        if (args != null) {
            mDoluNm = (DoluNmMO) args.getSerializable("dolunm_key");
            mPageFrom = args.getString("dolunm_from_key");
        }
        return inflater.inflate(R.layout.fragment_duoluu_discount, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        // Must be assigned before initList, because the exposure tracker is constructed with this
        // layout.
        mRefreshLayout = view.findViewById(R.id.smrfl_duoluu_discount);

        initList(view);

        mRefreshLayout.setEnableAutoLoadMore(true);
        mRefreshLayout.setEnableNestedScroll(true);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // Calls the inherited no-argument onRefresh, not the onRefresh(RefreshLayout)
                // overload defined below.
                DuoluuDiscountFragment.this.onRefresh();
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                // The page number is advanced before the request so that it asks for the next
                // page; e.g. after a refresh it goes from 0 to 1.
                mCurPageNum++;
                DuoluuDiscountFragment.this.onLoadMore(mCurPageNum, mPageSize);
            }
        });
        onInitEmptyView(view);
    }

    private void initList(View v) {
        mRecyclerView = v.findViewById(R.id.rv_duoluu_discount);
        mRecyclerView.setLayoutManager(LayoutManagerFactory.getInstance().createLayoutManager(getActivity()));

        mAdapter = new DiscountProductAdapter(getActivity(),this, mPageFrom) {
        };
        mRecyclerView.setAdapter(mAdapter);
        // The footer built here shows the "no more" state at the bottom of the list.
        mAdapter.setLoadMoreFooterView(AppSdk.createLoadMoreFooterWithNoMore(getActivity()));
        mAdapter.setOnClickPresenter(this);
        mExposureHelper = new ExposureTracker2(mRecyclerView, mAdapter, mRefreshLayout);
        // Only product rows are reported; the duration is the milliseconds since the row's
        // saveTime, sent along with its pageType and position.
        mExposureHelper.setListener((viewModel -> {
            if (viewModel instanceof DiscountGoodViewModel) {
                DiscountGoodViewModel vm = (DiscountGoodViewModel) viewModel;
                AppSdk.reportOrganizationExposure(String.valueOf(vm.product.getProductId()), StatisticsTypeEnum.PRODUCT.code,
                        System.currentTimeMillis() - viewModel.saveTime, vm.product.pageType, viewModel.exposureIndex);
            }
        }));
    }

    @Override
    public void onInitEmptyView(View view) {
        mEmptyView = view.findViewById(R.id.ll_empty_view);
        TextView textView = mEmptyView.findViewById(R.id.tv_empty);
        textView.setText(R.string.not_product_data);
    }

    @Override
    public void reLoadData() {
        // Both reload and retry start again from the first page.
        loadData();
    }

    @Override
    public void onRetryLoad() {
        loadData();
    }

    private void loadData() {
        // Resetting to 0 makes this request the first page and lets the success branch restart
        // exposure tracking.
        mCurPageNum = 0;
        Map<String, Object> dataMap = new ArrayMap<>();
        dataMap.put("shopId", mDoluNm != null ? mDoluNm.getId() : -1);
        dataMap.put("shopType", MaltClientEnum.DOOLUU.name);
        dataMap.put("pageNo", mCurPageNum);
        dataMap.put("pageSize", mPageSize);
        // The "my" entry type sends no sortType.
        if (!FROM_TYPE_MY.equals(mPageFrom)) {
            dataMap.put("sortType", "UP_SORT");
        }
        onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class).getDooluuProducts(RequestParams.toRequestBody(dataMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ProductInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<ProductInfo> result) {
                        // A non-null model, a success code and a non-empty list are all required;
                        // anything else shows the empty view, which also clears the adapter.
                        if (result != null && result.model != null && result.isSuccessCode() && !MediaUtils.isListEmpty(result.model.getList())) {
                            // Clearing and adding pass false so that the adapter is notified once,
                            // after the whole batch.
                            mAdapter.clear(false);
                            List<ProductMO> data = result.model.getList();
                            for (ProductMO bd : data) {
                                mAdapter.add(new DiscountGoodViewModel(bd, result.model.isPermission()), false);
                            }
                            hideEmptyView();
                            // E.g. 15 items is below the page size of 20, so a footer row is added
                            // and load-more is switched off; posting to the RecyclerView runs this
                            // on a later main-thread message.
                            if (data.size() < mPageSize) {
                                mRecyclerView.post(() -> {
                                    mAdapter.add(new FooterViewModel(), true);
                                    mRefreshLayout.setEnableLoadMore(false);
                                    mAdapter.notifyDataSetChanged();
                                });
                            } else {
                                //代表有更多数据
                                mRefreshLayout.setEnableLoadMore(true);
                                mAdapter.notifyDataSetChanged();
                            }

                            // After loadData's reset this is the first page, so exposure tracking
                            // is restarted: the rows replaced are reported and forgotten, and the
                            // items now visible are tracked in their places.
                            if (mCurPageNum == 0) {
                                mExposureHelper.onUnregister();
                                mExposureHelper.getExposedItems().clear();
                                mExposureHelper.reportVisibleExposure();
                            }

                            // Ends the refresh or load indicator on both the data and the empty
                            // branch.
                            onRefreshComplete();
                        } else {
                            showEmptyView();
                            onRefreshComplete();
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        // A network failure shows the error text and the empty view.
                        ToastHelper.showText(getActivity(), error.getLocalizedMessage());
                        showEmptyView();
                        onRefreshComplete();
                    }
                }));
    }

    private void hideEmptyView() {
        mEmptyView.setVisibility(View.GONE);
        mRecyclerView.setVisibility(View.VISIBLE);
    }

    private void showEmptyView() {
        // Clears the adapter, so rows from an earlier load do not stay behind the empty view.
        mAdapter.clear();
        mEmptyView.setVisibility(View.VISIBLE);
        mRecyclerView.setVisibility(View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadMoreData(int page) {
        // Builds the same request as loadData, with only the page number differing.
        Map<String, Object> dataMap = new ArrayMap<>();
        dataMap.put("shopId", mDoluNm != null ? mDoluNm.getId() : -1);
        dataMap.put("shopType", MaltClientEnum.DOOLUU.name);
        dataMap.put("pageNo", mCurPageNum);
        dataMap.put("pageSize", mPageSize);
        if (!FROM_TYPE_MY.equals(mPageFrom)) {
            dataMap.put("sortType", "UP_SORT");
        }

        onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class).getDooluuProducts(RequestParams.toRequestBody(dataMap))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ProductInfo>>() {
                    @Override
                    public void onSuccess(CommonResult<ProductInfo> result) {
                        // Unlike loadData, an empty list is not treated as a failure; it goes to
                        // checkLoadMoreStatus like a short page.
                        if (result != null && result.isSuccessCode() && result.model != null) {
                            List<ProductMO> data = result.model.getList();
                            if (data != null && data.size() > 0) {
                                for (ProductMO bd : data) {
                                    // Rows are appended without notifying, and notification or
                                    // checkLoadMoreStatus follows once for the batch.
                                    mAdapter.add(new DiscountGoodViewModel(bd, result.model.isPermission()), false);
                                }
                                if (data.size() < mPageSize) {
                                    mRecyclerView.post(() -> {
                                        checkLoadMoreStatus(null);
                                    });
                                } else {
                                    mAdapter.notifyDataSetChanged();
                                }
                            } else {
                                mRecyclerView.post(() -> {
                                    checkLoadMoreStatus(null);
                                });
                            }
                        } else {
                            // A refused response steps the page back, so the next load-more asks
                            // for the same page again; e.g. page 3 fails, the field goes back to
                            // 2, and the next scroll asks for 3 again.
                            mCurPageNum--;
                            mAdapter.notifyDataSetChanged();
                        }
                        // Ends the indicator after every success branch.
                        onRefreshComplete();
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastHelper.showText(getActivity(), error.getLocalizedMessage());
                        // Same rollback on a network failure; no rows were added, so there is
                        // nothing to notify.
                        mCurPageNum--;
                        onRefreshComplete();
                    }
                }));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void onClick(View view, BaseViewModel viewModel) {
        // Quick repeated taps are ignored, so a row opens only one page.
        if (DoubleUtils.isFastDoubleClick()) {
            return;
        }
        if (viewModel instanceof DiscountGoodViewModel) {
            DiscountGoodViewModel vm = (DiscountGoodViewModel) viewModel;
            if (vm.product == null) {
                ToastUtils.showToastById(getActivity(), R.string.app_error_data_miss);
                return;
            }
            // The row container and the buy button both navigate; other view ids do nothing.
            switch (view.getId()) {
                case R.id.rl_container:
                case R.id.tv_buy://立即下单
                    // A product scheme takes priority; without one, the detail page opens by
                    // product id and pageType.
                    if (!TextUtils.isEmpty(vm.product.getScheme())) {
                        RouteUtils.openUrl(getContext(), vm.product.getScheme());
                    } else {
                        RouteNavigator.openCommodityDetail(getContext(), String.valueOf(vm.product.getProductId()), vm.product.pageType);
                    }
                    // The click is reported in both navigation branches.
                    AppSdk.reportOrganizationClick(String.valueOf(vm.product.getProductId()), StatisticsTypeEnum.PRODUCT.code, vm.product.pageType);
                    break;
                default:
            }
        }
    }

    @Override
    public void onUserVisible(boolean isVisible) {
        super.onUserVisible(isVisible);
        Logger2.debug(TAG, "onUserVisible=" + isVisible);
        // On becoming visible, the record of exposed items is cleared so that rows on screen are
        // reported again before tracking resumes; on hiding, tracking stops.
        if (isVisible) {
            mExposureHelper.getExposedItems().clear();
            mExposureHelper.reportVisibleExposure();
            onExposureRegister();
        } else {
            onExposureUnRegister();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger2.debug(TAG, "onPause");
        // Pause and resume stop and restart exposure tracking, as visibility changes do.
        onExposureUnRegister();
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger2.debug(TAG, "onResume");
        onExposureRegister();
    }

    private void onExposureRegister() {
        if (mExposureHelper != null) {
            mExposureHelper.onRegister();
        }
    }

    private void onExposureUnRegister() {
        if (mExposureHelper != null) {
            mExposureHelper.onUnregister();
        }
    }


    //显示商品选购dialog
    private void showOrderDialog(ProductMO product, DoluNmShopMO shop, SkuDetailMO sku) {
        if (null == mProductOrderDialog) {
            mProductOrderDialog = new ProductOrderDialog(getActivity());
        }
        mProductOrderDialog.showProduct(product, sku, shop);
    }

    //显示门店选择dialog
    private void showShopListDialog(List<DoluNmShopMO> shopList, ProductMO product, SkuDetailMO skuDetail) {
        if (null == mSelectShopDialog) {
            mSelectShopDialog = new ShopSelectDialog(this);
            mSelectShopDialog.setOnChooseListener(shop -> showOrderDialog(product, shop, skuDetail));
        }
        mSelectShopDialog.showShops(shopList, mDoluNm);
    }

    //按商品查询门店和规格
    private void getShopListByProduct(ProductMO product) {
        if (product != null && getActivity() != null) {
            showLoading();
            Map<String, Object> map = new ArrayMap<>();
            // With no shop, dooluuId falls back to an empty string here, not -1 as in the other
            // requests.
            map.put("dooluuId", mDoluNm != null ? mDoluNm.getId() : "");
            map.put("productId", product.getProductId());
            // The longitude and latitude come from the location cached by H5CacheUtil.
            map.put("lng", H5CacheUtil.getLocation().getLongitude());
            map.put("lat", H5CacheUtil.getLocation().getLatitude());
            onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class).getShopListAndSku(map)
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResult<ShopListAndSkuMO>>() {
                        @Override
                        public void onSuccess(CommonResult<ShopListAndSkuMO> result) {
                            dismissLoading();
                            // At least one shop and a first SKU with a non-empty spec list are
                            // needed; one shop opens the order dialog directly, and more than one
                            // opens the shop picker, whose choice opens the order dialog with that
                            // first SKU.
                            if (result != null && result.isSuccessCode() && result.model != null && !MediaUtils.isListEmpty(result.model.getShops())) {
                                if (!MediaUtils.isListEmpty(result.model.getSkus()) && !MediaUtils.isListEmpty(result.model.getSkus().get(0).getSkuSpecsList())) {
                                    if (result.model.getShops().size() == 1) {
                                        showOrderDialog(product, result.model.getShops().get(0), result.model.getSkus().get(0));
                                    } else {
                                        showShopListDialog(result.model.getShops(), product, result.model.getSkus().get(0));
                                    }
                                } else {
                                    ToastHelper.showText(getActivity(), "暂无商品信息");
                                }
                            } else {
                                ToastHelper.showText(getActivity(), "暂无门店信息");
                            }
                        }

                        @Override
                        public void onFailure(Throwable error) {
                            dismissLoading();
                            ToastHelper.showText(getActivity(), error.getLocalizedMessage());
                        }
                    }));
        } else {
            // Without a product or an attached activity, only an error toast is shown.
            ToastHelper.showTextRes(getActivity(), R.string.app_error_data_miss);
        }
    }

    /**
     * 创建一个商家自定义置顶弹窗布局
     */
    @Override
    public void shopSetTop(View view, ImageView arrowView, ProductMO product) {
        // No popup is shown for a null product.
        if (product == null) return;
        Logger2.info(TAG, "shopSetTop……");
        View popView = LayoutInflater.from(getActivity()).inflate(R.layout.popup_water_falls_item_set_top_layout, null);
        LinearLayout linearLayout = popView.findViewById(R.id.ll_wf_set_top_layout);
        TextView tvSetTop = popView.findViewById(R.id.tv_wf_set_top);
        View viewSetTopEmpty = popView.findViewById(R.id.view_wf_set_top_empty_layout);
        viewSetTopEmpty.setVisibility(View.INVISIBLE);
        ViewGroup.LayoutParams layoutParams = linearLayout.getLayoutParams();
        // The clickable row is fixed at 44dp high.
        layoutParams.height = DensityUtils.dp2px(getActivity(), 44.0f);
        // Sort "1" means the product is already pinned, so the row offers unpinning; "0" offers
        // pinning. Any other value leaves the text as laid out and isSetTop as it was from the
        // previous call.
        if ("1".equals(product.getSort())) { // 已置顶
            tvSetTop.setText("取消置顶");
            isSetTop = false;
        } else if ("0".equals(product.getSort())) {
            tvSetTop.setText("置顶推荐");
            isSetTop = true;
        }

        // The width is the screen width minus 16dp on each side; e.g. a 1080px screen at density 3
        // gives 1080 - 96 = 984px. The last argument makes the popup focusable.
        PopupWindow popupWindow = new PopupWindow(popView, ScreenUtils2.getScreenWidth(getActivity()) - ScreenUtils2.dp2px(getActivity(), 16) * 2, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(popView);
        // The popup closes first, then the request is sent with the flag chosen when it opened.
        linearLayout.setOnClickListener(v -> {
            popupWindow.dismiss();
            setShopTop(product, isSetTop);
        });
        popupWindow.showAsDropDown(view);
        // Whenever the popup closes, the row's arrow is reset to the down arrow.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Logger2.info("setOnDismissListener", "onDismiss……");
                arrowView.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.ic_arrow_set_top_down));
            }
        });
        // A press outside the content bounds, or an ACTION_OUTSIDE event, closes the popup and
        // consumes the event; all other touches go to the content view.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int x = (int) event.getX();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_DOWN
                        && (x < 0 || x >= v.getWidth() || y < 0 || y >= v.getHeight())) {
                    popupWindow.dismiss();
                    return true;
                } else if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return v.onTouchEvent(event);
            }
        });
    }

    /**
     * operateType is "UP" when topFlag is true and "DOWN" otherwise.
     */
    private void setShopTop(ProductMO product, boolean topFlag) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("productId", product.getProductId());
        params.put("shopId", mDoluNm != null ? mDoluNm.getId() : -1);
        params.put("shopType", MaltClientEnum.DOOLUU.name);
        params.put("operateType", topFlag ? "UP" : "DOWN");
        onLifecycle(RetrofitClient.getInstance().create(DooluuProductApi.class).setProductTop(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {
                    @Override
                    public void onSuccess(CommonResult result) {
                        if (result.isSuccessCode()) {
                            ToastHelper.showText(getActivity(), "成功" + (topFlag ? "置顶推荐" : "取消置顶"));
                            // After a successful change, the first page is fetched again so the
                            // new order shows.
                            loadData();
                        } else {
                            // A refused request shows the server's message, if it sent one.
                            if (!TextUtils.isEmpty(result.msgInfo)) {
                                ToastHelper.showText(getActivity(), result.msgInfo);
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable error) {
                        ToastHelper.showText(getContext(), (topFlag ? "置顶推荐" : "取消置顶") + "失败，请稍后再试~");
                    }
                })
        );
    }
}
