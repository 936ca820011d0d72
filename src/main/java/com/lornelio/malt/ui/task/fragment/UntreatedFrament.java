/*
 * Shows the user's unfinished tasks as a pull-to-refresh, paged list and carries out the action
 * behind each item's buttons. Fetched pages of MineprocessListMO go into mList, which the adapter
 * shows; pulling down reloads from the start and pulling up asks for the page after the last
 * loaded item. A button reads one of three action strings from the item's process template, and
 * withTask then calls a task endpoint, opens a verification or detail screen for a result, or
 * opens the action as a URL. After a task changes, the list reloads and sendNotice updates the
 * count listener and posts an EventBus event.
 */
package com.lornelio.malt.ui.task.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.MineprocessBeanMO;
import com.lornelio.malt.api.model.MineprocessListMO;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.config.StoragePaths;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.ui.homework.activity.YAHomeWorkDetailActivity;
import com.lornelio.malt.ui.institutions.activity.YAEmployeesVerifyActivity;
import com.lornelio.malt.ui.invitation.YABabyVerifyActivity;
import com.lornelio.malt.ui.invitation.YAFocusVerifyActivity;
import com.lornelio.malt.ui.invitation.YAFriendsValidationActivity;
import com.lornelio.malt.ui.invitation.YATeacherVerifyActivity;
import com.lornelio.malt.ui.task.activity.YAMyTaskActivity;
import com.lornelio.malt.ui.task.activity.YATaskDetailActivity;
import com.lornelio.malt.ui.task.adapter.UntreatedFragmentAdapter;
import com.lornelio.malt.ui.task.model.GradeMo;
import com.lornelio.malt.ui.task.model.TaskTeacherLeaveCreateMO;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.wxapi.WXShareManager;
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

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Map;

/**
 * @desc 代办
 */
public class UntreatedFrament extends BaseEnjoyListFragment implements SpmProvider, OnLoadMoreListener, OnRefreshListener {

    /**
     * Built once in loadData over mList; its refreshData hook and item-click listener route back
     * into this fragment.
     */
    private UntreatedFragmentAdapter adapter;
    /**
     * Told by sendNotice whenever the task count may have changed; it is called without a null
     * check, so it must be set before the fragment resumes.
     */
    private YAMyTaskActivity.OnGetNumListener onGetNum;

    /**
     * Backing list shared with the adapter; getUnteated clears it on a refresh and appends to it
     * on load-more, and every click handler indexes into it by adapter position.
     */
    private ArrayList<MineprocessListMO> mList = new ArrayList<>();
    private Context mContext;
    private RefreshLayout mRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Read from the arguments in initView and sent with the submit-again, ignore and reject
     * requests.
     */
    private String source;
    /**
     * Footer shown once a request returns no more items, marking the end of the list.
     */
    private View mFootView;
    /**
     * Empty-state view with the all-done text, set on the adapter when a refresh returns no tasks
     * or sendNotice finds the adapter empty.
     */
    private View blankView;

