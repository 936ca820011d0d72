/*
 * Drives two horizontal label lists on the publish screen, custom labels and hot labels, and keeps
 * the feed's own label list in step with what the user picks. The constructor decides whether
 * labels apply to this feed and client and, if they do, wires both adapters. loadLabels picks an
 * owner id and type, and requestLabels fetches the server lists. On success or failure,
 * mergeLabels folds the feed's existing labels into those lists and refreshAdapters rebuilds both
 * views. Taps and the add-label dialog toggle labels in selectedLabels, capped at five, and append
 * them to feedInfo.labels; pruneUnselectedLabels later drops the unselected ones.
 */
package com.lornelio.malt.publish.presenter;

import android.util.ArrayMap;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.constants.MaltClientEnum;
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.DoluNmMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.FeedLabelListMO;
import com.lornelio.malt.api.model.FeedLabelMo;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.publish.view.AddLabelDialog;
import com.lornelio.malt.publish.vm.FeedAddLabelViewModel;
import com.lornelio.malt.publish.vm.FeedLabelViewModel;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * 专辑标签
 */
public class LabelPresenter {

    /**
     * When false, mergeLabels marks every feed label it matches against a server list as selected;
     * when true, those labels keep their own flag.
     */
    private boolean keepSelected = false;
    private BaseEnjoyActivity activity;
    private FeedInfo feedInfo;
    private RecyclerView myLabelView;
    private RecyclerView hotLabelView;
    private BaseWrapperRecyclerAdapter<FeedLabelViewModel> myLabelAdapter;
    private BaseWrapperRecyclerAdapter<FeedLabelViewModel> hotLabelAdapter;
    private AddLabelDialog labelInputDialog;
    /**
     * requestLabels replaces this with the server's custom list, so it can be a different list
     * object after each load.
     */
    private List<FeedLabelMo> myLabels;
    private List<FeedLabelMo> hotLabels;
    /**
     * Its size is what canSelectMoreLabels compares against the cap of five.
     */
    private List<FeedLabelMo> selectedLabels;
    /**
     * Computed in the constructor; when false, the label views are hidden and loadLabels and
     * pruneUnselectedLabels return at once.
     */
    private boolean enabled = true;

    public LabelPresenter(BaseEnjoyActivity activity, FeedInfo feedInfo) {
        this.activity = activity;
        this.feedInfo = feedInfo;
        myLabels = new ArrayList<>();
        hotLabels = new ArrayList<>();
        selectedLabels = new ArrayList<>();

        this.myLabelView = activity.findViewById(R.id.rv_my_label);
        this.hotLabelView = activity.findViewById(R.id.rv_hot_label);

        // Without both lists in the layout no adapters are created, and loadLabels returns on the
        // same null check.
        if (myLabelView == null || hotLabelView == null) {
            return;
        }

        // A placeholder feed lets the role checks below and later label edits run without null
        // checks on feedInfo.
        if (this.feedInfo == null) {
            this.feedInfo = new FeedInfo();
        }

        myLabelView.setNestedScrollingEnabled(false);
        hotLabelView.setNestedScrollingEnabled(false);

        // On the C client only a teacher-announced feed gets labels. Otherwise labels are off for
        // institution or org announcers and for feeds whose org is an institution or a school.
        // Because && binds tighter than ||, each orgInfo null check guards only its own call.
        if (AppSdk.isMalt4C()) {
            enabled = this.feedInfo.isTeacherAnnouncer();
        } else {
            enabled = !(this.feedInfo.isInstitutionAnnouncer() || this.feedInfo.isOrgAnnouncer()
                    || this.feedInfo.orgInfo != null && this.feedInfo.orgInfo.isInstitution()
                    || this.feedInfo.orgInfo != null && this.feedInfo.orgInfo.isSchool());
        }

        if (enabled) {
            if (myLabelView != null) {
                myLabelView.setVisibility(View.VISIBLE);
            }

            if (hotLabelView != null) {
                hotLabelView.setVisibility(View.VISIBLE);
            }

            initMyLabels();
            initHotLabels();
        } else {
            if (myLabelView != null) {
                myLabelView.setVisibility(View.GONE);
            }

            if (hotLabelView != null) {
                hotLabelView.setVisibility(View.GONE);
            }
        }
    }

