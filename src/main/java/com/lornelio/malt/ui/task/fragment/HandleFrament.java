/*
 * Shows a pull-to-refresh list of tasks fetched with finish set to true, and routes each row's two
 * buttons to screens, web pages or task requests. A refresh reloads the first page into mList; a
 * load-more asks for the next page, using the updateTime of the last row as the cursor. Row
 * buttons go through withTask, which checks the task type and then reads the button's action
 * string to pick a screen, a URL or one of the submit, reject, ignore or confirm requests.
 * Successful reject, ignore and confirm requests drop the row by task id. The list also reloads on
 * every onResume and whenever the string event DEAL_WITH_TASK is posted on the default EventBus.
 */
package com.lornelio.malt.ui.task.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.HandleBeanMO;
import com.lornelio.malt.api.model.HandleListMO;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.homework.activity.YAHomeWorkDetailActivity;
import com.lornelio.malt.ui.invitation.YABabyVerifyActivity;
import com.lornelio.malt.ui.invitation.YAFocusVerifyActivity;
import com.lornelio.malt.ui.invitation.YAFriendsValidationActivity;
import com.lornelio.malt.ui.invitation.YATeacherVerifyActivity;
import com.lornelio.malt.ui.invitation.adapter.WrapContentLinearLayoutManager;
import com.lornelio.malt.ui.task.activity.YATaskDetailActivity;
import com.lornelio.malt.ui.task.adapter.HandleFramentAdapter;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyListFragment;
import com.ixderia.module_data_statistics_api.service.SpmProvider;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The refresh and load-more listener interfaces connect the RefreshLayout gestures to
 * getHandle(true) and getHandle(false). SpmProvider supplies the page identifier that getSpm
 * returns.
 */
