/*
 * Shows one class record fetched by its id and lets a class admin or school admin edit its name,
 * start year, level, class number and emblem, or delete the class; the options menu also offers
 * leaving it. onInit reads the id, then loads the record and the level list in parallel. Each
 * picker or result writes the new value into mGrade and calls onCommitInfo with a type code, which
 * sends only the id and that one field. A new emblem arrives through request 602 as a remote URL
 * or a local crop; a local crop is compressed, uploaded to OSS and committed only while mIsCommit
 * is true. mGrade, updataAvatar and mIsCommit are shared across these steps.
 */
package com.lornelio.malt.teacher;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.ArrayMap;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.dahuo.weixin.library.Md5Utils;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.CardCodeEnum;
import com.lornelio.malt.api.constants.QueryLimits;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.lornelio.malt.api.model.growth.GradeTypeName;
import com.lornelio.malt.api.service.GrowthAlbumApi;
import com.lornelio.malt.api.service.MaltApiService2;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ActEditGradeBinding;
import com.lornelio.malt.dialogs.CenterCommDialog;
import com.lornelio.malt.dialogs.ImagePreviewDialog;
import com.lornelio.malt.events.UpdateBHomeWebEvent;
import com.lornelio.malt.tasks.oss.OssUploader;
import com.lornelio.malt.ui.redesign.activity.BaseGradeMemberActivity;
import com.lornelio.malt.utils.PictureSelectHelper;
import com.lornelio.malt.utils.RedDotManager;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.dialog.PhotoPickerDialog;
import com.solnorio.android.bottomdialog.BottomDialog2;
import com.solnorio.android.retrofit.BackgroundTask;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.PictureHelper;
import com.luck.picture.lib.loader.PhotoUtils;
import com.ixderia.growth_book.dialog.SchoolYearPickerDialog;
import com.ixderia.growth_book.util.GrowthBookRouter;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * A single onClick switch handles every clickable row. The PhotoPickerListener callbacks start
 * camera or gallery cropping, or preview the current emblem.
 */
public class GradeInfoEditAct extends BaseEnjoyActivity implements View.OnClickListener, PhotoPickerDialog.PhotoPickerListener {

    /**
     * Also returned by getPageName as this screen's page name.
     */
    private static final String TAG = "GradeInfoEditAct";
    private ActEditGradeBinding mBinding;
    private MenuItem mMenuExit;
    private MenuItem mMenuDelete;
    /**
     * Starts as an empty model so that onClick and initDialog can read it before the first load
     * completes; each successful load replaces it with the server model.
     */
    private GradeMO mGrade = new GradeMO();
    /**
     * Comes from the "gradeId" query parameter of a launching Uri, or otherwise from the extras;
     * any value of 0 or below closes the screen.
     */
    private long mGradeId;//班级ID
    private String mSelectImage = "";
    /**
     * Set to true only when an emblem comes back on request 602, and reset to false when the logo
     * area is tapped. onUploadImage commits the uploaded avatar only while it is true.
     */
    private boolean mIsCommit;
    /**
     * Shared by the emblem action sheet and the level sheet; each open builds a new instance and
     * stores it here, so dismiss always acts on the sheet most recently shown.
     */
    private BottomDialog2 dialogBottomUtil;
    /**
     * Holds the avatar value sent by onCommitInfo(2). That is either a ready URL from the emblem
     * screen or the OSS upload result, with the base URL prefixed when it is a bare key. It is
     * cleared before a new local upload starts.
     */
    private String updataAvatar;
    /**
     * Shared by the start year picker and the class number picker; each pick listener dismisses
     * the instance stored here.
     */
    private SchoolYearPickerDialog dialog;
    /**
     * Stays null until gradeLevelTypeList succeeds; selectGrade refuses to open while it is null.
     */
    private List<GradeTypeName> gradeTypeNameList;
    /**
     * These two codes are item ids in the emblem action sheet, and moreClickListener switches on
     * them.
     */
    private final int VIEW_BIG_PICTURE = 992;
    private final int REPLACE_GRADE_LOGO = 993;
    /**
     * Previews the current avatar, or opens the emblem chooser in grade mode for request 602. The
     * sheet is dismissed for every code.
     */
    private BottomDialog2.OnItemClickListener moreClickListener = new BottomDialog2.OnItemClickListener() {
        @Override
        public void onClick(int code) {
            switch (code) {
                case VIEW_BIG_PICTURE:
                    ImagePreviewDialog.getInstance().showPicturePreview(mGrade.avatar, GradeInfoEditAct.this, false);
                    break;
                case REPLACE_GRADE_LOGO:
                    Bundle bundle = new Bundle();
                    bundle.putString("GRADE_OR_SCHOOL_EMBLEM_TYPE", "GRADE_EMBLEM");
                    // The emblem chooser's answer is handled in onActivityResult under request
                    // 602, as either a local crop path or a remote URL.
                    RouteUtils.startActivityForResult(GradeInfoEditAct.this, YAClassEmblemActivity.class, bundle, 602);
                    break;
            }
            dialogBottomUtil.dismiss();
        }
    };

