/*
 * Shows a bottom-anchored, full-width dialog that lists babies fetched from the goal API and
 * reports the user's pick through SelectionCallback. Callers set the target and baby ids, then
 * call show, which stores the callback and mode, shows a loading indicator and starts the request.
 * Only a non-empty result inflates the list and shows the dialog. Load errors and every dialog
 * close both reach the callback's onDismiss, and the dismiss listener also clears the dialog
 * field.
 */
package com.lornelio.malt.ui.smalltarget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.view.dialog.LoadingDialog;
import com.lornelio.malt.R;
import com.lornelio.malt.api.convert.CommonResultCallback;
import com.lornelio.malt.api.service.GoalApi;
import com.lornelio.malt.api.model.SmallTargetBabyDetail;
import com.lornelio.malt.ui.smalltarget.adapter.ChoicBabyListAdapter;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BabyChoiceDialog {
    private Activity activity;
    /**
     * Built in the constructor and set to null by the dismiss listener, after which dismiss() does
     * nothing.
     */
    private AlertDialog dialog = null;
    private String targetId;
    /**
     * Passed to the adapter, which marks the row with this babyId as checked when the value is
     * above zero.
     */
    private long babyId;
    /**
     * Passed to the adapter as its isNormal flag, where true hides each row's add area; it also
     * picks the title text.
     */
    private boolean selectMode;
    private SelectionCallback callback = null;
    protected LoadingDialog loadingDialog;

    public BabyChoiceDialog(Activity activity) {
        this.activity = activity;
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity, R.style.dialog_common_theme).create();
            Window window = dialog.getWindow();
            // Bottom gravity, zero decor padding and MATCH_PARENT width make the dialog span the
            // full screen width at the bottom edge; the changed attributes only take effect once
            // written back with setAttributes.
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams lp = window.getAttributes();
            window.getDecorView().setPadding(0, 0, 0, 0);
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // onDismiss fires both when the user closes the dialog and after dismiss(), so
                    // the callback hears about every close.
                    if (callback != null)
                        callback.onDismiss();
                    BabyChoiceDialog.this.dialog = null;
                }
            });
        }
    }

    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setBabyId(long babyId) {
        this.babyId = babyId;
    }

    /**
     * show displays nothing itself; the dialog appears only after loadBabies gets back a non-empty
     * list.
     */
    public void show(SelectionCallback callback, boolean selectMode) {
        this.callback = callback;
        this.selectMode = selectMode;
        loadBabies();
    }

    public void dismiss() {
        if (null != dialog) {
            dialog.dismiss();
        }
    }

    @SuppressLint("CheckResult")
    private void loadBabies() {
        showLoading();
        Map<String, Object> param = new HashMap<>();
        // needNotExistEnableGoal is always sent as true, and goalLibraryId carries whatever
        // setTargetId stored, null if it was never called.
        param.put("needNotExistEnableGoal", true);
        param.put("goalLibraryId", targetId);
        RetrofitClient.getInstance()
                .create(GoalApi.class)
                .queryWitnessBabyList(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribe(new CommonResultCallback<List<SmallTargetBabyDetail>>() {
                    @Override
                    public void onSuccess(List result) {
                        onBabiesLoaded(result);
                    }

                    // A null or empty list only closes the loading indicator: no dialog is shown
                    // and onDismiss is not called in this case.
                    public void onBabiesLoaded(List<SmallTargetBabyDetail> babies) {
                        BabyChoiceDialog.this.dismissLoading();
                        if (babies == null || babies.size() <= 0) {
                            return;
                        }
                        BabyChoiceDialog.this.showBabyList(babies);
                    }

                    @Override
                    public void onError(Throwable error) {
                        BabyChoiceDialog.this.dismissLoading();
                        if (callback != null)
                            callback.onDismiss();
                    }
                });
    }

    private void showBabyList(final List<SmallTargetBabyDetail> babies) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_baby_choic_add_target, null);
        TextView tv_baby_choic = view.findViewById(R.id.tv_baby_choic);
        RecyclerView rv_baby_choic_add_target_list = view.findViewById(R.id.rv_baby_choic_add_target_list);

        ChoicBabyListAdapter adapter = new ChoicBabyListAdapter(activity, R.layout.item_baby_choic_add_target, babies, selectMode);
        adapter.setTargetId(targetId);
        adapter.setBabyId(babyId);
        adapter.setOnItemClick(new ChoicBabyListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The position indexes the same babies list that was handed to the adapter.
                callback.onBabySelected(position, babies.get(position));
            }
        });
        // The title text switches on selectMode: one text when selecting, another when switching.
        tv_baby_choic.setText(selectMode ? "选择宝宝" : "切换宝宝");
        rv_baby_choic_add_target_list.setLayoutManager(new LinearLayoutManager(activity));
        rv_baby_choic_add_target_list.setAdapter(adapter);
        rv_baby_choic_add_target_list.setHasFixedSize(true);
        adapter.notifyDataSetChanged();
        dialog.setView(view);
        dialog.show();
        dialog.show();
    }

    /**
     * The field is cleared in finally, so the next showLoading builds a fresh LoadingDialog even
     * if dismiss threw.
     */
    protected void dismissLoading() {
        try {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            loadingDialog = null;
        }
    }

    /**
     * Reuses an existing loading dialog and passes 300L to its show; if construction or show
     * throws, the field is reset so the next call retries from scratch.
     */
    protected void showLoading() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(activity);
            }
            loadingDialog.show(300L);
        } catch (Exception e) {
            loadingDialog = null;
        }
    }

    /**
     * Implemented by the caller of show; onDismiss covers both a closed dialog and a failed load.
     */
    public interface SelectionCallback {
        void onDismiss();
        void onBabySelected(int position, SmallTargetBabyDetail detail);
    }
}
