/*
 * Drives the topic row of the publish screen. It shows either the single bound subject (edit mode)
 * or a horizontal strip of hot topics fetched from the server, and keeps feedInfo.subject and
 * subjectId in step with the user's choice. Tapping the row opens SelectTopicActivity, whose
 * picked subject comes back through onActivityResult; tapping a label goes through onLabelClick.
 * Both routes end in updateSubject, which writes the subject into feedInfo and then redraws the
 * title through refreshTitle. The network list is held in topicList and copied into labelAdapter
 * by refreshLabels.
 */
package com.lornelio.malt.publish.topic;

import android.content.Intent;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.SubjectMo;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.luck.picture.lib.tools.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 话题
 */

public class PublishTopicSection {
    /**
     * Host activity, used for view lookup, the loading dialog, lifecycle binding of requests and
     * as the target of the picker result.
     */
    private BaseEnjoyActivity activity;
    private RelativeLayout topicContainer;
    private RelativeLayout topicListLayout;
    private HorizontalScrollView topicScrollView;
    private RecyclerView topicRecyclerView;
    private View listEndView;
    private ImageView topicIconView;
    private TextView topicTitleView;
    private ImageView topicArrowView;
    private BaseWrapperRecyclerAdapter<TopicLabelViewModel> labelAdapter;
    /**
     * Holds the last non-empty subject list from the server. It starts empty and is only replaced
     * on a successful, non-empty response, so a failed or empty fetch keeps the previous contents.
     */
    private List<SubjectMo> topicList;
    /**
     * Publish data whose subject and subjectId this section writes; it is swapped for a fresh
     * FeedInfo when null.
     */
    private FeedInfo feedInfo;

    public PublishTopicSection(BaseEnjoyActivity activity, FeedInfo feedInfo) {
        this.activity = activity;
        this.feedInfo = feedInfo;
        topicList = new ArrayList<>();

        // Every view is looked up on the activity or inside feed_topic, so that container must
        // already be in the activity's layout before construction.
        topicContainer = activity.findViewById(R.id.feed_topic);
        topicListLayout = activity.findViewById(R.id.rl_topic_list);
        topicContainer.setVisibility(View.VISIBLE);
        topicTitleView = topicContainer.findViewById(R.id.tv_topic);
        topicRecyclerView = topicContainer.findViewById(R.id.rv_topic);
        topicScrollView = topicContainer.findViewById(R.id.hs_topic);
        listEndView = topicContainer.findViewById(R.id.v_list_end);
        topicIconView = topicContainer.findViewById(R.id.iv_topic_icon);
        topicArrowView = topicContainer.findViewById(R.id.iv_topic_arrow);

        // Without the recycler the constructor stops here. labelAdapter stays null and no click
        // listener is attached, which is why onActivityResult checks labelAdapter for null.
        if (topicRecyclerView == null) return;

        // Substituting an empty FeedInfo lets launchSelectTopic read feedInfo.subject without a
        // null check.
        if (this.feedInfo == null) {
            this.feedInfo = new FeedInfo();
        }

        topicRecyclerView.setNestedScrollingEnabled(false);
        setupLabelList();
        topicContainer.setOnClickListener(view -> launchSelectTopic(activity, view));
    }

    private void launchSelectTopic(BaseEnjoyActivity activity, View view) {
        Intent intent = new Intent(activity, SelectTopicActivity.class);
        intent.putExtra("select_publish_subject", feedInfo.subject);
        // The current subject, possibly null, goes out under the same extra key that
        // onActivityResult later reads the chosen subject from; 903 is the request code.
        activity.startActivityForResult(intent, 903);
    }

    private void setupLabelList() {
        labelAdapter = new BaseWrapperRecyclerAdapter<TopicLabelViewModel>() {

        };
        topicRecyclerView.setAdapter(labelAdapter);
        // Labels run in a single horizontal row; nested scrolling was already turned off in the
        // constructor.
        topicRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        labelAdapter.setOnClickPresenter((v, viewModel) -> onLabelClick(v, viewModel));
    }

    private void onLabelClick(View v, TopicLabelViewModel viewModel) {
        for (TopicLabelViewModel model : labelAdapter.getList()) {
            if (!TextUtils.equals(model.subject.getId(), viewModel.subject.getId())) {
            }
        }

        // The clicked label's subject.mIsSelected decides the outcome. When set, that subject
        // becomes feedInfo's subject; otherwise the selection is cleared to null and the title
        // goes blank.
        if (viewModel.subject.mIsSelected) {
            updateSubject(viewModel.subject);
        } else {
            updateSubject(null);
        }
        labelAdapter.notifyDataSetChanged();
    }

