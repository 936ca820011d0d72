/*
 * Modal list that lets the user pick which relation name to display in a grade circle and saves
 * that choice to the server. fetchRelations queries the relations for a user and grade, fills the
 * adapter and shows the dialog; showRelations does the same with a list the caller already has.
 * Tapping an item closes the dialog, and saveRelation posts the item unless it matches the current
 * nickname. Only a successful save notifies OnNickNameChooseListener. Both requests pick their API
 * by AppSdk.isMalt4C() and hand their subscription to the activity's onLifecycle.
 */
package com.lornelio.malt.ui.redesign.view;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.lornelio.malt.R;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.circle.GradeCircleRelationMO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.malt.listen.utils.ListenUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.redesign.adapter.NickNameChooseAdapter;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class NickNameChooseDialog {
    
    private BaseEnjoyActivity activity;
    private AlertDialog dialog;
    private NickNameChooseAdapter adapter;
    private List<GradeCircleRelationMO> relations;
    private String userId;
    private String gradeId;
    private String nickName;
    private OnNickNameChooseListener listener;

    public NickNameChooseDialog(BaseEnjoyActivity activity) {
        this.activity = activity;
        // A new instance always has a null dialog, so the window, list and adapter are built here
        // once per instance.
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity, R.style.dialog_common_theme).create();
            Window window = dialog.getWindow();
            window.setGravity(Gravity.CENTER);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // 80% of screen width, for example 864px on a 1080px-wide screen; the height follows
            // the content.
            layoutParams.width = (int) (DensityUtils.screenWidth * 0.8);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);

            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_nickname_listview, null);
            TextView title = view.findViewById(R.id.tv_title);
            title.setText(R.string.choose_nickname);
            MaxHeightRecyclerView recyclerView = view.findViewById(R.id.swipe_target);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity));
            adapter = new NickNameChooseAdapter(activity, this::onItemChosen);
            recyclerView.setAdapter(adapter);
            // Long lists scroll inside a 300dp cap instead of growing the dialog.
            recyclerView.setMaxHeight(ListenUtils.dpToPx(this.activity, 300));
            dialog.setView(view);
        }
    }

    // 选择列表中的某项
    private void onItemChosen(int position) {
        // relations is the list last bound to the adapter, so position indexes the same list the
        // user saw.
        if (relations.get(position) == null) {
            ToastUtils.showDeduped(activity, activity.getString(R.string.app_error_data_fail));
            return;
        }
        dismiss();
        // Example: with a current nickname of "Mom", choosing "Mom" just closes the dialog with no
        // request or callback. An empty current nickname always leads to a save.
        if (!TextUtils.isEmpty(nickName) && TextUtils.equals(nickName, relations.get(position).getDisplayName())) {
            // 相同昵称时，不做处理
        } else {
            // 保存昵称与班级的关系
            saveRelation(relations.get(position));
        }
    }

    // 刷新数据并展示
    public void showRelations(String nickName, List<GradeCircleRelationMO> relations) {
        this.nickName = nickName;
        // Unlike fetchRelations, userId here is always the signed-in user's id, which saveRelation
        // later sends.
        this.userId = String.valueOf(AndroidApp.getUserInfo().getUserId());
        this.relations = relations;
        adapter.setData(nickName, relations);
        show();
    }

    // 拉取用户在班级圈中的昵称
    public void fetchRelations(String userId, String gradeId, String nickName) {
        if (activity == null) {
            ToastUtils.showDeduped(AndroidApp.getAppContext(), activity.getString(R.string.app_error_data_fail));
            return;
        }
        this.userId = userId;
        this.gradeId = gradeId;
        this.nickName = nickName;
        activity.showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("gradeId", this.gradeId);
        params.put("userId", this.userId);
        // Both services take the same request body holding gradeId and userId.
        Flowable flowable = AppSdk.isMalt4C()
                ? RetrofitClient.getInstance().create(UserCenterApi.class).queryGradeCircleRelationList(RequestParams.toRequestBody(params))
                : RetrofitClient.getInstance().create(MaltApiService2.class).getGradeCircleRelations(RequestParams.toRequestBody(params));
        activity.onLifecycle((Disposable) flowable.compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<GradeCircleRelationMO>>>() {
                    
                    @Override
                    public void onSuccess(CommonResult<List<GradeCircleRelationMO>> result) {
                        if (activity != null) {
                            activity.disLoading();
                        }
                        // A null or empty result leaves the dialog closed and shows a no-data
                        // toast.
                        if (result == null || result.model == null || result.model.isEmpty()) {
                            ToastUtils.showDeduped(activity, "暂无数据");
                            return;
                        }
                        // Stored with the adapter data so onItemChosen resolves positions against
                        // the same list.
                        relations = result.model;
                        adapter.setData(nickName, result.model);
                        show();
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (activity != null) {
                            activity.disLoading();
                        }
                        // On failure the dialog is not shown, and the throwable's message is
                        // toasted.
                        ToastUtils.showDeduped(activity, throwable.getLocalizedMessage());
                    }
                }));
    }

    // 保存用户选择的昵称与班级的关系
    private void saveRelation(final GradeCircleRelationMO relation) {
        if (activity == null || relation == null) {
            ToastUtils.showDeduped(AndroidApp.getAppContext(), activity.getString(R.string.app_error_data_fail));
            return;
        }
        // gradeId, babyId and relationName come from the chosen relation; userId comes from the
        // last fetchRelations or showRelations call.
        Map<String, Object> params = new ArrayMap<>();
        params.put("gradeId", relation.getGradeId());
        params.put("babyId", relation.getBabyId());
        params.put("relationName", relation.getDisplayName());
        params.put("userId", userId);
        activity.showLoading();
        Flowable flowable = AppSdk.isMalt4C()
                ? RetrofitClient.getInstance().create(UserCenterApi.class).updateGradeCircleRelation(RequestParams.toRequestBody(params))
                : RetrofitClient.getInstance().create(MaltApiService2.class).updateGradeCircleRelation(RequestParams.toRequestBody(params));
        activity.onLifecycle((Disposable) flowable.compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult>() {

                    @Override
                    public void onSuccess(CommonResult result) {
                        if (activity != null) {
                            activity.disLoading();
                        }
                        dismiss();
                        if (listener != null) {
                            // The listener gets the saved display name only after the server
                            // accepts it.
                            listener.onChooseNickName(relation.getDisplayName());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (activity != null) {
                            activity.disLoading();
                        }
                        // On error the listener is not called, so the caller keeps its old
                        // nickname.
                        dismiss();
                        ToastUtils.showDeduped(activity, throwable.getLocalizedMessage());
                    }
                }));
    }

    // 展示弹窗
    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    // 关闭弹窗
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    // 设置昵称选择监听
    public void setOnNickNameChooseListener(OnNickNameChooseListener listener) {
        this.listener = listener;
    }

    /**
     * Implemented by callers that want the display name once it is saved.
     */
    public interface OnNickNameChooseListener {
        void onChooseNickName(String nickName);
    }
}
