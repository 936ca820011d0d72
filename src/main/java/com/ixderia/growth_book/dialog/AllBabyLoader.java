/*
 * Fetches the babies of one grade as soon as it is constructed and, when the server returns a
 * list, shows an AddAllBabyGrowthBookDialog with them and passes it the BabyLoadCallback. A
 * loading dialog covers the request and is closed on both success and failure. The callback field
 * is read only when the response arrives, so setCallBack can still be called after the
 * constructor.
 */
package com.ixderia.growth_book.dialog;

import android.util.ArrayMap;

import com.dahuo.sunflower.view.loading.LoadingDialog;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.service.GrowthAlbumApi2;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeActivity;

import java.util.List;

public class AllBabyLoader {
    /**
     * Read in onSuccess, not at construction; if it is still null when the response arrives, the
     * dialog is given null.
     */
    private BabyLoadCallback callBack;

    public void setCallBack(BabyLoadCallback callBack) {
        this.callBack = callBack;
    }

    private BaseWeActivity activity;
    private String gradeId;

    public AllBabyLoader(BaseWeActivity activity, String gradeId) {
        this.activity = activity;
        this.gradeId = gradeId;
        requestBabies();
    }

    private void requestBabies() {
        showLoading();
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("gradeId", gradeId);
        // The grade id goes as a plain parameter map rather than a request body, and the
        // subscription is handed to the activity's onLifecycle.
        activity.onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class).listCloudGradeBabyAlbum(params)
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<BabyMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<BabyMO>> model) {
                        // A null result or a null list shows no dialog; the loading dialog is
                        // still dismissed below.
                        if (model != null && model.model != null) {
                            AddAllBabyGrowthBookDialog dialog = AddAllBabyGrowthBookDialog.newInstance(model.model);
                            dialog.show(activity.getSupportFragmentManager(), "babyDialog");
                            dialog.setCallBack(callBack);
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissLoading();
                    }
                }));
    }


    protected LoadingDialog loadingDialog;

    /**
     * Errors from close are ignored and the field is cleared in finally, so the next showLoading
     * builds a new dialog.
     */
    protected void dismissLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.close();
            }
        } catch (Exception e) {

        } finally {
            loadingDialog = null;
        }
    }

    protected void showLoading() {
        // Nothing is shown for a finishing or destroyed activity; if showing throws, the field is
        // cleared so dismissLoading has nothing to close.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            try {
                if (loadingDialog == null) {
                    loadingDialog = new LoadingDialog(activity);
                }
                loadingDialog.show(300);
            } catch (Exception e) {
                loadingDialog = null;
            }
        }
    }

    /**
     * Handed to the dialog built in requestBabies; nothing in this class calls these methods
     * itself.
     */
    public interface BabyLoadCallback {
        public void onSelected(List<Long> babies);

        public void onCancel();
    }
}
