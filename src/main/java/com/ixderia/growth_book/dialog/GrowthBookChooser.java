/*
 * Takes a key and a type, asks the server for the matching growth albums and opens a picker dialog
 * with the result. For type "baby" the key is sent as babyId and the returned grade albums go to
 * SelectCloudGradeGrowthBookDialog. For type "grade" the key is sent as gradeId and the returned
 * baby albums go to SelectBabyGrowthBookDialog. Any other type does nothing. The TextCallback from
 * setCallBack is handed to whichever dialog opens, and it is read when the response arrives rather
 * than at construction.
 */
package com.ixderia.growth_book.dialog;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.dahuo.sunflower.view.loading.LoadingDialog;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.growth.SelectGradeGrowthMo;
import com.lornelio.malt.api.service.GrowthAlbumApi2;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeActivity;
import com.ixderia.callback.TextCallback;

import java.util.List;

public class GrowthBookChooser {
    private BaseWeActivity activity;
    /**
     * Holds either a baby id or a grade id, depending on the type given to the constructor.
     */
    private String key;
    private TextCallback callBack;

    public void setCallBack(TextCallback callBack) {
        this.callBack = callBack;
    }

    /**
     * The request starts inside the constructor. TextUtils.equals makes the type match exact and
     * case-sensitive, and it also accepts a null type, which matches neither branch.
     */
    public GrowthBookChooser(BaseWeActivity activity, String key, String type) {
        this.activity = activity;
        this.key = key;
        if (TextUtils.equals(type, "baby")) {
            loadGradesByBaby();
        } else if (TextUtils.equals(type, "grade")) {
            loadBabiesByGrade();
        }
    }

    private void loadBabiesByGrade() {
        showLoading();
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("gradeId", key);
        // The parameters are sent as a request body built by RequestParams.toRequestBody, not as a
        // plain map.
        activity.onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class).listGradeBabyAlbums(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<BabyMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<BabyMO>> model) {
                        // A response marked unsuccessful, or one without a list, opens no dialog;
                        // the loading dialog is closed either way.
                        if (model.success && model.model != null) {
                            SelectBabyGrowthBookDialog dialog = SelectBabyGrowthBookDialog.newInstance(model.model);
                            dialog.show(activity.getSupportFragmentManager(), "babyDialog");
                            dialog.setCloudSelectClick(callBack);
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissLoading();
                    }
                }));
    }

    private void loadGradesByBaby() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        params.put("babyId", key);
        showLoading();
        activity.onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class).listBabyGradeAlbums(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<SelectGradeGrowthMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<SelectGradeGrowthMo>> model) {
                        if (model.success && model.model != null) {
                            SelectCloudGradeGrowthBookDialog dialog = SelectCloudGradeGrowthBookDialog.newInstance(model.model);
                            dialog.setCloudSelectClick(callBack);
                            dialog.show(activity.getSupportFragmentManager(), "gradeDialog");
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
     * Errors from close are ignored and the field is always cleared, so a later showLoading starts
     * with a new dialog.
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
        // Skipped for a finishing or destroyed activity; if showing fails, the field is cleared.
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
}