    /**
     * onInitScheme must run first because getGradeInfo puts mGradeId into its request. Only the
     * logo, members, home and delete views get listeners here; the edit rows get theirs after the
     * record loads and only if it is editable.
     */
    @Override
    public void onInit(Bundle savedInstanceState) {
        onInitScheme();
        mBinding = DataBindingUtil.setContentView(this, R.layout.act_edit_grade);
        mBinding.logoContainer.setOnClickListener(this);
        mBinding.llGradeMembers.setOnClickListener(this);
        mBinding.llGradeHome.setOnClickListener(this);
        mBinding.tvDeleteGrade.setOnClickListener(this);
        // The two requests do not depend on each other; the level list is needed only once
        // selectGrade is opened.
        getGradeInfo();
        gradeLevelTypeList();
    }

    /**
     * A launching Uri takes precedence: when one is present the extras are not read at all. A
     * missing, empty or unparseable parameter leaves mGradeId at 0.
     */
    private void onInitScheme() {
        Intent intent = getIntent();
        if (intent != null) {
            Uri uri = intent.getData();
            if (uri != null) {
                String gradeId = uri.getQueryParameter("gradeId");
                if (!TextUtils.isEmpty(gradeId)) {
                    try {
                        mGradeId = Long.parseLong(gradeId);
                    } catch (Exception e) {
                    }
                }
            } else {
                mGradeId = getExtraValue(Long.class, "gradeId");
            }
        }

        // One check covers every failed source: a missing Uri parameter, a parse error, an absent
        // extra, zero or a negative id.
        if (mGradeId <= 0) {
            finish();
            return;
        }
    }