    /**
     * In edit mode the subject is fixed. A null subject hides the whole row; otherwise only its
     * title is shown and the row stops reacting to clicks. Outside edit mode subjectMo is not
     * used, and hot topics are requested and shown as labels instead.
     */
    public void bindSubject(SubjectMo subjectMo, boolean isEditMode) {
        if (isEditMode) {
            if (subjectMo == null) {
                topicContainer.setVisibility(View.GONE);
                return;
            }
            setTitleText(subjectMo.getTitle());
            topicContainer.setOnClickListener(null);
            topicScrollView.setVisibility(View.GONE);
            topicArrowView.setVisibility(View.GONE);
            adjustTitleMargins();
        } else {
            activity.showLoading(500L);
            Map<String, Object> params = new ArrayMap<>();
            // Asks for the first page of at most six hot, normal subjects, with every value sent
            // as a string.
            params.put("page", "0");
            params.put("limit", "6");
            params.put("type", "HOT");
            params.put("subjectType", "NORMAL");

            activity.onLifecycle(RetrofitClient.getInstance()
                    .create(FeedApi.class)
                    .querySubjectList(RequestParams.toRequestBody(params))
                    .compose(RxSchedulers.ioToMain())
                    .subscribeWith(new ResponseCallback<CommonResult<List<SubjectMo>>>() {
                        @Override
                        public void onSuccess(CommonResult<List<SubjectMo>> result) {
                            activity.dismissLoading();
                            // Clearing before refreshLabels re-adds the labels keeps a successful
                            // reload from duplicating them.
                            labelAdapter.clear();
                            if (result != null && !MediaUtils.isListEmpty(result.model) && result.isSuccessCode()) {
                                topicList = result.model;
                            }
                            refreshLabels();
                        }

                        @Override
                        public void onError(Throwable e) {
                            activity.dismissLoading();
                            // refreshLabels runs from whatever topicList already held. With the
                            // initial empty list that hides the strip and compacts the title.
                            refreshLabels();
                        }
                    }));
        }
    }

    /**
     * Collapses the row to a title-only form. It hides the list area and the end marker, then
     * gives the title a 16dp top margin and the icon a 16dp top and 10dp right margin, converted
     * to pixels for the screen density. Both views' parents must be RelativeLayouts, or the casts
     * throw ClassCastException.
     */
    private void adjustTitleMargins() {
        topicListLayout.setVisibility(View.GONE);
        listEndView.setVisibility(View.GONE);

        RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) topicTitleView.getLayoutParams();
        RelativeLayout.LayoutParams param2 = (RelativeLayout.LayoutParams) topicIconView.getLayoutParams();
        param.setMargins(0, ScreenUtils.dip2px(activity, 16), 0, 0);
        param2.setMargins(0, ScreenUtils.dip2px(activity, 16), ScreenUtils.dip2px(activity, 10), 0);
        topicTitleView.setLayoutParams(param);
        topicIconView.setLayoutParams(param2);
    }

    /**
     * Builds one label per subject in topicList order. The boolean is true only for the last
     * index: for three subjects, indices 0 and 1 get false and index 2 gets true. Each add passes
     * false, and a single notifyDataSetChanged follows the loop. An empty list hides the strip
     * instead.
     */
    private void refreshLabels() {
        if (!MediaUtils.isListEmpty(topicList)) {
            for (int i = 0; i < topicList.size(); i++) {
                SubjectMo subjectMo = topicList.get(i);
                labelAdapter.add(new TopicLabelViewModel(subjectMo, i == topicList.size() - 1), false);
            }
            labelAdapter.notifyDataSetChanged();
            topicScrollView.setVisibility(View.VISIBLE);
        } else {
            topicScrollView.setVisibility(View.GONE);
            adjustTitleMargins();
        }
    }

    /**
     * A null Intent changes nothing. Otherwise the returned subject, which may be null, replaces
     * feedInfo's subject and the title.
     */
    public void onActivityResult(Intent data) {
        if (data != null) {
            SubjectMo subjectMo = (SubjectMo) data.getSerializableExtra("select_publish_subject");

            if (labelAdapter != null && !MediaUtils.isListEmpty(labelAdapter.getList())) {
                for (TopicLabelViewModel model : labelAdapter.getList()) {
                }
                labelAdapter.notifyDataSetChanged();
            }
            updateSubject(subjectMo);
        }
    }

    public void reset() {

    }

    /**
     * Falls back to a blank title when there is no subject.
     */
    private void refreshTitle() {
        if (feedInfo != null && feedInfo.subject != null) {
            setTitleText(feedInfo.subject.getTitle());
        } else {
            setTitleText("");
        }
    }

    private void setTitleText(String title) {
        topicTitleView.setText(title);
    }

    /**
     * Creates feedInfo if it is missing, so this also works after the constructor returned early.
     * A null subject clears both fields and leaves subjectId empty.
     */
    private void updateSubject(SubjectMo subject) {
        if(feedInfo == null) {
            feedInfo = new FeedInfo();
        }
        feedInfo.subject = subject;
        feedInfo.subjectId = subject != null ? subject.getId() : "";
        refreshTitle();
    }
}
