/*
 * Fetches the grade list for a school and hands the chosen grade to a TextCallback. Construction
 * shows a loading dialog and starts the request at once. It picks the 4C or the regular grade-list
 * endpoint by LibAppUtil.isMalt4C() and ties the subscription to the activity's lifecycle through
 * onLifecycle. When a successful response carries a list, showGradeOptions either passes the
 * single grade id to the listener or opens SelectCloudGradeGrowthBookDialog. The listener is read
 * only when the response is handled, so setCloudSelectListener must be called before then.
 */
package com.ixderia.growth_book.dialog;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.dahuo.sunflower.view.loading.LoadingDialog;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.growth.SelectGradeGrowthMo;
import com.lornelio.malt.api.service.GrowthAlbumApi2;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeActivity;
import com.solnorio.android.utils.LibAppUtil;
import com.ixderia.callback.TextCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class GradeGrowthLoader {
    /**
     * Reset to null after every close, so each showLoading after a dismissLoading builds a new
     * dialog.
     */
    protected LoadingDialog loadingDialog;
    private BaseWeActivity activity;
    private String schoolId;
    private TextCallback cloudSelectListener;

    public GradeGrowthLoader(BaseWeActivity activity, final String schoolId) {
        this.activity = activity;
        this.schoolId = schoolId;

        loadGrades();
    }

    public void setCloudSelectListener(TextCallback cloudSelectListener) {
        this.cloudSelectListener = cloudSelectListener;
    }

    private void loadGrades() {
        showLoading();
        Map<String, Object> map = new ArrayMap<>();
        // A null or empty schoolId is left out of the query map rather than sent as an empty
        // value.
        if (!TextUtils.isEmpty(schoolId)) {
            map.put("schoolId", schoolId);
        }
        if (LibAppUtil.isMalt4C()) {
            activity.onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class).queryGradeList4C(map).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<GradeMO>>>() {
                @Override
                public void onSuccess(CommonResult<List<GradeMO>> result) {
                    // A failed or null-model response shows nothing and calls no listener; the
                    // loading dialog is still closed below.
                    if (result.success && result.model != null) {
                        showGradeOptions(result.model);
                    }
                    dismissLoading();
                }

                @Override
                public void onFailure(Throwable e) {
                    // Errors only close the loading dialog; no message is shown and the listener
                    // is not called.
                    dismissLoading();
                }
            }));
        } else  {
            activity.onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class).queryGradeList(map).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<GradeMO>>>() {
                @Override
                public void onSuccess(CommonResult<List<GradeMO>> result) {
                    if (result.success && result.model != null) {
                        showGradeOptions(result.model);
                    }
                    dismissLoading();
                }

                @Override
                public void onFailure(Throwable e) {
                    dismissLoading();
                }
            }));
        }
    }


    // A single grade is passed straight to the listener; several grades open a selection dialog
    private void showGradeOptions(List<GradeMO> gradeList) {
        // An empty list neither calls the listener nor opens a dialog.
        if (gradeList.size() == 0) return;
        if (gradeList.size() == 1) {
            if (cloudSelectListener != null) {
                // The id is turned into a String by concatenating it with "" and is delivered
                // through the listener's onFailure method.
                cloudSelectListener.onFailure(gradeList.get(0).id + "");
            }
        } else {
            List<SelectGradeGrowthMo> growthMos = new ArrayList<>();
            for (GradeMO gradeMO : gradeList) {
                growthMos.add(gradeMO.toGrowthSelectMo());
            }
            SelectCloudGradeGrowthBookDialog dialog = SelectCloudGradeGrowthBookDialog.newInstance(growthMos);
            // The dialog gets the listener held at this moment, so a pick there reaches the same
            // callback as the single-grade path.
            dialog.setCloudSelectClick(cloudSelectListener);
            dialog.show(activity.getSupportFragmentManager(), "gradeDialog");
        }
    }


    protected void dismissLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.close();
            }
        } catch (Exception ignored) {
        } finally {
            // Cleared in finally, so even if close throws the next showLoading creates a new
            // dialog instead of reusing this one.
            loadingDialog = null;
        }
    }

    protected void showLoading() {
        // No dialog is created for a missing, finishing or destroyed activity; dismissLoading then
        // finds null and does nothing.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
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
