/*
 * Shows a bottom-sheet list of live-stream products and passes a tapped product to the IM service,
 * the buy listener, or both. The two constructors that take a live id build the views and then
 * request the products for that id. The sheet is shown only when a successful response arrives.
 * The list constructor takes a ready list and shows it at once. The fetched response is kept in a
 * field that the item click handler reads later; when no response exists, the handler uses the
 * passed-in list instead.
 */
package com.lornelio.malt.live_biz.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.api.feed.MaltApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.ProductMO;
import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.view.adapter.ProductAdapter;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.iprovider.ImClientService;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.utils.CommonUtils;
import com.lornelio.malt.ui.video.view.FixedBottomSheetDialog;

import java.util.List;
import java.util.Map;

public class LiveProductDialog implements View.OnClickListener {

    private ProductAdapter adapter;
    private View emptyView;
    private FixedBottomSheetDialog dialog;
    private View dialogView;
    RecyclerView productList;
    private String liveId;
    private Context context;
    /**
     * Holds the last response from loadProducts and is null until a request finishes. The click
     * handler uses its model in preference to products.
     */
    private CommonResult<List<ProductMO>> result;
    private TextView countText;
    private OnBuyProductListener listener;
    /**
     * Set only by the list constructor; the click handler uses it when no fetched result exists.
     */
    private List<ProductMO> products;
    /**
     * When true, three things change: the adapter is built in shelf mode, the count label uses the
     * on-shelf wording, and clicks that carry a message id skip sending the product over IM. The
     * constructor without this argument leaves it false.
     */
    private boolean onShelf;
    ImClientService imClientService;

    /**
     * 是否是上架的观众看到的商品
     *
     * @param onShelf 是否上架
     */
    public LiveProductDialog(Context context, String liveId, boolean onShelf, OnBuyProductListener listener) {
        this.context = context;
        this.liveId = liveId;
        this.onShelf = onShelf;
        this.listener = listener;
        initViews();
        initData();
    }

    public LiveProductDialog(Context context, String liveId, OnBuyProductListener listener) {
        this.context = context;
        this.liveId = liveId;
        this.listener = listener;
        initViews();
        initData();
    }

    /**
     * Displays a given list without any request. On a null or empty list it returns before
     * building views, so dialog stays null and show() and dismiss() do nothing. No listener is set
     * here, so clicks on these rows only reach the IM service.
     */
    public LiveProductDialog(Context context, List<ProductMO> productList) {
        this.context = context;
        if (productList == null || productList.size() == 0) {
            return;
        }
        this.products = productList;
        initViews();
        countText.setText("全部商品（" + productList.size() + "）");
        adapter.setNewData(productList);
        show();
    }

    private void initData() {
        loadProducts();
    }

    @SuppressLint("WrongConstant")
    private void initViews() {
        ARouter.getInstance().inject(this);
        imClientService = ARouter.getInstance().navigation(ImClientService.class);
        // Fixed 400dp by 400dp size handed to the bottom sheet.
        int width = DensityUtils.dpToPx(context, 400);
        int height = DensityUtils.dpToPx(context, 400);
        dialog = new FixedBottomSheetDialog(context, width, height, R.style.dialog_common_theme);
        dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_product_list, null);
        productList = dialogView.findViewById(R.id.swipe_target);
        countText = dialogView.findViewById(R.id.tv_product_num);
        dialogView.findViewById(R.id.iv_choose).setOnClickListener(this);

        // Inflated once and attached to the adapter only when a loaded response has no products.
        emptyView = LayoutInflater.from(context).inflate(R.layout.error_blank_view, null);
        ((TextView) (emptyView.findViewById(R.id.tv_hint))).setText("暂无商品");