    /**
     * Rebuilt on every tap so the options follow the latest mGrade. Viewing the picture is always
     * offered; replacing the emblem is offered only for a class that has not graduated and only to
     * a class or school admin.
     */
    public void initDialog() {
        dialogBottomUtil = new BottomDialog2(this);
        dialogBottomUtil.setOnItemClickListener(moreClickListener);
        dialogBottomUtil.addItemWithColor("查看大图", R.color.color_007aff, VIEW_BIG_PICTURE);
        if (mGrade != null && !mGrade.finish && (mGrade.isAdmin() || mGrade.isSchoolAdmin())) {
            dialogBottomUtil.addItemWithColor("更换班徽", R.color.color_007aff, REPLACE_GRADE_LOGO);
        }
        dialogBottomUtil.showWithCancelColor(R.color.color_007aff);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public String getToolbarTitle() {
        return getString(R.string.teacher_create_class_title);
    }

    /**
     * 获取班级信息
     */
    private void getGradeInfo() {
        showLoading(QueryLimits.MAX_COUNT);
        Map<String, Object> param = new ArrayMap<>();
        param.put("gradeId", mGradeId);

        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .getBGradeAdminInfo(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<GradeMO>>() {
                    @Override
                    public void onSuccess(CommonResult<GradeMO> result) {
                        dismissLoading();

                        // Only a success code replaces mGrade; on any other answer the previous
                        // model, possibly still the empty initial one, stays in place.
                        if (result != null && result.isSuccessCode()) {
                            mGrade = result.model;
                            Glide.with(GradeInfoEditAct.this)
                                    .load(mGrade.avatar)
                                    .into(mBinding.ivAvatar);
                            // Called here and in onCreateOptionsMenu because either the menu or
                            // the data may be ready first; onUpdateMenu skips whichever is still
                            // missing.
                            onUpdateMenu();
                            mBinding.tvSchoolYear.setText(mGrade.startYear + "级");
                            mBinding.tvTitle.setText(mGrade.name);
                            // A class number of 0 or below leaves the number field as the layout
                            // sets it.
                            if (mGrade.classNumber > 0) {
                                mBinding.tvGradeNo.setText(mGrade.classNumber + "班");
                            }

                            // Edit listeners are attached only in this branch. In the other branch
                            // the rows stay unclickable, their arrows are hidden, and the logo tap
                            // still opens the sheet, which then offers only the preview.
                            if (!mGrade.finish && (mGrade.isAdmin() || mGrade.isSchoolAdmin())) {
                                mBinding.llGradeName.setOnClickListener(GradeInfoEditAct.this);
                                mBinding.llSchoolYear.setOnClickListener(GradeInfoEditAct.this);
                                mBinding.llBelongsGrade.setOnClickListener(GradeInfoEditAct.this);
                                mBinding.tvGraduation.setOnClickListener(GradeInfoEditAct.this);
                                mBinding.tvGradeState.setOnClickListener(GradeInfoEditAct.this);
                                mBinding.llGradeNo.setOnClickListener(GradeInfoEditAct.this);
                                mBinding.tvBelongsGrade.setText(mGrade.level);
                                mBinding.tvState.setText("在读");
                                mBinding.llBottom.setVisibility(View.VISIBLE);
                            } else {
                                // A graduated class shows a graduated label in place of its level.
                                // A class that is still studying but viewed by a non-admin shows
                                // its level read-only.
                                if (mGrade.finish) {
                                    mBinding.tvBelongsGrade.setText("已毕业班级");
                                    mBinding.tvState.setText("已毕业");
                                } else {
                                    mBinding.tvBelongsGrade.setText(mGrade.level);
                                    mBinding.tvState.setText("在读");
                                }
                                mBinding.tvTips.setVisibility(View.GONE);
                                mBinding.llBottom.setVisibility(View.GONE);
                                mBinding.ivBelongsGrade.setVisibility(View.GONE);
                                mBinding.ivEditLogo.setVisibility(View.GONE);
                                mBinding.ivGradeName.setVisibility(View.GONE);
                                mBinding.ivGradeNo.setVisibility(View.GONE);
                                mBinding.ivSchoolYear.setVisibility(View.GONE);
                                mBinding.ivSchoolYear.setVisibility(View.GONE);
                                mBinding.tvAvatarTips.setText("点击查看班徽");

                            }


                            // With no members, the members and home rows and the bottom bar are
                            // hidden, which overrides the VISIBLE set above for admins. Only in
                            // that case can an admin see the delete button.
                            if (mGrade.members > 0) {
                                mBinding.tvGradeMembers.setText(mGrade.members + "人");
                            } else {
                                mBinding.llGradeMembers.setVisibility(View.GONE);
                                mBinding.llGradeHome.setVisibility(View.GONE);
                                mBinding.llBottom.setVisibility(View.GONE);
                                if (mGrade.isAdmin() || mGrade.isSchoolAdmin()) {
                                    mBinding.tvDeleteGrade.setVisibility(View.VISIBLE);
                                }

                            }

                            // Hands the model to the layout binding after the views above are set
                            // by hand.
                            mBinding.setModel(mGrade);

                        } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                            ToastUtils.showDeduped(GradeInfoEditAct.this, result.msgInfo);
                        } else {
                            ToastUtils.showDeduped(GradeInfoEditAct.this, "获取信息失败，请重试~");
                        }
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(GradeInfoEditAct.this, e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logo_container:
                mIsCommit = false;
                initDialog();
                break;
            case R.id.ll_grade_name:
                // The edit rows get listeners only for admins, so this check is a second guard
                // against running the edit for anyone else.
                if (!mGrade.isAdmin() && !mGrade.isSchoolAdmin()) {
                    return;
                }

                // Opens the text input screen prefilled with the current name and limited to 40
                // characters; the result comes back on request 11112.
                Bundle bundle = new Bundle();
                bundle.putString("EDIT_DATA_KEY", mGrade.name);
                bundle.putString("EDIT_DATA_TITLE_KEY", this.getString(R.string.teacher_create_class_name));
                bundle.putInt("EDIT_DATA_MAX_LENG_KEY", 40);
                RouteUtils.startActivityForResult(GradeInfoEditAct.this, YAInputDataActivity.class, bundle, 11112);
                break;
            case R.id.ll_school_year:
                if (!mGrade.isAdmin() && !mGrade.isSchoolAdmin()) {
                    return;
                }
                hideSoftInput();
                showGradeYearPicker();
                break;
            case R.id.ll_belongs_grade:
                if (!mGrade.isAdmin() && !mGrade.isSchoolAdmin()) {
                    return;
                }
                hideSoftInput();
                selectGrade();
                break;
            case R.id.ll_grade_no:
                if (!mGrade.isAdmin() && !mGrade.isSchoolAdmin()) {
                    return;
                }
                hideSoftInput();
                showGradeNo();
                break;
            case R.id.ll_grade_members:
                // Opens the member list for the loaded model, so it relies on mGrade having been
                // replaced by the server record.
                BaseGradeMemberActivity.show(this, mGrade);
                break;
            case R.id.ll_grade_home:
                ARouter.getInstance()
                        .build("/school/gradeManager")
                        .withLong("gradeId", mGrade.id)
                        .navigation(GradeInfoEditAct.this, 600);
                break;
            case R.id.tv_delete_grade:
                // In the dialog listener, action 0 is the confirming button; any other action only
                // closes the dialog.
                CenterCommDialog centerDialog = new CenterCommDialog(this);
                centerDialog.showDoubleButton("确认删除班级吗？", "确认删除班级吗？删除班级后不可恢复", "删除", "取消", "",
                        ContextCompat.getColor(this, R.color.color_ffbd29), 0);
                centerDialog.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int action) {
                        if (action == 0) {
                            onDelGrade();
                        }
                        centerDialog.dismiss();
                    }
                });
                break;
            case R.id.tv_graduation:
                // Graduation and promotion go to separate routes that differ only in the FINISH or
                // UPGRADE segment, each with this class id as the query.
                GrowthBookRouter.openOrderDetail(this, "/bonus/schoolStarts/oldGradeTask/FINISH?gradeId=" + mGrade.id);

                break;
            case R.id.tv_grade_state:
                GrowthBookRouter.openOrderDetail(this, "/bonus/schoolStarts/oldGradeTask/UPGRADE?gradeId=" + mGrade.id);
                break;
        }

    }