public class HandleFrament extends BaseEnjoyListFragment
                                implements SpmProvider, OnLoadMoreListener, OnRefreshListener {
    /**
     * Captured in onCreateView and used as the context for the toasts shown from the network
     * callbacks.
     */
    private Context mContext;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    private HandleFramentAdapter adapter;

    /**
     * Row data, created eagerly so the adapter gets a non-null list. Every change is followed by a
     * notify call on the adapter, and the last element supplies the paging cursor.
     */
    private List<HandleListMO> mList = new ArrayList<>();
    /**
     * Read from the fragment arguments and sent with the submit-again, ignore and reject requests.
     * It stays null when the fragment has no arguments bundle.
     */
    private String source;
    /**
     * newInstance stores the type argument as a string, so initView parses it back to an int here.
     */
    private int type;
    /**
     * Set as the adapter's empty view when a refresh returns no rows.
     */
    private View blankView;
    /**
     * End-of-list footer. It is added when a page comes back empty, and load-more is switched off
     * at the same time.
     */
    private View mFootView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_task, container, false);
        mContext = getContext();
        // initView has to run before loadData, because loadData attaches the adapter and listeners
        // to mRecyclerView and mRefreshLayout, and those fields are looked up in initView.
        initView(view);
        loadData();
        // EventBus throws if the same subscriber registers twice, so the check keeps a recreated
        // view from registering again while the fragment is still registered.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows the loading view on each start. The refresh that onResume starts right after this
        // hides it again through disLoading in either getHandle callback.
        showLoading();
    }

    @SuppressLint("WrongConstant")
    private void loadData() {
        // Inflated with no parent; it is only attached later, as an adapter footer.
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        // The anonymous subclass sends the adapter's refreshData calls to the fragment's
        // no-argument onRefresh, not to the onRefresh(RefreshLayout) overload defined below.
        adapter = new HandleFramentAdapter(getContext(), R.layout.item_handle_task, mList) {
            @Override
            public void refreshData() {
                HandleFrament.this.onRefresh();
            }
        };

        // Both buttons pass the same checks: the position must be inside mList, and the row must
        // have a finish template. The operation button uses the template's first jump url and the
        // back button uses the second. The row id is turned into a string with "" + concatenation.
        adapter.setOnItemClick(new HandleFramentAdapter.OnItemClickListener() {
            @Override
            public void onOperationClick(int position) {
                // A position outside the list is ignored silently, so a click that arrives after
                // the list has shrunk cannot index past its end.
                if (position >= 0 && mList != null && position < mList.size()){
                    if (mList.get(position).getShowFinishTemplate() == null){
                        ToastUtils.showDeduped(getContext(), "数据异常,请重试~");
                        return;
                    }
                    withTask(mList.get(position).getShowFinishTemplate().getTaskFinishJumpurl(), ""+mList.get(position).getId(), mList.get(position).getTaskType(), position);
                }
            }

            @Override
            public void onBackClick(int position) {
                if (position >= 0 && mList != null && position < mList.size()){
                    // A row without a finish template has no action to read, so only a retry toast
                    // is shown.
                    if (mList.get(position).getShowFinishTemplate() == null){
                        ToastUtils.showDeduped(getContext(), "数据异常,请重试~");
                        return;
                    }
                    withTask(mList.get(position).getShowFinishTemplate().getTaskFinishJumpurl2(), ""+mList.get(position).getId(), mList.get(position).getTaskType(), position);
                }
            }
        });

        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        ImageView verView = blankView.findViewById(R.id.iv_logo);
        TextView tvHint = blankView.findViewById(R.id.tv_hint);
        // The blank view reuses the shared error layout, with its hint set to the
        // no-processed-tasks string.
        tvHint.setText(R.string.no_tasks_have_been_processed);

        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);
        // Vertical, not reversed. The wrap-content manager comes from the invitation adapter
        // package.
        mRecyclerView.setLayoutManager(new WrapContentLinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    private void initView(View view) {
        Bundle bundle = getArguments();
        // Without arguments, source stays null and type stays 0.
        if (bundle != null) {
            source = bundle.getString("source");
            type = Integer.valueOf(bundle.getString("type"));
        }
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.swipe_target);
        // The loading container id comes from the com.lornelio.record R class, not from this
        // module's R.
        LinearLayout llLoading = view.findViewById(com.lornelio.record.R.id.ll_loading);
        initLoadingView(llLoading);
    }

    /**
     * Arguments can only reach initView through this factory; both values are stored as strings.
     */
    public static HandleFrament newInstance(int type, String source) {
        Bundle args = new Bundle();
        args.putString("type", String.valueOf(type));
        args.putString("source", source);
        HandleFrament fragment = new HandleFrament();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A refresh sends refreshMode UP with no cursor. A load-more sends DOWN plus the updateTime of
     * the last row. For example, with five rows loaded, load-more sends the updateTime of the row
     * at index 4. If the list is empty, load-more sends DOWN with no updateTime.
     */
    public void getHandle(final boolean refresh) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("finish", true);
        // The size is sent as the string "5", not as a number.
        params.put("size", "5");
        if (refresh) {
          params.put("refreshMode", "UP");
        } else {
            params.put("refreshMode", "DOWN");
            if (mList != null && mList.size() > 0){
                params.put("updateTime", mList.get(mList.size() - 1).getUpdateTime());
            }
        }

        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .getTaskList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<HandleBeanMO>>() {
                    @Override
                    public void onSuccess(CommonResult<HandleBeanMO> data) {
                        // The loading view and both refresh indicators are stopped before any
                        // other check, so they end even when the response is an error.
                        disLoading();
                        onRefreshComplete();
                        if(adapter == null) {
                            return;
                        }

                        // On refresh the old rows and the footer are cleared and load-more is
                        // switched back on, because an earlier empty page may have turned it off.
                        // This runs before the success check, so a refresh whose response is not a
                        // success still leaves the list empty.
                        if (refresh) {
                            mList.clear();
                            adapter.notifyDataSetChanged();
                            adapter.removeAllFooterView();
                            mRefreshLayout.setEnableLoadMore(true);
                        }

                        if(data != null && data.isSuccessCode()) {
                            if(adapter == null) {
                                return;
                            }

                            // The empty view is set only for a refresh. An empty load-more page
                            // keeps the existing rows and only adds the footer below.
                            if(refresh && (data.model == null || data.model.getList().size() == 0)) {
                                adapter.setEmptyView(blankView);
                            }
                            
                            // A non-empty page is appended. Any empty page, or a missing model,
                            // adds the end footer and disables load-more. For example, a load-more
                            // that returns 0 rows shows the footer, and load-more stays off until
                            // the next refresh turns it back on.
                            if (data.model != null && data.model.getList().size() > 0){
                                mList.addAll(data.model.getList());
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyDataSetChanged();
                                adapter.removeAllFooterView();
                                adapter.addFooterView(mFootView);
                                mRefreshLayout.setEnableLoadMore(false);
                            }
                        } else {
                            // The server's msgInfo is shown when present; otherwise a fixed retry
                            // hint is shown.
                            if(data != null && !TextUtils.isEmpty(data.msgInfo)){
                                ToastUtils.showDeduped(mContext, data.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        disLoading();
                        onRefreshComplete();
                        // A transport failure only shows the throwable's localized message. The
                        // list is left as it was.
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads the first page, including returns from the screens withTask opens,
        // so rows handled there are refetched from the server.
        onRefresh(mRefreshLayout);
    }

    // Runs the action of a task; unsupported task types only show a hint.
    private void withTask(String message, @NonNull final String taskId, final String taskType, final int position) {
        // An empty action string does nothing.
        if (TextUtils.isEmpty(message)){
            return;
        }

        // Types starting with COMMON_NOTICE_ skip the allow-list. Any other type must be one of
        // the listed cases, or only the task hint toast is shown.
        if (!taskType.startsWith("COMMON_NOTICE_")) {
            switch (taskType) {
                case "NEW_FRIEND":
                case "NEW_ATTENTION_BABY":
                case "BABY_ATTENTION_CLASS":
                case "TEACHER_ATTENTION_CLASS":
                case "TEACHER_ATTENTION_SCHOOL":
                case "NEW_ATTENTION_BABY_CLASS":
                case "TEACHER_ATTENTION_CLASS_SCHOOL":
                case "ATTENTION_INSTITUTION":
                case "BABY_TRANSFER":
                case "HOMEWORK":
                case "COMMON_MESSAGE":
                case "SCHOOL_NOTICE":
                case "GROWING_ALBUM":
                case "PUNCH_NOTICE":
                case "PARENT_SATISFACTION_INVITE_NOTICE":
                case "NOTICE_REMIND":
                case "TEACHER_LEAVE":
                case "BABY_LEAVE":
                    break;
                default:
                    ToastUtils.showDedupedResId(mContext, R.string.task_hint);
                    return;
            }
        }

        // The action string is either a keyword (SUBMIT_AGAIN, REJECT, IGNORE, PROCESS, DETAIL)
        // or, in the default branch, a URL.
        switch (message) {
            case "SUBMIT_AGAIN":
                submitAgain(taskId, position);
                break;
            case "REJECT":
                rejectTask(taskId, position);
                break;
            case "IGNORE":
                ignoreTask(taskId, position);
                break;
            case "PROCESS":
                // Maps the task type to a branch index. Types not listed keep -1, and PROCESS then
                // does nothing for them. For example, TEACHER_ATTENTION_SCHOOL gives 4, which
                // opens YATeacherVerifyActivity with an extra verify-type string; COMMON_MESSAGE
                // gives 7, which calls confirmTask.
                int where = -1;
                switch (taskType) {
                    case "NEW_FRIEND":
                        where = 0;
                        break;
                    case "NEW_ATTENTION_BABY":
                        where = 1;
                        break;
                    case "BABY_ATTENTION_CLASS":
                        where = 2;
                        break;
                    case "TEACHER_ATTENTION_CLASS":
                        where = 3;
                        break;
                    case "TEACHER_ATTENTION_SCHOOL":
                        where = 4;
                        break;
                    case "NEW_ATTENTION_BABY_CLASS":
                        where = 5;
                        break;
                    case "TEACHER_ATTENTION_CLASS_SCHOOL":
                        where = 6;
                        break;
                    case "COMMON_MESSAGE":
                        where = 7;
                        break;
                }
                switch (where) {
                    case 0:
                        // Each verify screen gets the row id as TASK_FRIEND_KEY and the position
                        // as a string, and all of them are started with request code 602.
                        Intent intent = new Intent(getContext(), YAFriendsValidationActivity.class);
                        intent.putExtra("TASK_FRIEND_KEY", "" + mList.get(position).getId());
                        intent.putExtra("task_position", "" + position);
                        startActivityForResult(intent, 602);
                        break;
                    case 1:
                        // Cases 1 and 5 open the same screen with the same extras.
                        intent = new Intent(getContext(), YAFocusVerifyActivity.class);
                        intent.putExtra("TASK_FRIEND_KEY", "" + mList.get(position).getId());
                        intent.putExtra("task_position", "" + position);
                        startActivityForResult(intent, 602);
                        break;
                    case 2:
                        intent = new Intent(getContext(), YABabyVerifyActivity.class);
                        intent.putExtra("TASK_FRIEND_KEY", "" + mList.get(position).getId());
                        intent.putExtra("task_position", "" + position);
                        startActivityForResult(intent, 602);
                        break;
                    case 3:
                        intent = new Intent(getContext(), YATeacherVerifyActivity.class);
                        intent.putExtra("TASK_FRIEND_KEY", "" + mList.get(position).getId());
                        intent.putExtra("task_position", "" + position);
                        startActivityForResult(intent, 602);
                        break;
                    case 4:
                        intent = new Intent(getContext(), YATeacherVerifyActivity.class);
                        intent.putExtra("TASK_TEACHER_VERIFY_TYPE", "TEACHER_ATTENTION_SCHOOL");
                        intent.putExtra("TASK_FRIEND_KEY", "" + mList.get(position).getId());
                        intent.putExtra("task_position", "" + position);
                        startActivityForResult(intent, 602);
                        break;
                    case 5:
                        intent = new Intent(getContext(), YAFocusVerifyActivity.class);
                        intent.putExtra("TASK_FRIEND_KEY", "" + mList.get(position).getId());
                        intent.putExtra("task_position", "" + position);
                        startActivityForResult(intent, 602);
                        break;
                    case 6:
                        intent = new Intent(getContext(), YATeacherVerifyActivity.class);
                        intent.putExtra("TASK_TEACHER_VERIFY_TYPE", "TEACHER_ATTENTION_CLASS_SCHOOL");
                        intent.putExtra("TASK_FRIEND_KEY", "" + mList.get(position).getId());
                        intent.putExtra("task_position", "" + position);
                        startActivityForResult(intent, 602);
                        break;
                    case 7:
                        confirmTask(taskId, position);
                        break;
                }
                break;
            case "DETAIL":
                switch (taskType) {
                    case "HOMEWORK":
                        Intent intent = new Intent(getContext(), YAHomeWorkDetailActivity.class);
                        // The isMalt4C build passes the work id, sub-work id, baby id and
                        // position, with type HOME_WORK_SUBMIT. Other builds pass only the work id
                        // as a string, with type WAIT.
                        if(AppSdk.isMalt4C()) {
                            intent.putExtra("homeworkId", mList.get(position).getWorkId());
                            intent.putExtra("subWorkId", mList.get(position).getSubWorkId());
                            intent.putExtra("babyId", mList.get(position).getBabyId());
                            intent.putExtra("task_position", "" + position);
                            intent.putExtra("HOME_WORK_TYPE", "HOME_WORK_SUBMIT");
                        } else {
                            intent.putExtra("homeworkId", "" + mList.get(position).getWorkId());
                            intent.putExtra("HOME_WORK_TYPE", "WAIT");
                        }
                        startActivityForResult(intent, 602);
                        break;
                    default:
                        // Every type except HOMEWORK opens the task detail screen through
                        // RouteUtils, with the row's main task id, the clicked task id,
                        // TASK_PROCESS and the position.
                        Bundle bundle = new Bundle();
                        bundle.putString("MAIN_TASK_ID", "" + mList.get(position).getTaskId());
                        bundle.putString("TASK_ID", "" + taskId);
                        bundle.putString("TASK_TYPE", "TASK_PROCESS");
                        bundle.putString("task_position", "" + position);
                        RouteUtils.startActivityForResult(getActivity(), YATaskDetailActivity.class, bundle, 602);
                        break;
                }
                break;
            default:
                // The action is treated as a URL. Only the listed types open it; other types fall
                // through and do nothing.
                if (!TextUtils.isEmpty(message)){
                    if (taskType.equals("SCHOOL_NOTICE")){
                        RouteUtils.openUrl(getActivity(), message);

                    } else if (taskType.equals("GROWING_ALBUM")){
                        RouteUtils.openUrl(getActivity(), message);

                    } else if (taskType.equals("PUNCH_NOTICE")){
                        RouteUtils.openUrl(getActivity(), message);

                    } else if (taskType.startsWith("COMMON_NOTICE_")) {
                        RouteUtils.openUrl(getActivity(), message);

                    } else if (taskType.equals("NOTICE_REMIND")) {
                        RouteUtils.openUrl(getActivity(), message);

                    } else if (taskType.equals("PARENT_SATISFACTION_INVITE_NOTICE")) {
                        RouteUtils.openUrl(getActivity(), message);

                    } else if (TextUtils.equals(taskType, "TEACHER_LEAVE")) {
                        // The two leave types add "&source=TASK_PROCESS", joined with an ampersand
                        // onto the URL's existing query string.
                        RouteUtils.openUrl(getActivity(), message + "&source=TASK_PROCESS");

                    } else if (TextUtils.equals(taskType, "BABY_LEAVE")) {
                        RouteUtils.openUrl(getActivity(), message + "&source=TASK_PROCESS");
                    }
                }
                break;
        }
    }

    /**
     * A success leaves the list unchanged. Only a failure reaches the user, as a toast with
     * msgInfo or a fixed retry hint.
     */
    public void submitAgain(final String taskId, final int position) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("taskId", taskId);
        params.put("source", source);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .submitAgain(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> data) {
                        if(data != null && data.isSuccessCode()) {

                        } else {
                            if(data != null && !TextUtils.isEmpty(data.msgInfo)){
                                ToastUtils.showDeduped(mContext, data.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "重试失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * On success the row with the given task id is removed, if it is still in the list.
     */
    public void ignoreTask(final String taskId, final int position) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("taskId", taskId);
        params.put("source", source);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .ignoreTask(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> data) {
                        if(data != null && data.isSuccessCode()) {
                            // The success toast is shown before the row is looked up and removed.
                            ToastUtils.showDeduped(mContext, "忽略成功");
                            removeTask(taskId);
                        } else {
                            if(data != null && !TextUtils.isEmpty(data.msgInfo)){
                                ToastUtils.showDeduped(mContext, data.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "忽略失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Reached from the PROCESS action for COMMON_MESSAGE rows. It calls processText with only the
     * task id, without source, and on success removes the row by id. Its fallback error text is
     * the same as ignoreTask's.
     */
    public void confirmTask(@NonNull final String taskId, final int position) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("taskId", taskId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .processText(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> data) {
                        if(data != null && data.isSuccessCode()) {
                            removeTask(taskId);
                        } else {
                            if(data != null && !TextUtils.isEmpty(data.msgInfo)){
                                ToastUtils.showDeduped(mContext, data.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "忽略失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));
    }

    /**
     * On success the rejected row is removed by its task id, if it is still in the list.
     */
    public void rejectTask(final String taskId, final int position) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("taskId", taskId);
        // Like the ignore request, this sends the task id together with the source argument.
        params.put("source", source);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class)
                .rejectTask(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> data) {
                        if(data != null && data.isSuccessCode()) {
                            removeTask(taskId);
                        } else {
                            if(data != null && !TextUtils.isEmpty(data.msgInfo)){
                                ToastUtils.showDeduped(mContext, data.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "拒绝任务失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        ToastUtils.showDeduped(mContext, throwable.getLocalizedMessage());
                    }
                }));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-to-refresh always reloads from the first page.
        getHandle(true);
    }

    // The list may have been reloaded while the request ran, so the row is found by its task id.
    private void removeTask(String taskId) {
        // taskId was built with "" + getId(), so each row id is compared in the same string form.
        // Only the first match is removed, and an id that is no longer in the list changes
        // nothing.
        for (int i = 0; i < mList.size(); i++) {
            if (taskId.equals("" + mList.get(i).getId())) {
                adapter.remove(i);
                return;
            }
        }
    }

    @Override
    public void onRefreshComplete() {
        if (mRefreshLayout != null){
            // Both calls run so that whichever gesture is active, refresh or load-more, is ended
            // after the 100 millisecond delay.
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Paired with the registration in onCreateView, so events stop once the view is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void loadMoreData(int page){

    }

    @Override
    public void onVisibleFragment(){

    }

    @Override
    public void onRetryLoad(){

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pages forward from the last loaded row's updateTime.
        getHandle(false);
    }

    @Subscribe
    public void onEvent(String key){
        // Every String posted on the default bus arrives here; only DEAL_WITH_TASK triggers a
        // reload, and any other key is ignored.
        switch (key) {
            case "DEAL_WITH_TASK":
                Logger2.log("ConstantsKey", "ConstantsKey");
                getHandle(true);
                break;
        }
    }

    @Override
    public void reLoadData(){

    }

    @Override
    public String getSpm() {
        // Returns a fixed page identifier for the statistics module.
        return "b2mytaskdone";
    }
}
