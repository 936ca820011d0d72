/*
 * Dialog pinned to the bottom of the screen that lists print orders for one growth album, with the
 * order count in the title and an order-again button. newInstance stores the orders and the
 * GrowAlbumMO in the arguments. doInitView wires the buttons and caps the list height, and
 * doInitData restores both values, binds the adapter and handles row taps. A tapped order with a
 * prompt is reported to the OrderSelectListener, while an order without a prompt opens a print
 * preview web page through ARouter.
 */
package com.ixderia.growth_book.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.api.model.GrowAlbumMO;
import com.lornelio.malt.api.model.growth.GrowthOrderMo;
import com.lornelio.malt.biz.base.BaseDialogFragment;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.support.library.BaseWeActivity;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.adapter.SelectPrintOrderAdapter;
import com.ixderia.growth_book.util.GrowthBookRouter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * @Description 选择打印订单列表
 */
public class SelectPrintOrderDialog extends BaseDialogFragment {
    private BaseWeActivity mActivity;
    private List<GrowthOrderMo> mList = new ArrayList<>();
    private SelectPrintOrderAdapter mPrintOrderAdapter;

    private TextView mTvTitle;
    private ImageView mIvClose;
    private TextView mTvAgain;
    private MaxHeightRecyclerView mRv;
    /**
     * Optional; when it is null, a tap on an order that has a prompt only closes the dialog.
     */
    public OrderSelectListener mDialogItemClick;
    private static final String DATALIST = "data";
    private static final String GROWALBUMMO ="growalbummo";
    /**
     * Restored from the arguments in doInitData; both the order-again button and the preview URL
     * need it.
     */
    private GrowAlbumMO growAlbumMO ;

    public void setDialogItemClick(OrderSelectListener dialogItemClick) {
        mDialogItemClick = dialogItemClick;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof BaseWeActivity) {
            mActivity = (BaseWeActivity) context;
        }
    }

    @Override
    public int thisLayout() {
        return R.layout.dialog_select_print_order;
    }

    @Override
    public void doInitView() {
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams lp = getDialog().getWindow().getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
              // The window spans the full width and is only as tall as its content, and the list
              // inside it is capped at 400dp below.
              lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
            getDialog().getWindow().setAttributes(lp);
        }
        mTvTitle = fv(R.id.tv_title);
        mIvClose = fv(R.id.iv_close);
        mTvAgain = fv(R.id.tv_order_again);
        mIvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // The order-again button closes the dialog and opens the album web view for growAlbumMO,
        // which doInitData must already have set.
        mTvAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                GrowthBookRouter.openAlbumWebView(mActivity,growAlbumMO);

            }
        });
        mRv = fv(R.id.rv);
        // Caps the list at 400dp so the dialog stays bounded however many orders there are.
        mRv.setMaxHeight(DensityUtils.dp2px(mActivity,400.0F));

    }

    @Override
    public void doInitData() {
        if (getArguments() == null) return;
        mList = (List<GrowthOrderMo>) getArguments().getSerializable(DATALIST);
        growAlbumMO = (GrowAlbumMO) getArguments().getSerializable(GROWALBUMMO);
        mPrintOrderAdapter = new SelectPrintOrderAdapter(mActivity, R.layout.item_select_print_order, mList);
        mPrintOrderAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                dismiss();
                // position indexes mList, the same list the adapter was built from, so the tapped
                // row and the order match.
                GrowthOrderMo growthOrderMo = mList.get(position);
                // A non-empty prompt hands the order to the listener; an empty or null prompt goes
                // straight to the print preview.
                if(!TextUtils.isEmpty(growthOrderMo.getPrompt())){
                    if (mDialogItemClick != null){
                        mDialogItemClick.onOrderSelected(growthOrderMo);
                    }
                }else{
                    // The preview URL joins the mobile base URL with the album's spuId and
                    // growthAlbumId, the order number and action=print as query parameters.
                    ARouter.getInstance().build("/ixderia/webView/")
                            .withSerializable("webUrl", ApiUrls.getMobileUrl() + "/album/preview?spuId="+growAlbumMO.spuId+"&albumId="+growAlbumMO.growthAlbumId+"&orderNo=" +growthOrderMo.getOrderNo()+"&action=print")
                            .navigation(mActivity);
                }

            }
        });
        mRv.setLayoutManager(new LinearLayoutManager(mActivity));
        mRv.setAdapter(mPrintOrderAdapter);
        // Locale.CHINA fixes how the digits are formatted; three orders show the count as (3).
        mTvTitle.setText(String.format(Locale.CHINA, "选择你要打印的订单(%d)", mList.size()));
    }

    public static SelectPrintOrderDialog newInstance(List<GrowthOrderMo> list,GrowAlbumMO growAlbumMO) {
        Bundle bundle = new Bundle();
        // Both values go into the Bundle as Serializable, so the list must be a Serializable
        // implementation such as ArrayList or the cast throws.
        bundle.putSerializable(DATALIST, (Serializable) list);
        bundle.putSerializable(GROWALBUMMO, growAlbumMO);
        SelectPrintOrderDialog fragment = new SelectPrintOrderDialog();
        fragment.setArguments(bundle);
        return fragment;
    }

    public interface OrderSelectListener {
        void onOrderSelected(GrowthOrderMo order);
    }
}
