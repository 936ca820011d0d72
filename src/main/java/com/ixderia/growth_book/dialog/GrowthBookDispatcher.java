/*
 * Opens the growth album editor for a feed entry, and the type chooses the lookup: "baby" asks for
 * the baby's grade albums, "grade" for the grade's baby albums and "grade_circle" for circle
 * albums, while other types do nothing. Each path builds a parameter map from the feed, with its
 * ids, a takenTime from recordTime or the current time, and the feedId. It then shows the loading
 * dialog, posts the map as a request body and dismisses the loading dialog on success or failure.
 * In the baby and grade paths a single album opens its editor directly through GrowthBookRouter,
 * several albums open a picker dialog that carries the feedId, and an empty result does nothing.
 */
package com.ixderia.growth_book.dialog;

import android.text.TextUtils;
import android.util.ArrayMap;

import com.dahuo.sunflower.view.loading.LoadingDialog;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.GrowAlbumMO;
import com.lornelio.malt.api.model.growth.SelectGradeGrowthMo;
import com.lornelio.malt.api.service.GrowthAlbumApi2;
import com.solnorio.android.common.DateUtils2;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeActivity;
import com.ixderia.growth_book.util.GrowthBookRouter;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GrowthBookDispatcher {
    private BaseWeActivity activity;
    /**
     * Supplies all request parameters and the feedId that is passed on to the editor or to the
     * picker.
     */
    private FeedInfo feed;

    public GrowthBookDispatcher(BaseWeActivity activity, FeedInfo feed, String type) {
        this.activity = activity;
        this.feed = feed;
        if (TextUtils.equals(type, "baby")) {
            openByBaby();
        } else if (TextUtils.equals(type, "grade")) {
            openByGrade();
        } else if (TextUtils.equals(type, "grade_circle")) {
            openByGradeCircle();
        }
    }

    private void openByGrade() {
        showLoading();
        ArrayMap<String, Object> params = new ArrayMap<>();
        // gradeId is optional: with neither a grade nor a local grade id, the request is sent
        // without it.
        if (feed.grade != null) {
            params.put("gradeId", feed.grade.id);
        }
        // a local growth grade id takes precedence over the feed's grade
        if (!TextUtils.isEmpty(feed.localGrowthGradeId)) {
            params.put("gradeId", feed.localGrowthGradeId);
        }
        // Without a record time, the current time is sent, formatted the same way.
        if (feed.recordTime != null) {
            params.put("takenTime", DateUtils2.formatWithPattern(feed.recordTime, ""));
        } else {
            params.put("takenTime", DateUtils2.formatWithPattern(new Date(), ""));
        }
        params.put("feedId", feed.feedId);
        // When isVisibleToSelectedBabies holds, the ids from feed.visible.babyList are sent as
        // filterBabyIds; for example, babies with ids 5 and 9 give the list [5, 9].
        if(feed!=null && feed.isVisibleToSelectedBabies()) {
            List<Long> filterBabyIds = new ArrayList<>();
            for (BabyMO baby : feed.visible.babyList) {
                filterBabyIds.add(baby.id);
            }
            params.put("filterBabyIds", filterBabyIds);
        }
        activity.onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class).listFeedGradeBabyAlbums(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<BabyMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<BabyMO>> model) {
                        if (model.success && model.model != null) {
                            // Several albums let the user pick a baby, with the feedId carried
                            // into the dialog; exactly one album skips the picker and opens its
                            // editor at once; an empty list does nothing.
                            if (model.model.size() > 1) {
                                SelectBabyGrowthBookDialog dialog = SelectBabyGrowthBookDialog.newInstance(model.model, feed.feedId);
                                dialog.show(activity.getSupportFragmentManager(), "babyDialog");
                            } else if (model.model.size() == 1) {
                                GrowthBookRouter.openPageEdit(activity, model.model.get(0).growthAlbumId, feed.feedId);
                            }
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissLoading();
                    }
                }));
    }

    /**
     * Sends the grade id and the baby id when they are present, and opens the first returned album
     * however many come back.
     */
    private void openByGradeCircle() {
        showLoading();
        ArrayMap<String, Object> params = new ArrayMap<>();
        if (feed.grade != null) {
            params.put("gradeId", feed.grade.id);
        }
        if (feed.baby != null) {
            params.put("babyId", feed.baby.id);
        }
        if (feed.recordTime != null) {
            params.put("takenTime", DateUtils2.formatWithPattern(feed.recordTime, ""));
        } else {
            params.put("takenTime", DateUtils2.formatWithPattern(new Date(), ""));
        }
        params.put("feedId", feed.feedId);
        activity.onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class).listFeedCircleAlbums(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<GrowAlbumMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<GrowAlbumMO>> model) {
                        if (model.success && model.model != null && model.model.size() > 0) {
                            // growthAlbumId + "" turns the id into the String form given to
                            // openPageEdit here.
                            GrowthBookRouter.openPageEdit(activity, model.model.get(0).growthAlbumId + "", feed.feedId);
                        }
                        dismissLoading();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        dismissLoading();
                    }
                }));
    }

    /**
     * Follows the same one-or-many rule as openByGrade, but over the grade albums for the feed's
     * baby, with SelectFeedGradeGrowthBookDialog as the picker.
     */
    private void openByBaby() {
        ArrayMap<String, Object> params = new ArrayMap<>();
        if (feed.baby != null) {
            params.put("babyId", feed.baby.id);
        }
        if (feed.recordTime != null) {
            params.put("takenTime", DateUtils2.formatWithPattern(feed.recordTime, ""));
        } else {
            params.put("takenTime", DateUtils2.formatWithPattern(new Date(), ""));
        }
        params.put("feedId", feed.feedId);
        showLoading();
        activity.onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi2.class).listFeedBabyGradeAlbums(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<List<SelectGradeGrowthMo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<SelectGradeGrowthMo>> model) {
                        if (model.success && model.model != null) {
                            if (model.model.size() > 1) {
                                SelectFeedGradeGrowthBookDialog dialog = SelectFeedGradeGrowthBookDialog.newInstance(model.model, feed.feedId);
                                dialog.show(activity.getSupportFragmentManager(), "gradeDialog");
                            } else if (model.model.size() == 1) {
                                GrowthBookRouter.openPageEdit(activity, model.model.get(0).getGrowthAlbumId(), feed.feedId);
                            }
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
     * Errors from close are swallowed and the field is always reset, so each showLoading after a
     * dismiss creates a new LoadingDialog.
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
        // Nothing is shown for a finishing or destroyed activity; if showing fails, the field is
        // left null.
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
