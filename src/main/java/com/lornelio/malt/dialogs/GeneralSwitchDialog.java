/*
 * Shows a bottom sheet list of babies, classes, schools or institutions, whose content and title
 * depend on the state string given to the constructor. Each constructor stores its inputs, then
 * calls initView, which builds the sheet and the adapter, and then initData, which picks a loader
 * by state. Loaders send a Retrofit request through the activity's onLifecycle, turn the response
 * into rows with GeneralSwitchMO factory methods and put them into the one shared adapter; errors
 * show a toast. Tapping a row marks it selected and reports it to the SelectListener. In some
 * states it also posts a switchOrganization request, and then it closes the sheet.
 */
package com.lornelio.malt.dialogs;

import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GeneralSwitchMO;
import com.lornelio.malt.api.model.GradeInfo;
import com.lornelio.malt.api.model.MyGradeWithSchoolListMO;
import com.lornelio.malt.api.model.ReleaseInstitutionWithSchoolListMO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.model.SchooldCreteClassMO;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.api.service.UserCenterApi;
import com.lornelio.malt.api.service.UserService;
import com.lornelio.malt.dialogs.adapter.GeneralSwitchAdapter;
import com.lornelio.malt.ui.video.view.SchoolSelectPopup;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.support.library.BaseWeActivity;
import com.lornelio.malt.ui.video.view.FixedBottomSheetDialog;

import java.util.List;
import java.util.Map;

/**
 * Dialog: 通用切换列表对话框
 */

public class GeneralSwitchDialog implements View.OnClickListener {
    /**
     * Host activity, which also receives every request started here through onLifecycle.
     */
    private BaseWeActivity activity;
    /**
     * Set to null by dismiss. After that, show does nothing, so an instance can be shown for one
     * session only.
     */
    private FixedBottomSheetDialog bottomSheetDialog;
    private View contentView;

    /**
     * 选择回调
     */
    private SelectListener listener;

    private RecyclerView recyclerView;
    /**
     * Every loader and the fixed-list states write their rows into this one adapter. setNewData
     * replaces the rows shown.
     */
    private GeneralSwitchAdapter adapter;
    /**
     * Read only by STATE_ANNOUNCEMENT_SWITCH_SCHOOL, which shows the list exactly as it was passed
     * in.
     */
    private List<GeneralSwitchMO> switchItems;
    /**
     * Read only by STATE_PUNCH_BABY, which builds rows from it without any request.
     */
    private List<BabyMO> babies;
    /**
     * Chooses the loader and title in initData and the tap behaviour in initView. An unknown value
     * leaves the list empty and the title unchanged.
     */
    private String state;
    private SchoolVO school;
    private TextView titleView;
    /**
     * Id that the factory methods use to mark the current entry. In STATE_GRADE with no school
     * picked, it is also sent as gradeId. The list-based constructor leaves it null.
     */
    private String selectedId;
    /**
     * Set only by a successful loadMyGrades, before that call fills the adapter. The school popup
     * opened from a STATE_GRADE row reads its school list.
     */
    private MyGradeWithSchoolListMO myGradeList;

    /**
     * The order matters. initView reads state for STATE_GRADE, so state must be set before it
     * runs. initData writes to titleView and adapter, so initView must run first.
     */
    public GeneralSwitchDialog(BaseWeActivity activity, String typeShows, String ids, SelectListener listener) {
        this.activity = activity;
        this.state = typeShows;
        this.selectedId = ids;
        this.listener = listener;
        initView();
        initData();
    }

    /**
     * The babies list is used only when the state is STATE_PUNCH_BABY.
     */
    public GeneralSwitchDialog(BaseWeActivity activity, String typeShows, String ids, List<BabyMO> babies, SelectListener listener) {
        this.activity = activity;
        this.state = typeShows;
        this.selectedId = ids;
        this.listener = listener;
        this.babies = babies;
        initView();
        initData();
    }

    /**
     * Only STATE_PICK_UP reads school: its classes are listed under it.
     */
    public GeneralSwitchDialog(BaseWeActivity activity, String typeShows, String ids, SchoolVO school, SelectListener listener) {
        this.activity = activity;
        this.state = typeShows;
        this.selectedId = ids;
        this.listener = listener;
        this.school = school;
        initView();
        initData();
    }

