/*
 * The comment list for one evaluation: it requests pages of comments for the current EvaluateMO,
 * binds each comment to it, and keeps its comment and praise counts in step with local edits.
 * Network work goes through an EvaluateDetailViewModel scoped to the activity. The constructor
 * observes that model's praise, reply-list, delete and detail LiveData, so results come back here
 * and trigger the base class's row rebuilds. Each count change is written to the evaluation and
 * republished through getEvaluateDetailResult, which this view also observes to keep its own
 * evaluate field. Praise, reporting and count updates use evaluate directly, so it must be set
 * first.
 */
package com.lornelio.malt.tabs.views;

import android.content.Context;
import android.util.ArrayMap;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import com.lornelio.malt.api.model.CommentV2MO;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.api.model.EvaluateMO;
import com.lornelio.malt.api.service.FeedApi;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.tabs.comment.CommentDialog;
import com.lornelio.malt.tabs.vm.CommentExpandViewModel;
import com.lornelio.malt.tabs.vm.CommentLevelTwoViewModel;
import com.lornelio.malt.tabs.vm.CommentViewModel;
import com.lornelio.malt.ui.feed.FeedReportActivity;
import com.lornelio.malt.ui.video.manager.CommentReportBean;
import com.lornelio.malt.utils.MediaUtils;
import com.lornelio.malt.viewmodel.EvaluateDetailViewModel;
import com.solnorio.android.retrofit.RequestParams;
import com.solnorio.android.retrofit.RetrofitClient;

import io.reactivex.Flowable;

import java.util.List;
import java.util.Map;

public class EvaluateDetailListView extends CommonCommentListView {
    private EvaluateMO evaluate;
    private EvaluateDetailViewModel viewModel;
    private CommentDialog replyInput;

    public EvaluateDetailListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Repeats the registration already made in the base constructor.
        mAdapter.setOnLongClickPresenter(this);
        replyInput = new CommentDialog(mActivity);

        // Scoped to the activity, so other views of the same activity get this same instance and
        // its LiveData.
        viewModel = new ViewModelProvider(mActivity).get(EvaluateDetailViewModel.class);
        viewModel.getPraiseViewModelResult().observe(mActivity, this::updatePraise);
        viewModel.getExpandListResult().observe(mActivity, this::onExpandToggle);
        viewModel.getDeleteCommentResult().observe(mActivity, this::removeComment);
        viewModel.getEvaluateDetailResult().observe(mActivity, this::setEvaluate);
    }

    private void updatePraise(CommentViewModel viewModel) {
        viewModel.refresh();
        // Refreshes the row, adjusts the evaluation's praise count from the comment's new praised
        // state, then republishes the evaluation.
        evaluate.updatePraiseCount(viewModel.comment.isPraised());
        this.viewModel.getEvaluateDetailResult().setValue(evaluate);
    }

    /**
     * Only rebuilds rows. The expanded and hasMore flags are expected to be set already on the
     * comment that was returned.
     */
    private void onExpandToggle(CommentExpandViewModel viewModels) {
        refreshItems();
    }

    private void setEvaluate(EvaluateMO evaluate) {
        this.evaluate = evaluate;
    }

    @Override
    protected Flowable<CommonResult<List<CommentV2MO>>> createRequest() {
        Map<String, Object> params = new ArrayMap<>();
        // objId is empty until an evaluation is set. lastId comes from the last loaded comment for
        // paging and is empty when none is loaded.
        params.put("objId", evaluate != null ? evaluate.getId() : "");
        params.put("size", getPageSize());
        params.put("pageNo", getPageNum());
        params.put("lastId", getLastItem() != null ? getLastItem().getCommentId() : "");

        return RetrofitClient.getInstance().create(FeedApi.class).queryCommentList(RequestParams.toRequestBody(params));
    }

    @Override
    protected void onPraise(CommentViewModel viewModel) {
        Map<String, Object> params = this.viewModel.paramForPraise(evaluate, viewModel.comment);
        this.viewModel.praiseOrNot(params, viewModel);
    }

    @Override
    protected void onReply(CommentViewModel viewModel) {
        CommentV2MO mo = viewModel.comment;
        // The listener is replaced on every tap, so a submitted reply always attaches to the
        // comment that was last tapped.
        replyInput.setOnAddCommentListener(reply -> onReplySubmitted(mo, reply));

        // The final flag tells the parameter builder whether the target is a second-level reply.
        Map<String, Object> params = this.viewModel.paramForReplyComment(evaluate, mo, viewModel instanceof CommentLevelTwoViewModel);
        replyInput.showReply(mo.getOwnerUserName(), params);
    }

    private void onReplySubmitted(CommentV2MO review, CommentV2MO comment) {
        mActivity.hideSoftInput();
        addReply(review, comment);
    }

    @Override
    protected void loadReplies(CommentExpandViewModel viewModel) {
        this.viewModel.getCommentLevelTwoList(viewModel);
    }

    @Override
    protected void onReportComment(CommentV2MO mo) {
        // Opens the report screen with type "REVIEWS" and a JSON body holding the evaluation id
        // and the comment id.
        FeedReportActivity.Companion.start(mActivity, "REVIEWS", GsonUtils.toJson(new CommentReportBean(evaluate.getId(), mo.getCommentId())));
    }

    @Override
    protected void onDelete(CommentViewModel viewModel) {
        this.viewModel.deleteComment(viewModel);
    }

    @Override
    protected void onBindComment(CommentV2MO mo) {
        mo.bindEvaluate(evaluate);
    }

    @Override
    protected void onReplyAdded(CommentV2MO mo) {
        // Removing a top-level comment takes away the comment plus its replies. For example, a
        // reply count of "4" lowers the count by 5, and the praise count drops by the comment's
        // total praises.
        evaluate.decrementCommentCount(MediaUtils.parseInt(mo.getReplyCount()) + 1);
        evaluate.decrementPraiseCount(mo.getTotalPraises());

        viewModel.getEvaluateDetailResult().setValue(evaluate);
    }

    @Override
    protected void onReplyRemoved(CommentV2MO mo) {
        // Removing a reply takes away one comment and only that reply's own praises.
        evaluate.decrementCommentCount(1);
        evaluate.decrementPraiseCount(MediaUtils.parseInt(mo.getPraises()));

        viewModel.getEvaluateDetailResult().setValue(evaluate);
    }

    @Override
    protected void addReply(CommentV2MO review, CommentV2MO comment) {
        // The base class rebuilds rows and scrolls first; then the comment count goes up by one
        // and is republished.
        super.addReply(review, comment);

        evaluate.incrementCommentCount();
        viewModel.getEvaluateDetailResult().setValue(evaluate);
    }

    public void setEvaluateMO(EvaluateMO evaluate) {
        this.evaluate = evaluate;
    }
}