        dialog.setContentView(dialogView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // The adapter starts with no data; rows arrive through setNewData from the load callback
        // or the list constructor. It reads onShelf, which every constructor that sets it assigns
        // before calling initViews.
        adapter = new ProductAdapter(context, R.layout.item_product_list, null, onShelf);
        adapter.setOnItemClickListener(new ProductAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, String messageId) {
                // A loaded result takes priority. With a message id, the buy listener is told and,
                // unless onShelf, the product is also sent over IM; with an empty id the product
                // is only sent. Without a result the passed-in list is used, and with neither a
                // toast is shown. The position indexes whichever list is in use.
                if (result != null && result.model != null) {
                    if (!TextUtils.isEmpty(messageId)) {
                        if (listener != null) {
                            listener.onBuyProductSuccess(result.model.get(position));
                        }
                        //观众不用发送消息
                        if (!onShelf) {
                            imClientService.sendProduct(context, result.model.get(position), messageId);
                        }
                    } else {
                        imClientService.sendProduct(context, result.model.get(position), messageId);
                    }
                } else {
                    if (products != null && products.size() > 0) {
                        imClientService.sendProduct(context, products.get(position), messageId);

                    } else {
                        ToastUtils.showDeduped(context, "数据异常~");
                    }
                }

            }
        });
        productList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // While the user drags, each scroll event cancels and re-posts a 20 ms timer. If no
            // scroll event comes for 20 ms, the timer resets the state and feeds the list an
            // ACTION_CANCEL, which ends the drag. Example: events at 0, 10 and 15 ms leave one
            // timer, due at 35 ms.
            Handler handler = new Handler();
            Runnable hideTouchRunnable = new Runnable() {
                @Override
                public void run() {
                    scrollState = -1;
                    MotionEvent cancelEvent = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock
                            .uptimeMillis(), MotionEvent.ACTION_CANCEL, 0, 0, 0);
                    productList.dispatchTouchEvent(cancelEvent);
                }
            };
            // Starts at -1, which matches none of RecyclerView's scroll states, so no timer is
            // posted until onScrollStateChanged reports dragging.
            int scrollState = -1;

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                handler.removeCallbacks(hideTouchRunnable);
                if (scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    handler.postDelayed(hideTouchRunnable, 20);
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                scrollState = newState;
            }
        });
        productList.setLayoutManager(new LinearLayoutManager(context));
        productList.setAdapter(adapter);
    }

    private void loadProducts() {
        // The request parameters carry only the live id.
        Map<String, Object> map = new ArrayMap<>();
        map.put("liveId", liveId);
        RxSchedulers.execute(new BackgroundTask() {

            @Override
            public void onTask() throws Exception {
                //网络请求
                result = MaltApi.getProducts(map);
            }

            @Override
            public void onDone() {
                // A null or failed response shows the server message or a generic toast, then
                // returns without showing the sheet.
                if (result == null || !result.isSuccessCode()) {
                    if (result != null) {
                        ToastUtils.showDeduped(context, result.msgInfo);
                    } else {
                        ToastUtils.showDeduped(context, "数据加载失败~");
                    }
                    return;
                }
                // An empty list shows the blank view and a zero count. Otherwise the count is the
                // product count: three products with onShelf false give "全部商品(3)".
                if (CommonUtils.isListEmpty(result.model) || result.model.size() <= 0) {
                    countText.setText((onShelf ? "全部已上架商品" : "全部商品") + " (0)");
                    adapter.setEmptyView(emptyView);
                } else {
                    countText.setText((onShelf ? "全部已上架商品" : "全部商品") + "(" + result.model.size() + ")");
                    adapter.setNewData(result.model);
                }
                show();

            }

            // Errors are ignored here, so the sheet simply never appears.
            @Override
            public void onError(Throwable e) {
            }
        });

    }

    /**
     * These checks fail only when the list constructor got no products or after dismiss() cleared
     * the dialog.
     */
    public void show() {
        if (dialog != null && dialogView != null) {
            dialog.show();
        }
    }

    /**
     * Nulls the dialog afterwards, so this instance can't be shown again and a second call does
     * nothing.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close icon is wired to this listener.
        if (v.getId() == R.id.iv_choose) {
            dismiss();
        }
    }

    public interface OnBuyProductListener {
        void onBuyProductSuccess(ProductMO productMO);

    }

}