    /**
     * The state is expected to be STATE_ANNOUNCEMENT_SWITCH_SCHOOL, where items are shown without
     * a request. selectedId stays null here.
     */
    public GeneralSwitchDialog(BaseWeActivity activity, String typeState, List<GeneralSwitchMO> items, SelectListener listener) {
        this.activity = activity;
        this.state = typeState;
        this.listener = listener;
        this.switchItems = items;
        initView();
        initData();
    }

    // 根据类型加载列表并设置标题
    private void initData() {
        // Switching on a null String throws NullPointerException, so state must be non-null.
        switch (state) {
            case "STATE_PICK_UP": // 筛选
                // loadSchoolClasses reads school.schoolId, so this state needs the SchoolVO
                // constructor with a non-null school.
                loadSchoolClasses();
                // The title is set right after the request starts. The rows arrive later on the
                // main thread through ioToMain.
                titleView.setText("筛选");
                break;
            case "STATE_ADD_GRADE":
                loadSchools();
                titleView.setText("切换学校");
                break;
            case "STATE_GRADE": // 切换班级
                // An empty schoolId makes loadMyGrades send the selected gradeId instead.
                loadMyGrades("");
                titleView.setText("切换班级");
                break;
            case "STATE_GRADE_C": // 切换班级
                loadGrades();
                titleView.setText("切换班级");
                break;
            case "STATE_SCHOOL": // 切换学校
                // The state is sent as the request type. Of the three loadReleaseList states, only
                // RELEASE keeps selectedId when marking rows.
                loadReleaseList("SCHOOL_TAB");
                titleView.setText("切换学校");
                break;
            case "WORKBENCH":
                loadReleaseList("WORKBENCH");
                titleView.setText("切换学校/机构");
                break;
            case "RELEASE":
                loadReleaseList("RELEASE");
                titleView.setText("切换学校/机构");
                break;
            case "STATE_BABY": // 切换宝宝
                loadBabies();
                titleView.setText("切换宝宝");
                break;
            case "STATE_PUNCH_BABY": // 切换宝宝
                adapter.setNewData(GeneralSwitchMO.ofBabies(babies, selectedId));
                titleView.setText("切换宝宝");
                break;
            case "STATE_ANNOUNCEMENT_SWITCH_SCHOOL":
                adapter.setNewData(switchItems);
                titleView.setText("添加到哪个学校？");
                break;
            default:
                break;
        }
    }

