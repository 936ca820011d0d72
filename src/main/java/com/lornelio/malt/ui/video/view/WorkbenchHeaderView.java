/*
 * Drives the header of a workbench screen for a school or an institution: it inflates the header
 * layout, binds organization details, switch avatars, up to four task rows and a background image,
 * and fades the toolbar as the app bar scrolls. The host calls setupAppBar to register scroll
 * handling and to supply the activity and title view that later clicks and links use. It then
 * feeds data through setOrganizationDetail, setTasks and setSchoolAndInstitution. Clicks and deep
 * links either route to other screens directly or go out through OnHeaderClickListener.
 * setOrganizationDetail stores the last shown organization id and type as JSON in UserStore.
 */
package com.lornelio.malt.ui.video.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.constants.UserTypeEnum;
import com.lornelio.malt.api.model.AvatarStandbyMO;
import com.lornelio.malt.api.model.GeneralSwitchMO;
import com.lornelio.malt.api.model.InstitutionVO;
import com.lornelio.malt.api.model.SchoolMO;
import com.lornelio.malt.api.model.SchoolVO;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.lornelio.malt.api.model.workbench.OrganizationDetailMO;
import com.lornelio.malt.api.model.workbench.StateTypeVO;
import com.lornelio.malt.api.model.workbench.TaskImportantMO;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.dialogs.GeneralSwitchDialog;
import com.lornelio.malt.publish.PublishStep1Act;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.YAWorkbenchTabAct;
import com.lornelio.malt.teacher.SchoolInfoEditAct;
import com.lornelio.malt.teacher.TransferBabyListAct;
import com.lornelio.malt.ui.institutions.InstitutionInfoEditAct;
import com.lornelio.malt.ui.leave.LeaveBabyListAct;
import com.lornelio.malt.utils.AvatarLoader;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.tabbar.TitleToolbar;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.user.UserStore;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.views.HeaderBgImageLayout;
import com.solnorio.android.views.avater.CommonAvatarView;
import com.solnorio.android.views.avater.MedalView;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.luck.picture.lib.tools.DoubleUtils;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens to its own child views: initialize registers this view as the click listener for the
 * avatar, switch container, background and the four task rows.
 */
public class WorkbenchHeaderView extends LinearLayout implements View.OnClickListener {

    private Context context;

    private CommonAvatarView commentAvatarView;
    private TextView tabTitle;
    private TextView addressText;
    private TextView titleView;

    private MedalView medalView;
    private ImageView switchIcon;
    private ImageView avatarView1;
    private ImageView avatarView2;
    private RelativeLayout switchContainer;

    private LinearLayout headLayout;
    private RelativeLayout headerLayout;
    private HeaderBgImageLayout headerBg;

    private LinearLayout taskLayout1;
    private TextView taskTitle1;
    private TextView taskContent1;
    private ImageView taskIcon1;

    private LinearLayout taskLayout2;
    private TextView taskTitle2;
    private TextView taskContent2;
    private ImageView taskIcon2;

    private LinearLayout taskLayout3;
    private TextView taskTitle3;
    private TextView taskContent3;
    private ImageView taskIcon3;

    private LinearLayout taskLayout4;
    private TextView taskTitle4;
    private TextView taskContent4;
    private ImageView taskIcon4;

    /**
     * Id of the organization currently shown, as a string; set by setOrganizationDetail and
     * required before the switch dialog can open.
     */
    private String stateBizId;
    /**
     * Scroll distance in pixels at which the toolbar becomes fully opaque; it stays 0 until
     * setupAppBar sets it to 200.
     */
    private int scrollThreshold;
    /**
     * True while the white "more" and QR icons are showing; it flips only when both menu items are
     * non-null, so each icon set is applied once per transition.
     */
    private boolean iconsSwitched = false;
    /**
     * When true, scroll events are ignored entirely and the toolbar keeps whatever state it last
     * had.
     */
    private boolean empty = false;
    /**
     * Host activity given to setupAppBar; onClick and handleLink use it for routing, toasts,
     * dialogs and group-chat creation.
     */
    private YAWorkbenchTabAct activity;
    private OnHeaderClickListener clickListener;

    /**
     * Stored by setSchoolAndInstitution; a non-null school selects the school edit screen on
     * avatar click and is passed out on background clicks.
     */
    private SchoolVO school;
    private InstitutionVO institution;

    /**
     * List last given to setTasks; the task row click handlers index into it by row position.
     */
    private List<TaskImportantMO> tasks;