    /**
     * Builds the adapter, click handlers and refresh listeners; it needs mRecyclerView and
     * mRefreshLayout, so onCreateView calls it only after initView has found them.
     */
    private void loadData() {
        blankView = getLayoutInflater().inflate(R.layout.error_blank_view, null);
        ImageView ivError = blankView.findViewById(R.id.iv_logo);
        TextView tvError = blankView.findViewById(R.id.tv_hint);
        tvError.setText(R.string.all_done);
        mFootView = getLayoutInflater().inflate(R.layout.malt_load_more_view, null);
        // The adapter is given mList itself, so later changes to mList show up after a
        // notifyDataSetChanged call.
        adapter = new UntreatedFragmentAdapter(getContext(), R.layout.item_untreated_task, mList) {
            @Override
            public void refreshData() {
                // Lets the adapter ask for a reload through the fragment's no-argument onRefresh.
                UntreatedFrament.this.onRefresh();
            }
        };
        // The three buttons of an item differ only in which jump action of the item's template
        // they pass to withTask: the first, second or third.
        adapter.setOnItemClick(new UntreatedFragmentAdapter.ItemClickListener() {
            @Override
            public void onOperationClick(int position) {
                // Guards against a stale position, for example a click that lands while a refresh
                // has just emptied the list.
                if (position >= 0 && mList != null && position < mList.size()) {
                    // An item without a process template has no actions, so the click stops after
                    // a toast.
                    if (mList.get(position).getShowProcessTemplate()==null){
                        ToastUtils.showDeduped(getContext(), "");
                        return;
                    }
                    // The item's id becomes the task id sent to the server, and the position is
                    // passed on so result screens can report which row they handled.
                    withTask(mList.get(position).getShowProcessTemplate().getTaskProcessJumpurl1(),
                            mList.get(position).getId() + "", mList.get(position).getTaskType(), position);
                }
            }

            @Override
            public void onBackClick(int position) {
                if (position >= 0 && mList != null && position < mList.size()) {
                    if (mList.get(position).getShowProcessTemplate()==null){
                        ToastUtils.showDeduped(getContext(), "");
                        return;
                    }
                    withTask(mList.get(position).getShowProcessTemplate().getTaskProcessJumpurl2(),
                            mList.get(position).getId() + "", mList.get(position).getTaskType(), position);
                }
            }

            @Override
            public void onLockDetailClick(int position) {
                if (position >= 0 && mList != null && position < mList.size()) {
                    if (mList.get(position).getShowProcessTemplate()==null){
                        ToastUtils.showDeduped(getContext(), "");
                        return;
                    }
                    withTask(mList.get(position).getShowProcessTemplate().getTaskProcessJumpurl3(),
                            mList.get(position).getId() + "", mList.get(position).getTaskType(), position);
                }
            }
        });
        // A fixed size is declared since item changes do not alter the RecyclerView's own bounds.
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setHasFixedSize(true);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Pull-down goes to onRefresh and pull-up to onLoadMore, which call getUnteated with true
        // and false.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The loading view is shown on every start; each getUnteated callback hides it again
        // through disLoading.
        showLoading();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_task, container, false);
        mContext = getContext();
        // Order matters: initView finds the views and reads the arguments that loadData then uses.
        initView(view);
        loadData();
        return view;
    }

    public void setOnGetNum(YAMyTaskActivity.OnGetNumListener onGetNum) {
        this.onGetNum = onGetNum;

    }

    /**
     * Reads only "source" from the arguments; the "type" value that newInstance stores is not read
     * here.
     */
    private void initView(View view) {

        Bundle bundle = getArguments();
        if (bundle != null) {
            source = bundle.getString("source");
        }
        mRefreshLayout = view.findViewById(R.id.refreshLayout);
        mRecyclerView = view.findViewById(R.id.swipe_target);
        // The loading layout id comes from the R class of the com.lornelio.record package, not
        // this module's R.
        initLoadingView((LinearLayout) view.findViewById(com.lornelio.record.R.id.ll_loading));
    }

    /**
     * Both values go into the arguments as strings, so type is stored as its decimal text, for
     * example 2 as "2".
     */
    public static UntreatedFrament newInstance(int type, String source) {

        Bundle bundle = new Bundle();
        bundle.putString("type", String.valueOf(type));
        bundle.putString("source", source);
        UntreatedFrament f = new UntreatedFrament();
        f.setArguments(bundle);
        return f;
    }

    /**
     * Dispatches one item action: returns at once if the action or task type is empty, checks the
     * task type against the supported set, then branches on the action string.
     */
    private void withTask(String action, String taskId, String taskType, int position) {
        if (TextUtils.isEmpty(action) || TextUtils.isEmpty(taskType)) {
            return;
        }
        // Task types starting with "COMMON_NOTICE_" skip the allow-list; any other type must be
        // listed here or the user gets the task hint toast and nothing runs.
        if (!taskType.startsWith("COMMON_NOTICE_")) {
            switch (taskType) {
                case "NEW_FRIEND":
                case "NEW_ATTENTION_BABY":   //关注请求-宝宝
                case "BABY_ATTENTION_CLASS":
                case "TEACHER_ATTENTION_CLASS":
                case "TEACHER_ATTENTION_SCHOOL":
                case "NEW_ATTENTION_BABY_CLASS":
                case "TEACHER_ATTENTION_CLASS_SCHOOL":
                case "ATTENTION_INSTITUTION":
                case "BABY_TRANSFER":
                case "HOMEWORK":  //提交作业
                case "COMMON_MESSAGE":
                case "SCHOOL_NOTICE":
                case "GROWING_ALBUM":   //查看成长相册
                case "PUNCH_NOTICE":
                case "PARENT_SATISFACTION_INVITE_NOTICE":   //家长满意度提交邀请信息
                case "INVITE_RELATIVE_ATTENTION_GRADE":   //邀请亲友加入班级
                case "NOTICE_REMIND":
                case "TEACHER_LEAVE":
                case "BABY_LEAVE":
                    break;
                default:
                    ToastUtils.showDedupedResId(mContext, R.string.task_hint);
                    return;
            }

        }

        // Fixed action names call a task endpoint or open a screen; any other non-empty action
        // falls to the default branch, where it is opened as a URL.
        switch (action) {
            case "SUBMIT_AGAIN":   //再次提交
                submitAgain(taskId, position);
                break;
            case "REJECT":   //拒绝
                // Rejecting needs confirmation: only dialog index 0 sends the reject request, and
                // the dialog is dismissed whatever was tapped.
                final CenterCommDialog dialog = new CenterCommDialog(mContext);
                dialog.showConfirmDialog("", "", "", "");
                dialog.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int index) {
                        if (index == 0) {
                            rejectTask(taskId, position);
                        }
                        dialog.dismiss();
                    }
                });
                break;
            case "IGNORE":   //忽略
                ignoreTask(taskId, position);
                break;
            case "FINISH":   //阅读完成
                reviewFinishNotice(taskId, position);
                break;
            // PROCESS first maps the task type to an index, so types not listed keep -1 and reach
            // the default case, which does nothing; HOMEWORK is one such type.
            case "PROCESS":   //处理

                int i = -1;
                switch (taskType) {
                    case "NEW_FRIEND":
                        i = 0;
                        break;
                    case "NEW_ATTENTION_BABY":   //关注请求-宝宝
                        i = 1;
                        break;
                    case "BABY_ATTENTION_CLASS":
                        i = 2;
                        break;
                    case "TEACHER_ATTENTION_CLASS":
                        i = 3;
                        break;
                    case "TEACHER_ATTENTION_SCHOOL":
                        i = 4;
                        break;
                    case "NEW_ATTENTION_BABY_CLASS":
                        i = 5;
                        break;
                    case "TEACHER_ATTENTION_CLASS_SCHOOL":
                        i = 6;
                        break;
                    case "ATTENTION_INSTITUTION":
                        i = 7;
                        break;
                    case "BABY_TRANSFER":
                        i = 8;
                        break;
                    case "COMMON_MESSAGE":
                        i = 9;
                        break;
                }
                // Indexes 0 to 7 open a verification screen for result with request code 602,
                // passing the item id and its position as strings; onActivityResult reloads when
                // that screen returns OK with a position.
                switch (i) {
                    case 0:
                        Intent mintent = new Intent(getContext(), YAFriendsValidationActivity.class);
                        // TASK_FRIEND_KEY carries the item id, the same value withTask received as
                        // taskId.
                        mintent.putExtra("TASK_FRIEND_KEY", mList.get(position).getId() + "");
                        mintent.putExtra("task_position", position + "");
                        startActivityForResult(mintent, 602);
                        break;
                    case 1:
                        Intent intent = new Intent(getContext(), YAFocusVerifyActivity.class);
                        intent.putExtra("TASK_FRIEND_KEY", mList.get(position).getId() + "");
                        intent.putExtra("task_position", position + "");
                        // The focus-verify screen is shared by indexes 1 and 5 and told apart by
                        // TASK_BABY_FOCUS_TYPE, here the friend variant and in case 5 the class
                        // variant.
                        intent.putExtra("TASK_BABY_FOCUS_TYPE", "TASK_BABY_FOCUS_FRIEND");
                        startActivityForResult(intent, 602);
                        break;
                    case 2:
                        Intent intent1 = new Intent(getContext(), YABabyVerifyActivity.class);
                        intent1.putExtra("TASK_FRIEND_KEY", mList.get(position).getId() + "");
                        intent1.putExtra("task_position", position + "");
                        startActivityForResult(intent1, 602);
                        break;
                    case 3:
                        Intent intent3 = new Intent(getContext(), YATeacherVerifyActivity.class);
                        // The teacher-verify screen serves indexes 3, 4 and 6;
                        // TASK_TEACHER_VERIFY_TYPE tells it which, and only the two school
                        // variants also get the school position, relation name and permissions.
                        intent3.putExtra("TASK_TEACHER_VERIFY_TYPE", "TEACHER_ATTENTION_CLASS");
                        intent3.putExtra("TASK_FRIEND_KEY", mList.get(position).getId() + "");
                        intent3.putExtra("task_position", position + "");
                        startActivityForResult(intent3, 602);
                        break;
                    case 4:
                        Intent intent4 = new Intent(getContext(), YATeacherVerifyActivity.class);
                        intent4.putExtra("TASK_TEACHER_VERIFY_TYPE", "TEACHER_ATTENTION_SCHOOL");
                        intent4.putExtra("TASK_FRIEND_KEY", mList.get(position).getId() + "");
                        intent4.putExtra("task_position", position + "");
                        intent4.putExtra("SCHOOL_POSITION", mList.get(position).getSchoolPosition());
                        intent4.putExtra("SCHOOL_RELATION_NAME", mList.get(position).getSchoolRelationName());
                        intent4.putExtra("SCHOOL_PERMISSIONS", mList.get(position).getSchoolPermissions());
                        startActivityForResult(intent4, 602);
                        break;
                    case 5:
                        Intent intent5 = new Intent(getContext(), YAFocusVerifyActivity.class);
                        intent5.putExtra("TASK_FRIEND_KEY", mList.get(position).getId() + "");
                        intent5.putExtra("TASK_BABY_FOCUS_TYPE", "TASK_BABY_FOCUS_FRIEND_CLASS");
                        intent5.putExtra("task_position", position + "");
                        startActivityForResult(intent5, 602);
                        break;
                    case 6:
                        Intent intent6 = new Intent(getContext(), YATeacherVerifyActivity.class);
                        intent6.putExtra("TASK_TEACHER_VERIFY_TYPE", "TEACHER_ATTENTION_CLASS_SCHOOL");
                        intent6.putExtra("TASK_FRIEND_KEY", mList.get(position).getId() + "");
                        intent6.putExtra("task_position", position + "");
                        intent6.putExtra("SCHOOL_POSITION", mList.get(position).getSchoolPosition());
                        intent6.putExtra("SCHOOL_RELATION_NAME", mList.get(position).getSchoolRelationName());
                        intent6.putExtra("SCHOOL_PERMISSIONS", mList.get(position).getSchoolPermissions());
                        startActivityForResult(intent6, 602);
                        break;
                    case 7:
                        Intent intent7 = new Intent(getContext(), YAEmployeesVerifyActivity.class);
                        intent7.putExtra("TASK_FRIEND_KEY", mList.get(position).getId() + "");
                        intent7.putExtra("task_position", position + "");
                        startActivityForResult(intent7, 602);
                        break;
                    case 8:
                        // Baby transfers and common messages finish directly on the server without
                        // opening a screen.
                        babyTransfer(taskId, position);
                        break;
                    case 9:
                        confirmTask(taskId, position);
                        break;
                    default:
                        break;
                }


                break;

            // Homework opens the homework detail with its work, sub-work and baby ids; every other
            // type opens the general task detail, with both the item id and its main task id.
            case "DETAIL":   //查看详情
                switch (taskType) {
                    case "HOMEWORK":  //提交作业
                        Intent intent = new Intent(getContext(), YAHomeWorkDetailActivity.class);
                        intent.putExtra("homeworkId", mList.get(position).getWorkId());
                        intent.putExtra("subWorkId", mList.get(position).getSubWorkId());
                        intent.putExtra("babyId", mList.get(position).getBabyId());
                        intent.putExtra("task_position", position + "");
                        intent.putExtra("HOME_WORK_TYPE", "HOME_WORK_SUBMIT");
                        // All screens opened here share request code 602, so onActivityResult
                        // handles them the same way.
                        startActivityForResult(intent, 602);
                        break;
                    default:
                        Intent intent1 = new Intent(getContext(), YATaskDetailActivity.class);
                        intent1.putExtra("TASK_ID", taskId);
                        intent1.putExtra("MAIN_TASK_ID", mList.get(position).getTaskId() + "");
                        intent1.putExtra("TASK_TYPE", "TASK_PROCESS");
                        intent1.putExtra("task_position", position + "");
                        startActivityForResult(intent1, 602);
                        break;
                }
                break;

            default:
                // Here the action string itself is the address to open; most types also mark the
                // task as read with reviewFinishNotice, which reloads the list.
                if (!TextUtils.isEmpty(action)) {
                    if (taskType.equals("SCHOOL_NOTICE")) {
                        RouteUtils.openUrl(getActivity(), action);
                        reviewFinishNotice(taskId, position);
                    } else if (taskType.equals("GROWING_ALBUM")) {   //查看成长相册
                        RouteUtils.openUrl(getActivity(), action);
                        reviewFinishNotice(taskId, position);
                    } else if (taskType.equals("PUNCH_NOTICE")) {
                        RouteUtils.openUrl(getActivity(), action);
                        reviewFinishNotice(taskId, position);
                    } else if (taskType.startsWith("COMMON_NOTICE_")) {
                        RouteUtils.openUrl(getActivity(), action);
                        reviewFinishNotice(taskId, position);
                    } else if (taskType.equals("PARENT_SATISFACTION_INVITE_NOTICE")) {   //家长满意度提交邀请信息
                        // The satisfaction invite opens its page but is not marked finished, so it
                        // stays in the list.
                        RouteUtils.openUrl(getActivity(), action);
                    } else if (taskType.equals("NOTICE_REMIND")) {
                        RouteUtils.openUrl(getActivity(), action);
                        reviewFinishNotice(taskId, position);
                    } else if (TextUtils.equals(taskType,"TEACHER_LEAVE")) {
                        // The item's request field holds JSON describing the leave; it is parsed
                        // before the page opens so its status can be checked afterwards.
                        TaskTeacherLeaveCreateMO model=GsonUtils.fromJson(mList.get(position).getRequest(), TaskTeacherLeaveCreateMO.class);
                        RouteUtils.openUrl(getActivity(), action);
                        // A teacher leave is marked finished only when its status is B_REVOKE; in
                        // any other status it stays in the list after the page opens.
                        if (TextUtils.equals(model.getLeaveStatus(),"B_REVOKE")){
                            reviewFinishNotice(taskId, position);
                        }
                    }
                    else if (TextUtils.equals(taskType,"BABY_LEAVE")) {
                        RouteUtils.openUrl(getActivity(), action);
                        reviewFinishNotice(taskId, position);

                    }
                    else if (taskType.equals("INVITE_RELATIVE_ATTENTION_GRADE")) {   //邀请亲友加入班级
                        // The item's request JSON gives the class avatar, name, baby nickname and
                        // user type used to build the share card.
                        GradeMo mo = GsonUtils.fromJson(mList.get(position).getRequest(), GradeMo.class);
                        if (mo!=null){
                            // The shared link points to the download guide under
                            // StoragePaths.rootDir, tagged with the SYS_MESSAGE channel.
                            String downloadUrl = StoragePaths.rootDir + "downloadGuide?channel=SYS_MESSAGE";
                            // Sharing starts a bitmap load in postShare, so the share happens
                            // later, while the task is marked finished just below without waiting
                            // for it.
                            postShare(mo.getGradeAvatar(), downloadUrl, "点此下载多鹿APP加入" + mo.getGradeName(),""+mo.getBabyNickName()+""+ mo.getGradeName()+""+mo.getUserType()+"。为了宝宝的安全，请尽快加入" + mo.getGradeName());
                        }else {
                            // When the request JSON gives no model, the task type is shown as a
                            // toast, and the task is still marked finished afterwards.
                            ToastUtils.showDeduped(mContext, "INVITE_RELATIVE_ATTENTION_GRADE");
                        }
                        reviewFinishNotice(taskId, position);

                    }
                }
                break;
        }
    }


    /**
     * 获取我的任务未处理的任务
     */
    public void getUnteated(boolean swipe) {
        // Asks for five unfinished tasks per page; swipe true means a reload from the start and
        // false means the page after the last loaded item.
        Map<String, Object> params = new ArrayMap<>();
        params.put("finish", false);
        params.put("size", "5");
        if (swipe) {
            params.put("refreshMode", "");

        } else {
            // Load-more sends the DOWN mode together with the id of the last item in mList, so the
            // server can continue after it.
            params.put("refreshMode", "DOWN");
            if (mList != null && mList.size() > 0) {
                params.put("", mList.get(mList.size() - 1).getId());
            }
        }
        // onLifecycle is handed the subscription, and ioToMain runs the request off the main
        // thread and the callbacks on it.
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).getMyTaskList(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MineprocessBeanMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MineprocessBeanMO> model) {
                        // Loading and the refresh or load-more spinner end before the response is
                        // looked at, so they stop whether it succeeded or not.
                        disLoading();
                        onRefreshComplete();
                        // A reload turns load-more back on and empties the list and footers before
                        // new items arrive; a load-more only ends the adapter's loading state.
                        if (swipe) {
                            mRefreshLayout.setEnableLoadMore(true);
                            mList.clear();
                            adapter.notifyDataSetChanged();
                            adapter.removeAllFooterView();
                        } else {
                            adapter.loadMoreEnd();
                        }
                        if (model != null && model.success) {
                            // The empty view is set only on a reload; an empty load-more page
                            // leaves the loaded items shown.
                            if (swipe && (model.model == null || model.model.getList().size() == 0)) {
                                adapter.setEmptyView(blankView);
                            }
                            // A non-empty page is appended; an empty one disables load-more and
                            // adds the end footer, after removing any footer so it is never added
                            // twice.
                            if (model.model != null && model.model.getList().size() > 0) {
                                mList.addAll(model.model.getList());
                                adapter.notifyDataSetChanged();
                            } else {
                                adapter.notifyDataSetChanged();
                                mRefreshLayout.setEnableLoadMore(false);
                                adapter.removeAllFooterView();
                                adapter.addFooterView(mFootView);
                            }
                        } else {
                            // A failed response shows the server's message when it gives one,
                            // otherwise a fixed retry message.
                            if (model != null && !TextUtils.isEmpty(model.msgInfo)) {
                                ToastUtils.showDeduped(mContext, model.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        disLoading();
                        onRefreshComplete();
                        // Network or parse errors show the throwable's localized message.
                        ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 阅读完成通知
     */
    public void reviewFinishNotice(String taskId, int position) {
        // Marks one task as finished on the server; on success it reloads the first page and calls
        // sendNotice.
        final Map<String, Object> params = new ArrayMap<>();
        params.put("taskId", taskId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).finishTask(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> model) {
                        if (model != null && model.success) {
                            getUnteated(true);
                            // getUnteated only starts its request, so sendNotice runs against the
                            // list as it was before the reload finishes.
                            sendNotice();
                        } else {
                            if (model != null && !TextUtils.isEmpty(model.msgInfo)) {
                                ToastUtils.showDeduped(mContext, model.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "获取我的任务，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 再次提交
     */
    public void submitAgain(String taskId, int position) {
        // Sends the task id with the source argument; on success it only toasts and does not
        // reload the list.
        final Map<String, Object> params = new ArrayMap<>();
        params.put("taskId", taskId);
        params.put("source", source);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).submitAgain(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> model) {
                        if (model != null && model.success) {
                            ToastUtils.showDeduped(mContext, "");
                        } else {
                            if (model != null && !TextUtils.isEmpty(model.msgInfo)) {
                                ToastUtils.showDeduped(mContext, model.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 宝宝转人
     */
    public void babyTransfer(String taskId, int position) {
        // Completes a baby transfer task on the server, then reloads the list and updates the
        // count.
        final Map<String, Object> params = new ArrayMap<>();
        params.put("taskId", taskId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).processBabyTransfer(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> model) {
                        if (model != null && model.success) {
                            ToastUtils.showDeduped(mContext, "");
                            getUnteated(true);
                            sendNotice();
                        } else {
                            if (model != null && !TextUtils.isEmpty(model.msgInfo)) {
                                ToastUtils.showDeduped(mContext, model.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 忽略任务
     */
    public void ignoreTask(String taskId, int position) {
        // On success the list reloads only while the clicked position still lies inside mList.
        final Map<String, Object> params = new ArrayMap<>();
        params.put("taskId", taskId);
        params.put("source", source);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).ignoreTask(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> model) {
                        if (model != null && model.success) {
                            ToastUtils.showDeduped(mContext, "");
                            if (position < mList.size()) {
                                getUnteated(true);
                                sendNotice();
                            }
                        } else {
                            if (model != null && !TextUtils.isEmpty(model.msgInfo)) {
                                ToastUtils.showDeduped(mContext, model.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 处理确认任务
     */
    public void confirmTask(String taskId, int position) {
        // Finishes a common message task through the processText endpoint, then reloads and
        // updates the count.
        final Map<String, Object> params = new ArrayMap<>();
        params.put("taskId", taskId);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).processText(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> model) {
                        if (model != null && model.success) {
                            ToastUtils.showDeduped(mContext, "");
                            getUnteated(true);
                            sendNotice();
                        } else {
                            if (model != null && !TextUtils.isEmpty(model.msgInfo)) {
                                ToastUtils.showDeduped(mContext, model.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 拒绝任务
     */
    public void rejectTask(String taskId, int position) {
        // Sent only after the reject dialog is confirmed; on success the list reloads and the
        // count listener is notified.
        final Map<String, Object> params = new ArrayMap<>();
        params.put("taskId", taskId);
        params.put("source", source);
        onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).rejectTask(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onSuccess(CommonResult<Boolean> model) {
                        if (model != null && model.success) {
                            getUnteated(true);
                            ToastUtils.showDeduped(mContext, "");
                            sendNotice();
                        } else {
                            if (model != null && !TextUtils.isEmpty(model.msgInfo)) {
                                ToastUtils.showDeduped(mContext, model.msgInfo);
                            } else {
                                ToastUtils.showDeduped(mContext, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable t) {
                        ToastUtils.showDeduped(mContext, t.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Sets the empty view if the adapter holds no items, then tells the count listener and posts
     * the "DEAL_WITH_TASK" string on the default EventBus so other screens can refresh.
     */
    public void sendNotice() {
        if (adapter.getData().size() == 0) {
            adapter.setEmptyView(blankView);

        }

        onGetNum.onNumChanged();
        EventBus.getDefault().post("DEAL_WITH_TASK");

    }

    /**
     * Returns the adapter's item count, or zero when mList is null.
     */
    public int getNum() {
        if (mList != null) {
            return adapter.getData().size();
        } else {
            return 0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results for request code 602 with data are handled; the screen must return
        // RESULT_OK and a non-empty task_position for the list to reload.
        if (requestCode == 602 && data != null) {
            if (resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(data.getStringExtra("task_position"))) {
                getUnteated(true);
                sendNotice();
            }
        }
    }

    /**
     * Left empty: reloading goes through onResume and the refresh listeners.
     */
    @Override
    public void reLoadData() {
    }

    @Override
    public void onRetryLoad() {
    }

    @Override
    public String getSpm() {
        return "";
    }

    @Override
    public void onVisibleFragment() {
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        getUnteated(true);
    }

    /**
     * Each time the fragment returns to the foreground it reloads the first page and updates the
     * count, so changes made on other screens show up.
     */
    @Override
    public void onResume() {
        super.onResume();
        onRefresh(mRefreshLayout);
        sendNotice();
    }

    @Override
    public void onRefreshComplete() {
        // Ends both the refresh and load-more animations after a 100 ms delay; the null check
        // covers calls made before initView has found the layout.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(100);
            mRefreshLayout.finishLoadMore(100);
        }
    }

    /**
     * Last thumbnail built for sharing; it is replaced on every share.
     */
    private Bitmap thumbData;
    /**
     * Edge length in pixels of the square share thumbnail.
     */
    private final int THUMB_SIZE = 90;

    private void postShare(final String avatarUrl, final String url, final String title, final String content) {
        // Glide loads the avatar at its original size; on success the bitmap goes to shareBitmap
        // and on failure the user sees a retry toast.
        Glide.with(this).asBitmap().load(avatarUrl).into(new SimpleTarget<Bitmap>(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL) {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                shareBitmap(resource, transition);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                ToastUtils.showDeduped(mContext, "分享失败，请重试~");
            }

            public void shareBitmap(Bitmap b, Transition<? super Bitmap> transition) {
                // The image is scaled to 90 by 90 pixels, ignoring its aspect ratio, and sent as
                // PNG bytes with the link, title and text to the share manager's FRIENDS target.
                thumbData = Bitmap.createScaledBitmap(b, THUMB_SIZE, THUMB_SIZE, true);
                WXShareManager.getInstance().shareWebpage(url, title, content,
                        MediaUtils.toPngBytes(thumbData, true), WXShareManager.ShareType.FRIENDS, new WXShareManager.ShareCallback() {
                            @Override
                            public void onShareResult(boolean isSuccess) {

                            }
                        });

            }
        });
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Pull-up asks for the next page after the last loaded item.
        getUnteated(false);
    }

    /**
     * Left empty: paging is driven by onLoadMore, not by this base-class hook.
     */
    @Override
    public void loadMoreData(int num) {
    }
}