    /**
     * Requests the grade list with no parameters. Rows are replaced only when the list is
     * non-empty, so an empty result leaves the sheet as it was. onFailure has an empty body, so a
     * network error shows no message.
     */
    private void loadGrades() {
        activity.onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).getGradeList()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<GradeInfo>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<GradeInfo>> gradeList) {
                        if (gradeList != null && gradeList.isSuccessCode()) {
                            if (gradeList.model != null && gradeList.model.size() > 0) {
                                GeneralSwitchDialog.this.adapter.setNewData(GeneralSwitchMO
                                        .ofGradeInfos(gradeList.model, selectedId));
                            }
                        } else if (gradeList != null) {
                            // A result with a failure code shows the server's msgInfo, or the
                            // generic rsp_failure string when that is empty. A null result is only
                            // logged. Most loaders below follow the same pattern.
                            if (TextUtils.isEmpty(gradeList.msgInfo)) {
                                ToastUtils.showDedupedResId(activity, R.string.rsp_failure);
                            } else {
                                ToastUtils.showDeduped(activity, gradeList.msgInfo);
                            }
                        } else {
                            Logger2.log("response is null");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    private void initView() {
        // The value is 430 dp converted to pixels for this screen's density, and it is passed as
        // both size arguments of the sheet.
        int dialogHeight = DensityUtils.dp2px(activity, 430.0F);
        bottomSheetDialog = new FixedBottomSheetDialog(activity, dialogHeight, dialogHeight, R.style.dialog_common_theme);
        contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_general_switch, null);

        titleView = contentView.findViewById(com.luck.picture.lib.R.id.tv_title);
        recyclerView = contentView.findViewById(R.id.swipe_target);
        // Only the close icon is routed to onClick, which dismisses the sheet.
        contentView.findViewById(R.id.iv_choose).setOnClickListener(this);

        // The adapter starts with null data. Rows come later from initData.
        adapter = new GeneralSwitchAdapter(activity, R.layout.item_select_general_dialog, null);
        // Only STATE_GRADE turns on the adapter's show flag.
        if (TextUtils.equals(state, "STATE_GRADE")) {
            adapter.setShow(true);
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Ignores a tap whose position is outside the current rows.
                if (GeneralSwitchDialog.this.adapter.getData().size() > position) {
                    // In STATE_GRADE, a SCHOOL row opens a school picker instead of being
                    // selected. Picking a school reloads the classes for that schoolId, which
                    // replaces the rows and myGradeList.
                    if (TextUtils.equals(state, "STATE_GRADE") && TextUtils.equals(GeneralSwitchDialog.this.adapter.getData().get(position).getOrganizationType(),
                            "SCHOOL")) {
                        SchoolSelectPopup schoolPopup = new SchoolSelectPopup();
                        // In STATE_GRADE, rows come only from loadMyGrades, which sets myGradeList
                        // before filling the adapter. So myGradeList is set by the time a row can
                        // be tapped.
                        schoolPopup.show(view, activity, myGradeList.getMySchoolList());
                        schoolPopup.setSelectListener(new SchoolSelectPopup.PopupSelectListener() {
                            @Override
                            public void onSelect(String schoolId) {
                                loadMyGrades(schoolId);
                            }
                        });
                    } else {
                        // Walks every row. A row whose organization id matches the tapped row is
                        // flagged selected, reported and closes the sheet; every other row is
                        // flagged unselected.
                        for (GeneralSwitchMO data : GeneralSwitchDialog.this.adapter.getData()) {
                            if (data.getOrganizationId() == GeneralSwitchDialog.this.adapter.getData()
                                    .get(position).getOrganizationId()) {
                                data.setClosse(true);
                                // The listener is notified before any switch request and before
                                // the sheet closes. With no listener, no request is sent, but the
                                // sheet still closes.
                                if (listener != null) {
                                    listener.onSelect(data);
                                    // STATE_SCHOOL always posts type 4. WORKBENCH posts 5 for
                                    // INSTITUTION rows and 6 for SCHOOL rows. Any other
                                    // organization type or state posts nothing.
                                    if (TextUtils.equals(state, "STATE_SCHOOL")) {
                                        loadOrganizationType(4, data.getOrganizationId());
                                    } else if (TextUtils.equals(state, "WORKBENCH")) {
                                        if (TextUtils.equals(data.getOrganizationType(), "INSTITUTION")) {
                                            loadOrganizationType(5, data.getOrganizationId());
                                        } else if (TextUtils.equals(data.getOrganizationType(), "SCHOOL")) {
                                            loadOrganizationType(6, data.getOrganizationId());
                                        }
                                    }
                                }
                                // 关闭当前窗口
                                dismiss();
                            } else {
                                data.setClosse(false);
                            }
                        }
                        // Runs after the loop even when the sheet was dismissed inside it. A
                        // second matching row calls dismiss again, which does nothing because the
                        // field is already null.
                        GeneralSwitchDialog.this.adapter.notifyDataSetChanged();
                    }
                }
            }
        });
        bottomSheetDialog.setContentView(contentView);
        // A tap outside the sheet closes it, the same as the close icon.
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        // Clearing both flags lets the window take focus and work with the soft keyboard.
        bottomSheetDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // The keyboard starts hidden, and when it opens the window is resized instead of covered.
        bottomSheetDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setAdapter(adapter);

        // The data comes in one request per load, so load-more is ended at once.
        finishLoadMore();
    }

    // 关闭加载更多
    private void finishLoadMore() {
        // Marks loading as finished for good. The true argument hides the load-more footer.
        adapter.loadMoreEnd(true);
    }

    public void show() {
        // Does nothing after dismiss, because dismiss sets bottomSheetDialog to null.
        if (bottomSheetDialog != null && contentView != null) {
            bottomSheetDialog.show();
        }
    }

    public void dismiss() {
        // The null check makes repeated dismiss calls harmless, including those from the
        // item-click loop.
        if (bottomSheetDialog != null) {
            bottomSheetDialog.dismiss();
            bottomSheetDialog = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Only the close icon registers this listener.
        if (v.getId() == R.id.iv_choose) {
            dismiss();
        }
    }

    // 加载宝宝列表
    private void loadBabies() {
        // The params map is empty, so the request body carries no fields.
        ArrayMap<String, Object> params = new ArrayMap<>();
        activity.onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .getBabyList(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<BabyMO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<BabyMO>> babyList) {
                        if (babyList != null && babyList.isSuccessCode()) {
                            // A non-empty list replaces the rows. An empty list leaves them as
                            // they are. A null model shows the "no baby" toast.
                            if (babyList.model != null) {
                                if (babyList.model.size() > 0) {
                                    adapter.setNewData(GeneralSwitchMO.ofBabies(babyList.model, selectedId));
                                }
                            } else {
                                ToastUtils.showDeduped(activity, "暂无宝宝，请添加~");
                            }
                        } else if (babyList != null) {
                            if (TextUtils.isEmpty(babyList.msgInfo)) {
                                ToastUtils.showDedupedResId(activity, R.string.rsp_failure);
                            } else {
                                ToastUtils.showDeduped(activity, babyList.msgInfo);
                            }
                        } else {
                            Logger2.log("response is null");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                    }
                }));
    }

    // 班级筛选
    public void loadSchoolClasses() {
        Map<String, Object> params = new ArrayMap<>();
        // Needs school to be non-null. Only the SchoolVO constructor sets it.
        params.put("schoolId", school.schoolId);
        activity.onLifecycle(RetrofitClient.getInstance().create(UserCenterApi.class)
                .getSchoolClassList(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<SchooldCreteClassMO>>() {
                    @Override
                    public void onSuccess(CommonResult<SchooldCreteClassMO> babyList) {
                        if (babyList != null && babyList.isSuccessCode()) {
                            if (babyList.model != null) { // 学校->班级
                                // Builds rows from the response's grade list together with the
                                // school passed in, so the classes appear under that school.
                                adapter.setNewData(GeneralSwitchMO.ofSchoolAndClasses(babyList.model.getGradeList(), selectedId, school));
                            } else {
                                ToastUtils.showDeduped(activity, "暂无宝宝，请添加~");
                            }
                        } else if (babyList != null) {
                            if (TextUtils.isEmpty(babyList.msgInfo)) {
                                ToastUtils.showDedupedResId(activity, R.string.rsp_failure);
                            } else {
                                ToastUtils.showDeduped(activity, babyList.msgInfo);
                            }
                        } else {
                            Logger2.log("response is null");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // Unlike loadGrades, a network error here shows its message as a toast.
                        ToastUtils.showDeduped(activity, e.getLocalizedMessage());
                    }
                }));
    }

    // 加载所有班级
    private void loadMyGrades(String schoolId) {
        Map<String, Object> params = new ArrayMap<>();
        // A schoolId from the popup takes priority. Otherwise selectedId is sent as gradeId. For
        // example, the first STATE_GRADE load passes an empty string and so sends gradeId.
        if (!TextUtils.isEmpty(schoolId)) {
            params.put("schoolId", schoolId);
        } else {
            params.put("gradeId", selectedId);
        }
        activity.onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getMyGradeWithSchoolList(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<MyGradeWithSchoolListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<MyGradeWithSchoolListMO> mGrade) {
                        if (mGrade != null && mGrade.isSuccessCode()) {
                            if (mGrade.model != null) {
                                // Cached before the rows are set, so a tap on a SCHOOL row can
                                // always reach the school list.
                                myGradeList = mGrade.model;
                                adapter.setNewData(GeneralSwitchMO.ofMyGrades(mGrade.model, selectedId));
                            } else {
                                ToastUtils.showDeduped(activity, "暂无宝宝，请添加~");
                            }
                        } else if (mGrade != null) {
                            if (TextUtils.isEmpty(mGrade.msgInfo)) {
                                ToastUtils.showDedupedResId(activity, R.string.rsp_failure);
                            } else {
                                ToastUtils.showDeduped(activity, mGrade.msgInfo);
                            }
                        } else {
                            Logger2.log("response is null");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(activity, e.getLocalizedMessage());
                    }
                }));
    }

    // 加载学校/机构列表
    private void loadReleaseList(String type) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", type);
        activity.onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getInstitutionWithSchoolList(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<ReleaseInstitutionWithSchoolListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<ReleaseInstitutionWithSchoolListMO> mGrade) {
                        if (mGrade != null && mGrade.isSuccessCode()) {
                            if (mGrade.model != null) {
                                // Only RELEASE marks selectedId. SCHOOL_TAB and WORKBENCH build
                                // the rows with an empty id instead.
                                if (TextUtils.equals(type, "RELEASE")) {
                                    adapter.setNewData(GeneralSwitchMO.ofReleaseInstitutions(mGrade.model, selectedId));
                                } else {
                                    adapter.setNewData(GeneralSwitchMO.ofReleaseInstitutions(mGrade.model, ""));
                                }
                            } else {
                                ToastUtils.showDeduped(activity, "暂无宝宝，请添加~");
                            }
                        } else if (mGrade != null) {
                            if (TextUtils.isEmpty(mGrade.msgInfo)) {
                                ToastUtils.showDedupedResId(activity, R.string.rsp_failure);
                            } else {
                                ToastUtils.showDeduped(activity, mGrade.msgInfo);
                            }
                        } else {
                            Logger2.log("response is null");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(activity, e.getLocalizedMessage());
                    }
                }));
    }


    /**
     * Requests the schools the user follows, for STATE_ADD_GRADE.
     */
    private void loadSchools() {
        activity.onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class).getAttentionSchools()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<SchoolVO>>>() {
                    @Override
                    public void onSuccess(CommonResult<List<SchoolVO>> schoolList) {
                        if (schoolList != null && schoolList.isSuccessCode()) {
                            if (schoolList.model != null) {
                                // Unlike loadBabies, an empty list still replaces the rows.
                                adapter.setNewData(GeneralSwitchMO.ofSchools(schoolList.model, selectedId));
                            } else {
                                ToastUtils.showDeduped(activity, "暂无学校~");
                            }
                        } else {
                            // Unlike the other loaders, a null result shows the generic retry
                            // toast instead of being logged.
                            if (schoolList != null && !TextUtils.isEmpty(schoolList.msgInfo)) {
                                ToastUtils.showDeduped(activity, schoolList.msgInfo);
                            } else {
                                ToastUtils.showDeduped(activity, "失败，请重试~");
                            }
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(activity, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * Posts the numeric type and the organization id chosen in the item-click handler. It runs
     * after the listener was notified and the sheet was dismissed.
     */
    private void loadOrganizationType(int type, String id) {
        Map<String, Object> params = new ArrayMap<>();
        params.put("type", type);
        params.put("organizationId", id);
        activity.onLifecycle(RetrofitClient.getInstance().create(UserService.class)
                .switchOrganization(RequestParams.toRequestBody(params)).compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse response) {
                        // On success, nothing else changes in this dialog.
                        if (response != null && response.success) {
                            // 切换成功，无需处理
                        } else if (response != null) {
                            if (TextUtils.isEmpty(response.msgInfo)) {
                                ToastUtils.showDedupedResId(activity, R.string.rsp_failure);
                            } else {
                                ToastUtils.showDeduped(activity, response.msgInfo);
                            }
                        } else {
                            Logger2.log("response is null");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // A network error shows its localized message.
                        ToastUtils.showDeduped(activity, e.getLocalizedMessage());
                    }
                }));
    }

    /**
     * 内部接口定义，点击方法回调
     */
    public interface SelectListener {
        /**
         * Receives the tapped row after its selected flag has been set to true.
         */
        void onSelect(GeneralSwitchMO selectBean);
    }

}