    /**
     * Inflates the header layout into this LinearLayout before initialize looks up child views,
     * because findViewById would find nothing otherwise.
     */
    public WorkbenchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.item_header_workbench, this);
        initialize();
    }

    public void setOnClickHeaderListener(OnHeaderClickListener onClickHeaderListener) {
        this.clickListener = onClickHeaderListener;
    }

    public void setEmpty(boolean empty) {
        this.empty = empty;
    }

    /**
     * The threshold is fixed here at 200 px. The title view saved here is what setTitleName later
     * writes to, so names set before this call are not shown in the toolbar.
     */
    public void setupAppBar(YAWorkbenchTabAct activity, AppBarLayout appBarLayout, TitleToolbar toolbar, TextView textView, MenuItem appBarLayBack, MenuItem appBarLayAdd, LinearLayout topNotificationBar) {
        this.scrollThreshold = 200;
        this.titleView = textView;
        this.activity = activity;
        appBarLayout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout1, verticalOffset)
                -> onAppBarOffsetChanged(toolbar, textView, appBarLayAdd, appBarLayBack, activity, topNotificationBar, appBarLayout1, verticalOffset));
    }

    /**
     * Maps the scroll offset to three bands: at the top, partway below the threshold, and at or
     * past it. Each band sets toolbar alpha, status bar font colour, icon set and title
     * visibility.
     */
    private void onAppBarOffsetChanged(TitleToolbar toolbar, TextView textView, MenuItem appBarLayAdd, MenuItem appBarLayBack, YAWorkbenchTabAct activity, LinearLayout topNotificationBar, AppBarLayout appBarLayout, int verticalOffset) {
        if (empty) {
            return;
        }
        // AppBarLayout reports zero or negative offsets as it collapses, so negating gives a
        // non-negative scroll distance.
        int scrollY = -verticalOffset;

        // Fully expanded: the toolbar is transparent and uses light status bar text and white
        // icons over the header image.
        if (scrollY <= 0) {
            toolbar.setBackgroundColor(Color.argb(0, 255, 255, 255));
            textView.setVisibility(View.GONE);
            // Logs only on the switch to white icons; the same switch in the partial band below
            // does not log.
            if (appBarLayAdd != null && appBarLayBack != null && !iconsSwitched) {
                appBarLayAdd.setIcon(R.mipmap.icon_tab_more);
                appBarLayBack.setIcon(R.mipmap.icon_white_qrcode);
                Logger2.log("setIcon", "0000000");
                iconsSwitched = true;
            }
            ImmersionBar.with(activity)
                    .statusBarDarkFont(false)
                    .init();
        } else if (scrollY < scrollThreshold) {
            // Linear fade of the toolbar background; for example scrollY 100 with a threshold of
            // 200 gives 0.5 × 255 = 127 alpha.
            int alpha = (int) (((float) scrollY / scrollThreshold) * 255);
            toolbar.setBackgroundColor(Color.argb(alpha, 255, 255, 255));
            textView.setVisibility(View.GONE);
            if (appBarLayAdd != null && appBarLayBack != null && !iconsSwitched) {
                appBarLayAdd.setIcon(R.mipmap.icon_tab_more);
                appBarLayBack.setIcon(R.mipmap.icon_white_qrcode);
                iconsSwitched = true;
                // Shown only on the event that switches icons back to white, and only for an admin
                // school whose published and draft background images are both empty.
                if (school != null && school.isAdmin() && TextUtils.isEmpty(school.bgImageDraft) && TextUtils.isEmpty(school.bgImage)) {
                    topNotificationBar.setVisibility(View.VISIBLE);
                }
            }
            ImmersionBar.with(activity)
                    .statusBarDarkFont(false)
                    .init();
        } else {
            // At or past the threshold the toolbar is opaque white, so the status bar switches to
            // dark text and the icons switch to the black set.
            ImmersionBar.with(activity)
                    .statusBarDarkFont(true)
                    .init();
            toolbar.setBackgroundColor(Color.argb(255, 255, 255, 255));
            if (appBarLayAdd != null && appBarLayBack != null && iconsSwitched) {
                appBarLayAdd.setIcon(R.mipmap.icon_tab_more_black);
                appBarLayBack.setIcon(R.mipmap.icon_black_qrcode);
                Logger2.log("setIcon", "1111111");
                iconsSwitched = false;
            }
            textView.setVisibility(View.VISIBLE);
            // Hidden on every event in this band, whatever its earlier state was.
            topNotificationBar.setVisibility(View.GONE);
        }
    }

    /**
     * Caches child views from the inflated layout and wires them to onClick; it must run after
     * inflation in the constructor.
     */
    private void initialize() {
        commentAvatarView = findViewById(R.id.comment_avatar_view);
        tabTitle = findViewById(R.id.tv_tab_title);
        addressText = findViewById(R.id.tv_address);
        medalView = findViewById(R.id.iv_medal);
        switchIcon = findViewById(R.id.iv_switch);
        avatarView1 = findViewById(R.id.iv_avatar_1);
        avatarView2 = findViewById(R.id.iv_avatar_2);
        switchContainer = findViewById(R.id.switch_container);

        headLayout = findViewById(R.id.ll_head);
        headerLayout = findViewById(R.id.rl_header);
        headerBg = findViewById(R.id.header_bg);
        headerBg.setOnClickListener(this);

        taskLayout1 = findViewById(R.id.ll_task_1);
        taskIcon1 = findViewById(R.id.iv_task_1);
        taskTitle1 = findViewById(R.id.tv_task_title_1);
        taskContent1 = findViewById(R.id.tv_task_context_1);

        taskLayout2 = findViewById(R.id.ll_task_2);
        taskIcon2 = findViewById(R.id.iv_task_2);
        taskTitle2 = findViewById(R.id.tv_task_title_2);
        taskContent2 = findViewById(R.id.tv_task_context_2);

        taskLayout3 = findViewById(R.id.ll_task_3);
        taskIcon3 = findViewById(R.id.iv_task_3);
        taskTitle3 = findViewById(R.id.tv_task_title_3);
        taskContent3 = findViewById(R.id.tv_task_context_3);

        taskLayout4 = findViewById(R.id.ll_task_4);
        taskIcon4 = findViewById(R.id.iv_task_4);
        taskTitle4 = findViewById(R.id.tv_task_title_4);
        taskContent4 = findViewById(R.id.tv_task_context_4);

        switchContainer.setOnClickListener(this);
        commentAvatarView.setOnClickListener(this);
        taskLayout1.setOnClickListener(this);
        taskLayout2.setOnClickListener(this);
        taskLayout3.setOnClickListener(this);
        taskLayout4.setOnClickListener(this);
    }

    /**
     * Hides all four rows first so that a shorter list than the previous one leaves no stale rows
     * visible. It then sizes the background to the task count and fills one row per task.
     */
    public void setTasks(List<TaskImportantMO> taskList) {
        this.tasks = taskList;
        taskLayout1.setVisibility(GONE);
        taskLayout2.setVisibility(GONE);
        taskLayout3.setVisibility(GONE);
        taskLayout4.setVisibility(GONE);
        // Posted so that it runs after layout, when headerLayout has a measured height. Posted
        // runnables run in order, so a later setSchoolAndInstitution post overrides this height.
        headerLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = headerBg.getLayoutParams();
                int headerHeight = headerLayout.getHeight();
                // Heights in dp for 0 to 4 tasks are 240, 280, 348, 413 and 478; with more than
                // four tasks the measured header height is kept.
                if (taskList == null || taskList.size() == 0) {
                    headerHeight = ScreenUtils.dip2px(getContext(), 240);
                } else if (taskList == null || taskList.size() == 1) {
                    headerHeight = ScreenUtils.dip2px(getContext(), 280);
                } else if (taskList == null || taskList.size() == 2) {
                    headerHeight = ScreenUtils.dip2px(getContext(), 348);
                } else if (taskList == null || taskList.size() == 3) {
                    headerHeight = ScreenUtils.dip2px(getContext(), 413);
                } else if( taskList == null || taskList.size() == 4) {
                    headerHeight = ScreenUtils.dip2px(getContext(), 478);
                }
                layoutParams.height = headerHeight;
                headerBg.setLayoutParams(layoutParams);
            }
        });

        // A null or empty list leaves all rows hidden after the height adjustment above.
        if (taskList == null || taskList.size() == 0) {
            return;
        }

        // Only indices 0 to 3 have rows; any tasks beyond the fourth are not displayed.
        for(int i = 0;i<taskList.size();++i){
            if (i == 0){
                taskLayout1.setVisibility(VISIBLE);
                // Each row is tagged with a tracking bean holding its position, the task's
                // business id and type, and a fixed element key, read under
                // TrackDataManager.TAG_STAT_KEY.
                taskLayout1.setTag(TrackDataManager.TAG_STAT_KEY,new TrackBusinessBean(0,taskList.get(i).getBizId(),taskList.get(i).getBizType(),"c1newtermtaskitem"));
                taskTitle1.setText(taskList.get(i).getTitle());
                taskContent1.setText(taskList.get(i).getSubTitle());
            }else if (i ==1){
                taskLayout2.setVisibility(VISIBLE);
                taskLayout2.setTag(TrackDataManager.TAG_STAT_KEY,new TrackBusinessBean(1,taskList.get(i).getBizId(),taskList.get(i).getBizType(),"c1newtermtaskitem"));
                taskTitle2.setText(taskList.get(i).getTitle());
                taskContent2.setText(taskList.get(i).getSubTitle());
            }else if (i ==2){
                taskLayout3.setVisibility(VISIBLE);
                taskLayout3.setTag(TrackDataManager.TAG_STAT_KEY,new TrackBusinessBean(2,taskList.get(i).getBizId(),taskList.get(i).getBizType(),"c1newtermtaskitem"));
                taskTitle3.setText(taskList.get(i).getTitle());
                taskContent3.setText(taskList.get(i).getSubTitle());
            }else if (i ==3){
                taskLayout4.setVisibility(VISIBLE);
                taskLayout4.setTag(TrackDataManager.TAG_STAT_KEY,new TrackBusinessBean(3,taskList.get(i).getBizId(),taskList.get(i).getBizType(),"c1newtermtaskitem"));
                taskTitle4.setText(taskList.get(i).getTitle());
                taskContent4.setText(taskList.get(i).getSubTitle());
            }
         }
    }

    /**
     * Dispatches on the clicked view id. Edit screens and the switch dialog are opened here, while
     * background clicks and switch selections go to the external listener.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.comment_avatar_view) {
            // A school takes priority; without one the institution edit screen opens with whatever
            // institution is stored, which may be null.
            if (school != null) {
                Bundle data = new Bundle();
                data.putSerializable("MODEL_KEY", school);
                RouteUtils.startActivity(activity, SchoolInfoEditAct.class, data);
            } else {
                Bundle data1 = new Bundle();

                data1.putSerializable("MODEL_KEY", institution);
                RouteUtils.startActivity(activity, InstitutionInfoEditAct.class, data1);
            }
        } else if (id == R.id.switch_container) {
            // stateBizId is empty until setOrganizationDetail has bound an organization, so the
            // user gets a deduplicated toast instead of the dialog.
            if (TextUtils.isEmpty(stateBizId)) {
                ToastUtils.showDeduped(activity, "数据加载中，请稍后再试...");
                return;
            }
            // The dialog is scoped to "WORKBENCH" and the current organization id. A selection is
            // forwarded to the listener only if one has been set.
            new GeneralSwitchDialog(activity, "WORKBENCH", stateBizId, new GeneralSwitchDialog.SelectListener() {
                @Override
                public void onSelect(GeneralSwitchMO mo) {
                    if (clickListener != null) {
                        clickListener.onStateListener(mo);
                    }
                }
            }).show();
        } else if (id == R.id.header_bg) {
            if (clickListener != null) {
                clickListener.onClickImageBG(school);
            }
        } else if(id == R.id.ll_task_1){
            // Each size check keeps the row position inside the list stored by setTasks before
            // openTask indexes into it.
            if (tasks.size()>0){
                openTask(0);
            }
        } else if(id == R.id.ll_task_2){
            if (tasks.size()>1){
                openTask(1);            }
        } else if(id == R.id.ll_task_3){
            if (tasks.size()>2){
                openTask(2);
            }
        } else if(id == R.id.ll_task_4){
            if (tasks.size()>3){
                openTask(3);
            }
        }
    }

    // 打开任务对应的页面
    private void openTask(int index) {
        // The task's schema string is handed to RouteUtils.openUrl with the view's own context
        // rather than the activity.
        RouteUtils.openUrl(getContext(), tasks.get(index).getSchema());
    }

    /**
     * The institution block runs first and the school block second. When both are present, the
     * school overwrites the title, address visibility, avatar, stateBizId and the stored state
     * type.
     */
    public void setOrganizationDetail(OrganizationDetailMO mo) {
        if (mo == null) {
            return;
        }

        // Loads the institution avatar into headLayout, keyed by institution id and type.
        if (mo.getInstitution() != null) {
            AvatarLoader.getInstance().loadAvatar(new AvatarStandbyMO(mo.getInstitution().avatar, "" + mo.getInstitution().institutionId, UserTypeEnum.INSTITUTION.name, false, true), headLayout);

            tabTitle.setText(mo.getInstitution().name);
            medalView.setVisibility(View.GONE);

            // Saved as the current state so the switch dialog and the stored state type refer to
            // this organization.
            stateBizId = "" + mo.getInstitution().institutionId;
            saveStateType(stateBizId, "INSTITUTION");

            addressText.setVisibility(View.GONE);
            setTitleName(mo.getInstitution().name);
        }

        // Runs between the two blocks but reads only mo, so its result does not depend on which
        // block ran.
        bindSwitchAvatars(mo);

        // The address is the plain concatenation of province, city, area and street with no
        // separators.
        if (mo.getSchool() != null) {
            tabTitle.setText(mo.getSchool().name);
            addressText.setText(mo.getSchool().province + mo.getSchool().city + mo.getSchool().area + mo.getSchool().address);

            medalView.setVisibility(View.VISIBLE);
            addressText.setVisibility(View.VISIBLE);

            // Unlike the institution branch, the school branch also shows the medal and address
            // views.
            stateBizId = "" + mo.getSchool().schoolId;

            AvatarLoader.getInstance().loadAvatar(new AvatarStandbyMO(mo.getSchool().avatar, "" + mo.getSchool().schoolId, UserTypeEnum.SCHOOL.name, false, true), headLayout);

            saveStateType(stateBizId, "SCHOOL");
            setTitleName(mo.getSchool().name);
        }
    }

    /**
     * Serialises the organization id and type with Gson and stores the JSON under the "STATE_TYPE"
     * key in UserStore, replacing any earlier value.
     */
    private void saveStateType(String bizId, String bizType) {
        StateTypeVO stateTypeVO = new StateTypeVO();
        stateTypeVO.setOrganizationId(bizId);
        stateTypeVO.setOrganizationType(bizType);
        UserStore.putValue("STATE_TYPE", GsonUtils.toJson(stateTypeVO));
    }

    /**
     * Collects avatars of the user's other schools and institutions, current type first, and shows
     * at most two of them in the switch container.
     */
    private void bindSwitchAvatars(OrganizationDetailMO mo) {
        List<String> images = new ArrayList<>();
        // With a current school, school avatars come before institution avatars, so images.get(0)
        // is a school avatar when any school exists.
        if (mo.getSchool() != null) {
            if (mo.getMySchoolList() != null && mo.getMySchoolList().size() > 0) {
                for (SchoolMO schoolMO : mo.getMySchoolList()) {
                    images.add(schoolMO.avatar);
                }
            }
            if (mo.getMyInstitutionList() != null && mo.getMyInstitutionList().size() > 0) {
                for (InstitutionVO schoolVO : mo.getMyInstitutionList()) {
                    images.add(schoolVO.avatar);
                }
            }
        } else if (mo.getInstitution() != null) {
            if (mo.getMyInstitutionList() != null && mo.getMyInstitutionList().size() > 0) {
                for (InstitutionVO schoolVO : mo.getMyInstitutionList()) {
                    images.add(schoolVO.avatar);
                }
            }
            if (mo.getMySchoolList() != null && mo.getMySchoolList().size() > 0) {
                for (SchoolMO schoolMO : mo.getMySchoolList()) {
                    images.add(schoolMO.avatar);
                }
            }
        }
        // For example, three collected avatars show the first two; the rest are not displayed.
        if (images.size() > 0) {
            switchContainer.setVisibility(View.VISIBLE);
            if (images.size() > 1) {
                ImageBindingUtils.loadAvatar(avatarView1, images.get(0));
                avatarView1.setVisibility(View.VISIBLE);
                ImageBindingUtils.loadAvatar(avatarView2, images.get(1));
                avatarView2.setVisibility(View.VISIBLE);
            } else {
                ImageBindingUtils.loadAvatar(avatarView2, images.get(0));
                avatarView1.setVisibility(View.GONE);
                avatarView2.setVisibility(View.VISIBLE);
            }
        } else {
            // With neither a school nor an institution in mo, nothing is collected and the whole
            // switch area is hidden.
            switchContainer.setVisibility(View.GONE);
            avatarView1.setVisibility(View.INVISIBLE);
            avatarView2.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Does nothing until setupAppBar has supplied the toolbar title view.
     */
    private void setTitleName(String name) {
        if (titleView != null) {
            titleView.setText(name);
        }
    }

    /**
     * Stores the pair for click handling, resets the background height to the header's measured
     * height after layout, and picks the header image.
     */
    public void setSchoolAndInstitution(SchoolVO school, InstitutionVO institution) {
        this.school = school;
        this.institution = institution;

        headerLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams layoutParams = headerBg.getLayoutParams();
                layoutParams.height = headerLayout.getHeight();
                headerBg.setLayoutParams(layoutParams);
            }
        });

        // GlideUtils.selectByStatus chooses between the published and draft background from the
        // admin flag and modify status; without a school an empty image string is passed.
        if (school != null) {
            headerBg.setHeaderImage(GlideUtils.selectByStatus(school.isAdmin(), school.bgImage, school.bgImageDraft, school.modifyStatus), 0);
        } else {
            headerBg.setHeaderImage("", 0);
        }
    }

    /**
     * Callbacks for the two header actions handled outside this view: background tapped, with the
     * current school (possibly null), and a choice made in the switch dialog.
     */
    public interface OnHeaderClickListener {

        void onClickImageBG(SchoolVO school);

        void onStateListener(GeneralSwitchMO generalSwitchMO);
    }

    /**
     * Routes a workbench link. The create-chat prefix is parsed into query parameters, and a set
     * of exact links maps to fixed screens. Webview links open the web screen, and anything else
     * goes to RouteUtils.openUrl.
     */
    public void handleLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return;
        }
        Bundle data = new Bundle();

        // Prefix match, so query parameters may follow. type, bizType and bizId go to the host
        // activity to create a group chat; missing parameters arrive as null.
        if (link.startsWith("maltbabyb://ixderia_b/chat/createChat")) {
            Uri uri = Uri.parse(link);
            if (uri == null) {
                return;
            }
            String chatType = uri.getQueryParameter("type");
            String bizType = uri.getQueryParameter("bizType");
            String bizValues = uri.getQueryParameter("bizId");
            activity.createGroupChat(chatType, bizType, bizValues);
            return;
        }

        // Exact string comparison, so a known link with extra query parameters falls through to
        // the default branch.
        switch (link) {
            case "maltbabyc://ixderia_c/user/babyCreate":
                // 添加小孩
                if (DoubleUtils.isFastDoubleClick()) {
                    return;
                }
                // Guarded against fast double taps so a repeated tap does not push the add-baby
                // screen twice; launched for a result with request code 1668.
                ARouter.getInstance().build("/user/addBaby").navigation(activity, 1668);
                break;
            case "maltbabyc://ixderia_c/transferManager/babyList":
                // 转园管理 --》 儿童列表
                data.putInt("model_type_key", QueryLimits.ERROR_CODE_FIRST);
                RouteUtils.startActivity(activity, TransferBabyListAct.class, data);
                break;
            case "maltbabyc://ixderia_c/punch/punchTopicList":
                // The route depends on AppSdk.isMalt4C(): true opens the c-side list, false the
                // b-side list.
                if (AppSdk.isMalt4C()) {
                    ARouter.getInstance().build("/parent_child_punch_c_api/list").navigation();

                } else {
                    ARouter.getInstance().build("/parent_child_punch_b_api/list").navigation();
                }
                break;
            case "maltbabyc://ixderia_c/leave/babyLeave":
                // 请假  --》 儿童列表
                RouteUtils.startActivity(activity, LeaveBabyListAct.class, data);
                break;
            case "maltbabyc://ixderia_c/cookbookManager/schoolList":
                // 发布 菜单  --》 园所列表
                data.putInt("source_type", QueryLimits.ERROR_CODE_THIRD);
                RouteUtils.startActivity(activity, PublishStep1Act.class, data);
                break;
            default:
                // The target address is taken from the webUrl query parameter and passed to the
                // web screen under "url_key"; a missing parameter passes null.
                if (link.startsWith("maltbabyb://ixderia_b/webview")) {
                    Uri uri = Uri.parse(link);
                    if (uri == null) {
                        return;
                    }
                    String url = uri.getQueryParameter("webUrl");
                    data.putString("url_key", url);
                    RouteUtils.startActivity(activity, MaltWebToolbarAct.class, data);
                } else {
                    // Any other non-empty link is passed unchanged to the generic URL router with
                    // the host activity.
                    RouteUtils.openUrl(activity,link);
                }
                break;
        }
    }
}
