/*
 * Fetches the print orders of a growth album and then sends the user either to the album web view
 * or to an order picker, whose choice opens a print prompt. fetchPrintOrders shows a loading
 * dialog, posts the album and spu ids, and ties the subscription to the activity's lifecycle. A
 * success with no orders opens the web view, and a success with orders opens
 * SelectPrintOrderDialog. A failure code either goes to ErrorCodeHandler or is shown by the
 * activity. One loadingDialog field serves every call on an instance.
 */
package com.ixderia.growth_book.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.dahuo.sunflower.view.loading.LoadingDialog;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GrowAlbumMO;
import com.lornelio.malt.api.model.growth.GrowthOrderMo;
import com.lornelio.malt.api.service.GrowthAlbumApi2;
import com.lornelio.malt.biz.config.ApiUrls;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.growth_book.R;
import com.ixderia.growth_book.util.GrowthBookRouter;

import java.util.List;
import java.util.Map;

public class PrintOrderController {
    /**
     * One dialog per controller. A second fetch before the first finishes reuses it, and whichever
     * callback runs first closes it.
     */
    protected LoadingDialog loadingDialog;

    public void fetchPrintOrders(BaseEnjoyActivity activity, GrowAlbumMO albumMO, boolean showHead) {
        // A null album returns before any loading dialog is shown, so there is nothing to close.
        if (albumMO == null) {
            return;
        }
        showLoading(activity);

        Map<String, Object> params = new ArrayMap<>();
        params.put("growthAlbumId", albumMO.growthAlbumId);
        params.put("spuId", albumMO.spuId);
        activity.onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class).queryGrowthOrders(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<GrowthOrderMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<GrowthOrderMo>> result) {
                        if (result != null && result.isSuccessCode()) {
                            // A null model and an empty list both lead straight to the album web
                            // view.
                            if (result.model == null) {
                                GrowthBookRouter.openAlbumWebView(activity, albumMO);
                            } else if (result.model.size() > 0) {
                                SelectPrintOrderDialog dialog = SelectPrintOrderDialog.newInstance(result.model, albumMO);
                                dialog.setDialogItemClick(new SelectPrintOrderDialog.OrderSelectListener() {
                                    @Override
                                    public void onOrderSelected(GrowthOrderMo growthOrderMo) {
                                        // The selected order's prompt text becomes the body of the
                                        // print dialog.
                                        showPrintDialog(activity, showHead, albumMO, growthOrderMo.getPrompt());
                                    }
                                });
                                dialog.show(activity.getSupportFragmentManager(), "printOrderDialog");
                            } else {
                                GrowthBookRouter.openAlbumWebView(activity, albumMO);
                            }
                        } else if (result != null) {
                            // This message code is handed to ErrorCodeHandler instead of the
                            // activity's generic error display.
                            if (TextUtils.equals(result.msgCode, "09010101")) {
                                ErrorCodeHandler.handle(activity);
                            } else if (!result.isSuccessCode()) {
                                activity.showErrorMessage(result);
                            }
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Errors show the throwable's localized message as a deduplicated toast
                        // before the loading dialog closes.
                        ToastUtils.showDeduped(activity, e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));

    }

    /**
     * hasHead decides whether confirming opens the album preview page; without it, both buttons
     * only close the dialog.
     */
    private void showPrintDialog(BaseEnjoyActivity activity, boolean hasHead, GrowAlbumMO albumMO, String prompt) {
        CenterDialog centerDialog =
                new CenterDialog(activity).setContentColor(activity.getResources().getColor(R.color.color_333333))
                        .setRightButtonColor(activity.getResources().getColor(R.color.color_fc5855));
        centerDialog.getDialog().setCanceledOnTouchOutside(true);
        centerDialog.showTwoButtonDialog("打印提示", prompt, "取消", "去修改");
        centerDialog.setCallback(new CenterDialog.ClickCallback() {
            @Override
            public void onClick(int which) {

                // 1 is the confirm button
                switch (which) {
                    case 1:
                        if (hasHead) {
                            // saleType is "preSale" for a pre-sale album and an empty string
                            // otherwise, and it is the last argument to getAlbumPreviewUrl. The
                            // numeric ids are turned into strings by concatenating them with "".
                            String saleType = albumMO.preSale ? "preSale" : "";
                            RouteUtils.openWebPage(activity,
                                    ApiUrls.getAlbumPreviewUrl(albumMO.growthAlbumId + "", albumMO.babyId + "", albumMO.gradeId + "",albumMO.spuId, saleType));
                        }
                        break;
                    default:
                        break;
                }
                // Runs after every button, so any click closes the dialog, whether or not a page
                // was opened.
                centerDialog.dismiss();
            }
        });
    }


    protected void dismissLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.close();
            }
        } catch (Exception ignored) {
        } finally {
            loadingDialog = null;
        }
    }

    protected void showLoading(Activity activity) {
        // A missing, finishing or destroyed activity gets no dialog, which leaves the field null
        // for dismissLoading.
        if (activity == null || activity.isFinishing()|| activity.isDestroyed()) {
            return;
        }
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(activity);
            }
            loadingDialog.show(300L);
        } catch (Exception ignored) {
            loadingDialog = null;
        }
    }
}