    /**
     * Offers "1班" through "100班". A pick strips the suffix and parses the rest, so "12班" becomes
     * classNumber 12, then commits it as type 5.
     */
    private void showGradeNo() {
        hideSoftInput();
        List<String> classNos = new ArrayList<>();

        for (int i = 1; i < 101; i++) {
            classNos.add(i + "班");
        }
        dialog = SchoolYearPickerDialog.newInstance(classNos, true);
        dialog.setOnPickListener(new SchoolYearPickerDialog.YearPickListener() {
            @Override
            public void onYearPicked(int position, String value) {
                // Integer.valueOf works here because every option is built as a number followed by
                // the suffix.
                mGrade.classNumber = Integer.valueOf(value.replace("班", ""));
                onCommitInfo(5);
                dialog.dismiss();
            }
        });

        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * @Description: 获取班级入学年份选择
     */
    private void showGradeYearPicker() {
        hideSoftInput();
        List<String> mShowData = new ArrayList<>();
        List<Integer> mData = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        // Adding one year makes next year's intake selectable before it starts.
        calendar.add(Calendar.YEAR, 1);
        int year = calendar.get(Calendar.YEAR);
        for (int i = 0; i < 11; i++) {
            mShowData.add(year - i + "级");
            mData.add(year - i);
        }

        dialog = SchoolYearPickerDialog.newInstance(mShowData);
        dialog.setOnPickListener(new SchoolYearPickerDialog.YearPickListener() {
            @Override
            public void onYearPicked(int position, String value) {
                // The position indexes both lists, so the stored year and the shown label always
                // match. The label is set before the request is sent.
                mGrade.startYear = mData.get(position);
                mBinding.tvSchoolYear.setText(mShowData.get(position));
                onCommitInfo(4);
                dialog.dismiss();
            }
        });

        dialog.show(getSupportFragmentManager(), "dialog");
    }

    /**
     * 修改班级信息
     *
     * @param type
     */
    private void onCommitInfo(int type) {
        showLoading();
        Map<String, Object> params = new ArrayMap<>();
        params.put("id", mGrade.id);
        if (type == 2) {
            params.put("avatar", this.updataAvatar);
        } else if (type == 1) {
            params.put("name", mGrade.name);
        } else if (type == 3) {
            params.put("level", mGrade.level);
            // The check runs after the put but before any request, so an empty level shows a hint,
            // clears the loading indicator and sends nothing.
            if (TextUtils.isEmpty(mGrade.level)) {
                ToastUtils.showDedupedResId(this, R.string.teacher_create_class_belongs_grade_hint);
                dismissLoading();
                return;
            }
        } else if (type == 4) {
            params.put("startYear", mGrade.startYear);
            if (mGrade.startYear == 0) {
                ToastUtils.showDedupedResId(this, R.string.teacher_create_class_school_year_hint);
                dismissLoading();
                return;
            }
        } else if (type == 5) {
            params.put("classNumber", mGrade.classNumber);
            // A class number update is sent only when the start year is set; with startYear 0 it
            // stops with the start year hint.
            if (mGrade.startYear == 0) {
                ToastUtils.showDedupedResId(this, R.string.teacher_create_class_school_year_hint);
                dismissLoading();
                return;
            }
        }

        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .updateGrade(RequestParams.toRequestBody(params))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
                    @Override
                    public void onSuccess(CommonResponse commonResponse) {
                        dismissLoading();
                        // isCode00000000 is the success test for update responses, unlike the
                        // isSuccessCode test used for the record load.
                        if (commonResponse != null && commonResponse.isCode00000000()) {

                            ToastUtils.showDeduped(GradeInfoEditAct.this, "更新成功~");

                            // Types 3 and 4 already set their text before sending. Type 2 reloads
                            // the whole record so the new emblem is shown from the server's
                            // avatar.
                            if (type == 1) {
                                mBinding.tvGradeName.setText(mGrade.name);
                                mBinding.tvTitle.setText(mGrade.name);
                            } else if (type == 2) {
                                getGradeInfo();
                            } else if (type == 5) {
                                mBinding.tvGradeNo.setText(mGrade.classNumber + "班");
                            }

                            // 通知webCode刷新
                            EventBus.getDefault().post(new UpdateBHomeWebEvent(CardCodeEnum.GRADE_LIST.name));
                        } else if (commonResponse != null && !TextUtils.isEmpty(commonResponse.msgInfo)) {
                            ToastUtils.showDeduped(GradeInfoEditAct.this, commonResponse.msgInfo);
                        } else {
                            ToastUtils.showDeduped(GradeInfoEditAct.this, "更新失败，请重试~");
                        }

                    }

                    @Override
                    public void onFailure(Throwable e) {
                        ToastUtils.showDeduped(GradeInfoEditAct.this, e.getLocalizedMessage());
                        dismissLoading();
                    }
                }));

    }

    /**
     * Requests handled: 188 picture selection, 699 a screen that closes this one on success, 11112
     * the name input, 602 the emblem chooser.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 188) {
            if (data != null && resultCode == RESULT_OK) {
                List<MaltMediaMO> images = PictureHelper.obtainMultipleResult(data);
                if (images != null && images.size() > 0) {
                    // Only the first selected item is used, and its cropped path is taken rather
                    // than the original.
                    String path = images.get(0).getCutPath();
                    // The file scheme is added so onUploadAvatar's Uri.parse yields a file Uri it
                    // can resolve to a path.
                    if (!path.startsWith("file:")) {
                        path = "file://" + path;
                    }
                    this.updataAvatar = "";
                    this.mSelectImage = path;
                    onUploadAvatar(path);
                }
            }
        } else if (requestCode == 699) {
            if (resultCode == RESULT_OK) {
                setResult(RESULT_OK);
                finish();
            }

        } else if (requestCode == 11112) {//修改 班级名称
            if (resultCode == RESULT_OK) {
                // mGrade.name is overwritten before the empty check, so an empty result clears the
                // local name while nothing is committed.
                mGrade.name = data.getStringExtra("EDIT_DATA_KEY");
                if (TextUtils.isEmpty(mGrade.name)) {
                    ToastUtils.showDedupedResId(this, R.string.teacher_create_class_name_request);
                    return;
                }

                onCommitInfo(1);
            }
        } else if (requestCode == 602) {
            if (resultCode == RESULT_OK) {
                // A non-empty IMAGE_PATH is a local crop that must be compressed and uploaded
                // first. Otherwise IMAGE_URL is taken as a ready avatar and committed at once.
                String clipUrl = data.getStringExtra("IMAGE_PATH");

                // Set before either branch so that the upload path ends by committing the avatar
                // in onUploadImage.
                mIsCommit = true;

                if (TextUtils.isEmpty(clipUrl)) {
                    updataAvatar = data.getStringExtra("IMAGE_URL");
                    onCommitInfo(2);
                } else {
                    this.updataAvatar = "";
                    this.mSelectImage = clipUrl;
                    onUploadAvatar(clipUrl);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The items are taken by position: item 0 is delete and item 1 is exit, so reordering the
        // menu resource would swap them.
        getMenuInflater().inflate(R.menu.menu_grade_index_4b, menu);
        mMenuDelete = menu.getItem(0);
        mMenuExit = menu.getItem(1);
        SpannableString text;
        if (mMenuDelete != null) {
            text = new SpannableString(mMenuDelete.getTitle());
            // The span covers the whole title, recolouring it with the theme's dark text colour.
            text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_333333)), 0, text.length(), 0);
            mMenuDelete.setTitle(text);
        }
        if (mMenuExit != null) {
            text = new SpannableString(mMenuExit.getTitle());
            text.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_333333)), 0, text.length(), 0);
            mMenuExit.setTitle(text);
        }
        // Applies the visibility rules if the record loaded before the menu was created.
        onUpdateMenu();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.item_del_grade: {
                CenterCommDialog centerDialog = new CenterCommDialog(this);
                // As with the delete button, action 0 confirms and any other action just closes
                // the dialog.
                centerDialog.showConfirmDialog("确认解散班级吗？",
                        "班级一旦解散，无法恢复，请慎重操作! 但是，历史同步给家长的数据不会被删除。",
                        "确认", "不解散");
                centerDialog.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int action) {
                        if (action == 0) {
                            onDelGrade();
                        }
                        centerDialog.dismiss();
                    }
                });
                break;
            }
            case R.id.item_exit_grade: {
                CenterCommDialog centerDialog = new CenterCommDialog(this);
                centerDialog.showConfirmDialog("确定退出班级吗？"
                        , "退出班级后，您将无法收到班级的任何动态和消息。"
                        , "确定", "取消");
                centerDialog.setListener(new CenterCommDialog.CenterCommListener() {
                    @Override
                    public void onClick(int action) {
                        if (action == 0) {
                            onExitGrade();
                        }
                        centerDialog.dismiss();
                    }
                });
                break;
            }
        }
        // Both handled items still fall through to the superclass.
        return super.onOptionsItemSelected(item);
    }

    /**
     * 老师退出班级
     */
    private void onExitGrade() {
        // Sends the class id with the signed-in user's id, so the current teacher leaves.
        showLoading();
        Map<String, Object> param = new ArrayMap<>();
        param.put("gradeId", mGrade.id);
        param.put("userId", AndroidApp.getUserInfo().getUserId());

        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .exitGrade(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse result) {
                disLoading();
                if (result != null && result.isCode00000000()) {
                    ToastUtils.showDeduped(GradeInfoEditAct.this, "退出成功~");

                    // 通知webCode刷新
                    EventBus.getDefault().post(new UpdateBHomeWebEvent(CardCodeEnum.GRADE_LIST.name));
                    // On success, other screens are told to refresh the class list, the caller
                    // receives RESULT_OK, and this screen closes.
                    setResult(RESULT_OK);
                    finish();
                } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                    ToastUtils.showDeduped(GradeInfoEditAct.this, result.msgInfo);
                } else {
                    ToastUtils.showDeduped(GradeInfoEditAct.this, "退出失败，请重试~");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showDeduped(GradeInfoEditAct.this, e.getLocalizedMessage());
                disLoading();
            }
        }));

    }

    /**
     * Exit is shown to anyone related to the class; delete only to a class or school admin. Each
     * item is left unchanged until both it and the model exist.
     */
    private void onUpdateMenu() {
        if (mMenuExit != null && mGrade != null) {
            mMenuExit.setVisible(mGrade.isAdminOrRelated() || mGrade.hasRelation());
        }
        if (mMenuDelete != null && mGrade != null) {
            mMenuDelete.setVisible(mGrade.isAdmin() || mGrade.isSchoolAdmin());
        }
    }

    @Override
    public void onCamera() {
        // Starts a single-image crop; the result arrives through onActivityResult.
        PictureSelectHelper.cropSingleImageFromCamera(this);
    }

    @Override
    public void onAlbum() {
        PictureSelectHelper.cropSingleImageFromGallery(this);
    }

    @Override
    public void onView() {
        // Previews the currently saved avatar, not a newly picked image.
        ImagePreviewDialog.getInstance().showPicturePreview(mGrade.avatar, GradeInfoEditAct.this, false);
    }

    /**
     * Each sheet item's id is its index in gradeTypeNameList, so the click id maps straight back
     * to the chosen level.
     */
    private void selectGrade() {
        if (gradeTypeNameList == null) {
            ToastUtils.showDeduped(this, "数据加载中...");
            return;
        }
        dialogBottomUtil = new BottomDialog2(this);
        dialogBottomUtil.setOnItemClickListener(new BottomDialog2.OnItemClickListener() {
            @Override
            public void onClick(int id) {
                // The level is stored and shown before the type 3 request goes out.
                mGrade.level = gradeTypeNameList.get(id).name;
                mBinding.tvBelongsGrade.setText(mGrade.level);
                onCommitInfo(3);
                dialogBottomUtil.dismiss();
            }
        });
        for (int i = 0; i < gradeTypeNameList.size(); i++) {
            dialogBottomUtil.addItem(gradeTypeNameList.get(i).name, i);
        }
        dialogBottomUtil.show();
    }

    /**
     * 获取年级类型
     */
    private void gradeLevelTypeList() {
        // Runs without a loading indicator. On failure the list stays null, so every later
        // selectGrade only shows the loading toast.
        onLifecycle(RetrofitClient.getInstance().create(GrowthAlbumApi.class)
                .getGradeLevelTypes()
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResult<List<GradeTypeName>>>() {
            @Override
            public void onSuccess(CommonResult<List<GradeTypeName>> result) {
                if (result != null && result.isSuccessCode()) {
                    gradeTypeNameList = result.model;
                } else if (result != null && !TextUtils.isEmpty(result.msgInfo)) {
                    ToastUtils.showDeduped(GradeInfoEditAct.this, result.msgInfo);
                } else {
                    ToastUtils.showDeduped(GradeInfoEditAct.this, "添加失败，请重试~");
                }
            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showDeduped(GradeInfoEditAct.this, e.getLocalizedMessage());
            }
        }));
    }

    /**
     * Resolves the Uri to a file path, then compresses it with Luban into the app's files
     * directory. Files under about 200 KB are left as they are. A compression error is printed
     * and shown as a toast, and nothing is uploaded.
     */
    private void onUploadAvatar(String path) {
        /**压缩**/
        String aUrl = PhotoUtils.getRealPathFromUri(this, Uri.parse(path));
        File mImageFile = new File(aUrl);

        Luban.with(this).load(mImageFile)
                .ignoreBy(200)
                .setTargetDir(getFilesDir().getAbsolutePath())
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onSuccess(File file) {
                        // The compressed file's path is passed to the OSS upload; on error the
                        // upload is never started.
                        onUploadImage(file.getAbsolutePath());
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        ToastUtils.showDeduped(GradeInfoEditAct.this, throwable.getLocalizedMessage());
                    }

                    @Override
                    public void onStart() {

                    }
                }).launch();

    }

    /**
     * 删除班级
     */
    private void onDelGrade() {
        // The server invalidates the class by id; on success the red dots tied to this class id
        // are cleared for both keys before the screen closes.
        showLoading();
        Map<String, Object> param = new ArrayMap<>();
        param.put("id", mGrade.id);

        onLifecycle(RetrofitClient.getInstance().create(MaltApiService2.class)
                .invalidateGrade(RequestParams.toRequestBody(param))
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<CommonResponse>() {
            @Override
            public void onSuccess(CommonResponse commonResponse) {
                disLoading();
                if (commonResponse != null && commonResponse.isCode00000000()) {
                    // The id is turned into a string by concatenation because the red dot keys
                    // take strings.
                    RedDotManager.onRedDotChanged("BABY_ATTENTION_GRADE", "" + mGrade.id);
                    RedDotManager.onRedDotChanged("TEACHER_ATTENTION_GRADE", "" + mGrade.id);

                    ToastUtils.showDeduped(GradeInfoEditAct.this, "删除成功~");
                    EventBus.getDefault().post(new UpdateBHomeWebEvent(CardCodeEnum.GRADE_LIST.name));
                    setResult(RESULT_OK);
                    finish();
                } else if (commonResponse != null && !TextUtils.isEmpty(commonResponse.msgInfo)) {
                    ToastUtils.showDeduped(GradeInfoEditAct.this, commonResponse.msgInfo);
                } else {
                    ToastUtils.showDeduped(GradeInfoEditAct.this, "删除失败，请重试~");
                }

            }

            @Override
            public void onFailure(Throwable e) {
                ToastUtils.showDeduped(GradeInfoEditAct.this, e.getLocalizedMessage());
                disLoading();
            }
        }));
    }

    private void onUploadImage(final String imagePath) {
        RxSchedulers.execute(new BackgroundTask() {
            @Override
            public void onTask() throws Exception {
                String userInfoId = String.valueOf(AndroidApp.getUserInfo()._id);
                // Hashing the user id with a random UUID gives each upload a new object name, so a
                // new emblem never reuses an old file id.
                String fileid = Md5Utils.md5(userInfoId + UUID.randomUUID().toString(), "utf-8");
                // The upload result is written to updataAvatar on the background thread and read
                // in onDone.
                GradeInfoEditAct.this.updataAvatar = OssUploader.uploadFile(GradeInfoEditAct.this, OssUploader.userInfoBucket, imagePath, fileid);
            }

            @Override
            public void onDone() {
                // A result without an http prefix is treated as a bare key and gets the bucket's
                // base URL, so "key" becomes userInfoBaseUrl + "key". An empty result is left as
                // it is.
                if (!TextUtils.isEmpty(updataAvatar) && !updataAvatar.startsWith("http")) {
                    updataAvatar = OssUploader.userInfoBaseUrl + updataAvatar;
                }

                // Only an emblem from request 602 sets mIsCommit, so a photo from request 188 is
                // uploaded but not committed here.
                if (mIsCommit) {
                    onCommitInfo(2);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Upload errors are shown with a plain Toast rather than the deduped toast used
                // elsewhere, and no commit follows.
                Toast.makeText(GradeInfoEditAct.this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