    private void initMyLabels() {
        myLabelAdapter = new BaseWrapperRecyclerAdapter<FeedLabelViewModel>() {

        };
        myLabelView.setAdapter(myLabelAdapter);
        myLabelView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        myLabelAdapter.setOnClickPresenter((view, model) -> onMyLabelClick(view, model));
    }

    /**
     * The trailing add item opens the name dialog, and any other item toggles. Deselecting is
     * always allowed, but selecting needs fewer than five already chosen. For example, with five
     * selected, a tap on an unselected label only shows the toast.
     */
    private void onMyLabelClick(View view, FeedLabelViewModel model) {
        if (model instanceof FeedAddLabelViewModel) {
            // 添加一个专辑标签，只需要名字，默认用户选中
            if (canSelectMoreLabels()) {
                showLabelInputDialog();
            }
        } else {
            // 只有选择少于5个标签才可以继续选择标签
            if (model.label.mIsSelected || canSelectMoreLabels()) {
                model.label.mIsSelected = !model.label.mIsSelected;
                if (model.label.mIsSelected) {
                    selectedLabels.add(model.label);
                    addToFeedLabels(model.label);
                } else {
                    // The label stays in feedInfo.labels with mIsSelected false;
                    // pruneUnselectedLabels is what drops it from the feed.
                    selectedLabels.remove(model.label);
                }
                myLabelAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initHotLabels() {
        hotLabelAdapter = new BaseWrapperRecyclerAdapter<FeedLabelViewModel>() {

        };
        hotLabelView.setAdapter(hotLabelAdapter);
        hotLabelView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        hotLabelAdapter.setOnClickPresenter((view, model) -> onHotLabelClick(view, model));
    }

    /**
     * Same toggle and cap rules as the custom list, applied to the hot list.
     */
    private void onHotLabelClick(View view, FeedLabelViewModel model) {
        // 只有选择少于5个标签才可以继续选择标签
        if (model.label.mIsSelected || canSelectMoreLabels()) {
            model.label.mIsSelected = !model.label.mIsSelected;
            if (model.label.mIsSelected) {
                selectedLabels.add(model.label);
                addToFeedLabels(model.label);
            } else {
                selectedLabels.remove(model.label);
            }
            hotLabelAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Resolves the owner of the labels. On the C client this is the baby from the activity extra,
     * or else from the feed. Otherwise an org id takes precedence over a grade id: doluId 7 with
     * gradeId 3 requests (7, DOOLUU_PERSONAL), and doluId -1 with gradeId 3 requests (3, B).
     */
    public void loadLabels() {
        if (!enabled) {
            return;
        }

        if (myLabelView == null || hotLabelView == null) {
            return;
        }

        long id = -1;
        int type = MaltClientEnum.C.code;

        if (activity == null) {
            ToastUtils.showDedupedResId(AndroidApp.getInstance(), R.string.app_error_data_miss);
            return;
        }

        if (AppSdk.isMalt4C()) {
            BabyMO baby = activity.getExtraValue(BabyMO.class, "baby_key");
            if (baby == null && feedInfo != null && feedInfo.baby != null) {
                baby = feedInfo.baby;
            }
            long babyId = baby == null ? -1 : baby.id;
            // Ids of zero or below count as absent.
            id = babyId > 0 ? babyId : -1;
            type = MaltClientEnum.C.code;
        } else {
            GradeMO grade = activity.getExtraValue(GradeMO.class, "grade_key");
            DoluNmMO orgInfo = activity.getExtraValue(DoluNmMO.class, "dolunm_key");
            if (grade == null && feedInfo != null && feedInfo.grade != null) {
                grade = feedInfo.grade;
            }

            if (orgInfo == null && feedInfo != null && feedInfo.dooluu != null) {
                orgInfo = feedInfo.dooluu;
            }

            long gradeId = grade == null ? -1 : grade.id;
            long doluId = orgInfo == null ? -1 : orgInfo.getId();

            if (doluId > 0) {
                type = MaltClientEnum.DOOLUU_PERSONAL.code;
                id = doluId;
            } else if (gradeId > 0) {
                type = MaltClientEnum.B.code;
                id = gradeId;
            }
        }

        // With no usable id, no request is made and refreshAdapters never runs, so the adapters
        // keep whatever they held before.
        if (id < 0) {
            return;
        }

        requestLabels(id, type);
    }

    public void requestLabels(long id, int type) {
        activity.showLoading(500L);

        Map<String, Object> args = new ArrayMap<>();
        args.put("organizationId", id);
        args.put("type", type);

        activity.onLifecycle(RetrofitClient.getInstance().create(FeedApi.class)
                .queryOptionalLabels(RequestParams.toRequestBody(args)).compose(RxSchedulers.ioToMain()).subscribeWith(new ResponseCallback<CommonResult<FeedLabelListMO>>() {
                    @Override
                    public void onSuccess(CommonResult<FeedLabelListMO> result) {
                        activity.dismissLoading();
                        // The lists are cleared only for a successful response with a model, so a
                        // failed result keeps the previous lists. Hot labels are flagged
                        // mIsHotLabel so that mergeLabels can tell hot labels from custom ones
                        // among the feed's labels.
                        if (result != null && result.model != null && result.isSuccessCode()) {
                            myLabels.clear();
                            hotLabels.clear();
                            // 我的专辑标签
                            if (!MediaUtils.isListEmpty(result.model.getCustomLabels())) {
                                myLabels = result.model.getCustomLabels();
                            }

                            // 热门专辑标签
                            if (!MediaUtils.isListEmpty(result.model.getHotLabels())) {
                                for (FeedLabelMo label : result.model.getHotLabels()) {
                                    label.mIsHotLabel = true;
                                }
                                hotLabels = result.model.getHotLabels();
                            }
                        }

                        // Merge and refresh run on both paths, so labels already on the feed still
                        // show when the request fails.
                        mergeLabels();
                        refreshAdapters();
                    }

                    @Override
                    public void onFailure(Throwable ex) {
                        activity.dismissLoading();
                        mergeLabels();
                        refreshAdapters();
                    }
                })
        );
    }

    // 显示添加标签的输入框
    private void showLabelInputDialog() {
        // The dialog is created once and reused, and its listener adds the typed name.
        if (labelInputDialog == null) {
            labelInputDialog = new AddLabelDialog(activity);
            labelInputDialog.setListener(label -> addLabelByName(label));
        }

        labelInputDialog.show();
    }

    /**
     * A label built from the name is matched against myLabels by equals. An existing match is
     * reused and selected rather than duplicated. Otherwise the new label goes to the end of
     * myLabels, any equal hot label is removed, and the new label is selected. No cap check is
     * made here because the dialog is opened only after canSelectMoreLabels passes.
     */
    private boolean addLabelByName(String labelName) {
        FeedLabelMo label = new FeedLabelMo(labelName, true);
        // 如果这个标签已经存在了，就直接使用这个标签
        if (!MediaUtils.isListEmpty(myLabels) && myLabels.contains(label)) {
            int idx = myLabels.indexOf(label);
            if (idx >= 0) {
                label = myLabels.get(idx);
                label.mIsSelected = true;
                addToFeedLabels(label);
                // Prevents a double entry when the matched label was already selected.
                if (!selectedLabels.contains(label)) {
                    selectedLabels.add(label);
                }
                myLabelAdapter.notifyDataSetChanged();
                return true;
            }
        }

        // 自定义标签放在我的标签末尾
        myLabels.add(myLabels.size(), label);
        hotLabels.remove(label);
        addToFeedLabels(label);
        selectedLabels.add(label);
        refreshAdapters();
        return true;
    }

    /**
     * Ensures each feed label appears only once across the two lists. The feed's instance, with
     * its selection, replaces the server copy but takes the server's feedCount. A feed with no
     * labels changes nothing.
     */
    private void mergeLabels() {
        if (feedInfo == null || MediaUtils.isListEmpty(feedInfo.labels)) {
            return;
        }

        // 热门标签新添加的标签添加到最前面
        if (!MediaUtils.isListEmpty(this.hotLabels)) {
            List<FeedLabelMo> towhiteList = new ArrayList<>();
            Iterator<FeedLabelMo> iterator = hotLabels.iterator();
            while (iterator.hasNext()) {
                FeedLabelMo label = iterator.next();

                // A hot label that is also a custom label is dropped from the hot list.
                if (!MediaUtils.isListEmpty(myLabels) && myLabels.contains(label)) {
                    iterator.remove();
                    continue;
                }

                // Matched labels move to the front in their hot-list order. For example, hot
                // [A,B,C] with feed labels [C,A] becomes [A,C,B].
                if (feedInfo.labels.contains(label) && feedInfo.labels.indexOf(label) >= 0) {
                    iterator.remove();
                    FeedLabelMo newLabel = feedInfo.labels.get(feedInfo.labels.indexOf(label));
                    newLabel.mIsSelected = !keepSelected || newLabel.mIsSelected;
                    newLabel.feedCount = label.feedCount;
                    newLabel.mIsHotLabel = true;
                    towhiteList.add(newLabel);
                }
            }
            hotLabels.addAll(0, towhiteList);
        }

        // 我的标签按照新添加的排序
        if (!MediaUtils.isListEmpty(this.myLabels)) {
            // Collects the feed's instances of labels also found in myLabels.
            List<FeedLabelMo> whiteList = new ArrayList<>();
            Iterator<FeedLabelMo> iterator = myLabels.iterator();

            while (iterator.hasNext()) {
                FeedLabelMo label = iterator.next();
                if (feedInfo.labels.contains(label) && feedInfo.labels.indexOf(label) >= 0) {
                    iterator.remove();
                    FeedLabelMo newLabel = feedInfo.labels.get(feedInfo.labels.indexOf(label));
                    newLabel.mIsSelected = !keepSelected || newLabel.mIsSelected;
                    newLabel.feedCount = label.feedCount;
                    whiteList.add(newLabel);
                }
            }

            // Walking backwards while inserting at index 0 keeps the feed order. Selected feed
            // labels that are neither matched nor hot go to the front; for example, feed [X,Y]
            // inserts Y and then X, giving [X,Y,...].
            for (int i = feedInfo.labels.size() - 1; i >= 0; i--) {
                FeedLabelMo label = feedInfo.labels.get(i);
                if (!whiteList.contains(label) && !label.mIsHotLabel && label.mIsSelected) {
                    myLabels.add(0, label);
                }
            }

            List<FeedLabelMo> temp = new ArrayList<>();
            // This sorts feedInfo.labels itself by descending feedCount. The matched labels are
            // then placed at the very front in that order, ahead of the labels inserted just
            // above.
            Collections.sort(feedInfo.labels, (o1, o2) -> o2.feedCount - o1.feedCount);
            for (FeedLabelMo label : feedInfo.labels) {
                if (whiteList.contains(label)) {
                    temp.add(label);
                }
            }

            myLabels.addAll(0, temp);

            // Unselected feed labels that are unmatched and not hot go to the end, skipping any
            // already present.
            for (int i = 0; i < feedInfo.labels.size(); i++) {
                FeedLabelMo label = feedInfo.labels.get(i);
                if (!whiteList.contains(label) && !label.mIsHotLabel && !label.mIsSelected && !myLabels.contains(label)) {
                    myLabels.add(label);
                }
            }
        } else {
            // 我的标签为空，非热门标签都放到我的标签里面
            for (int i = feedInfo.labels.size() - 1; i >= 0; i--) {
                FeedLabelMo label = feedInfo.labels.get(i);
                if (!label.mIsHotLabel) {
                    myLabels.add(0, label);
                }
            }
        }

        // Makes every selected feed label count toward the cap of five.
        for (FeedLabelMo label : feedInfo.labels) {
            if (label.mIsSelected && !selectedLabels.contains(label)) {
                selectedLabels.add(label);
            }
        }
    }

    /**
     * Rebuilds both adapters from the lists, with the add item always last in the custom list. Hot
     * labels that also appear in myLabels are removed from hotLabels itself, not just skipped.
     * setChecked is true only for the first remaining hot item.
     */
    private void refreshAdapters() {
        myLabelAdapter.clear(false);
        hotLabelAdapter.clear(false);

        if (!MediaUtils.isListEmpty(myLabels)) {
            for (FeedLabelMo label : myLabels) {
                FeedLabelViewModel viewModel = new FeedLabelViewModel(label, true);
                myLabelAdapter.add(viewModel, false);
            }
        }
        myLabelAdapter.add(new FeedAddLabelViewModel(), false);
        myLabelAdapter.notifyDataSetChanged();

        if (!MediaUtils.isListEmpty(hotLabels)) {
            int count = 0;
            Iterator<FeedLabelMo> iterator = hotLabels.iterator();
            while (iterator.hasNext()) {
                FeedLabelMo label = iterator.next();
                if (!MediaUtils.isListEmpty(myLabels) && myLabels.contains(label)) {
                    iterator.remove();
                    continue;
                }

                FeedLabelViewModel viewModel = new FeedLabelViewModel(label);
                viewModel.setChecked(count == 0);
                hotLabelAdapter.add(viewModel, false);
                count++;
            }

            // Checked again because the loop may have emptied hotLabels; an empty hot list hides
            // its view.
            if (!MediaUtils.isListEmpty(hotLabels)) {
                hotLabelView.setVisibility(View.VISIBLE);
                hotLabelAdapter.notifyDataSetChanged();
            } else {
                hotLabelView.setVisibility(View.GONE);
            }
        } else {
            hotLabelView.setVisibility(View.GONE);
        }
    }

    /**
     * Leaves feedInfo.labels holding only selected labels, sorted by descending feedCount. It also
     * guarantees a non-null feed and list, even when the list is empty.
     */
    public void pruneUnselectedLabels() {
        if (!enabled) {
            return;
        }

        if (feedInfo == null) {
            feedInfo = new FeedInfo();
        }

        if (feedInfo.labels == null) {
            feedInfo.labels = new ArrayList<>();
        }

        if (!MediaUtils.isListEmpty(feedInfo.labels)) {
            Iterator<FeedLabelMo> iterator = feedInfo.labels.iterator();
            while (iterator.hasNext()) {
                FeedLabelMo label = iterator.next();
                if (!label.mIsSelected) {
                    iterator.remove();
                }
            }

            Collections.sort(feedInfo.labels, (o1, o2) -> o2.feedCount - o1.feedCount);
        }
    }

    /**
     * Takes effect at the next mergeLabels.
     */
    public void setKeepSelected(boolean keepSelected) {
        this.keepSelected = keepSelected;
    }

    /**
     * Creates the feed and its list lazily, and appends a label only if no equal one is already
     * there.
     */
    private void addToFeedLabels(FeedLabelMo label) {
        if (this.feedInfo == null) {
            this.feedInfo = new FeedInfo();
        }

        if (this.feedInfo.labels == null) {
            this.feedInfo.labels = new ArrayList<>();
        }

        if (this.feedInfo.labels.size() > 0 && this.feedInfo.labels.contains(label)) {
            return;
        }

        this.feedInfo.labels.add(label);
    }

    /**
     * Returns false and shows a toast once five labels are selected. With four selected, one more
     * is allowed, which makes five.
     */
    private boolean canSelectMoreLabels() {
        if (selectedLabels.size() >= 5) {
            ToastUtils.showDeduped(AndroidApp.getInstance(), "最多能选5个专辑标签哦~");
            return false;
        }

        return true;
    }

    public void release() {

    }

}
