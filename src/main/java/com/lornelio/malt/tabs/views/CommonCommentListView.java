/*
 * A pull-to-refresh comment list that turns each loaded page of top-level comments into adapter
 * rows: each top-level comment, then its visible replies, then one expand/collapse row when it has
 * replies. Clicks go through handleItemClick to praise, reply or expand handling. Long clicks open
 * a one-entry menu: delete for the current user's own comment, report for anyone else's. Every
 * edit (insert, reply, remove, expand) first changes getItemList() or a comment's reply list, then
 * calls refreshItems, which clears the adapter and rebuilds all rows from that list. Subclasses
 * supply the network side through abstract hooks such as onPraise, onReply, loadReplies and
 * onDelete.
 */
package com.lornelio.malt.tabs.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.uniqueadapter.library.OnLongClickPresenter;
import com.lornelio.base.RefreshDataView;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommentV2MO;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.tabs.vm.CommentExpandViewModel;
import com.lornelio.malt.tabs.vm.CommentLevelOneViewModel;
import com.lornelio.malt.tabs.vm.CommentLevelTwoViewModel;
import com.lornelio.malt.tabs.vm.CommentViewModel;
import com.lornelio.malt.utils.MediaUtils;
import com.solnorio.android.dialog.CenterDialog;
import com.solnorio.android.utils.RepeatGuard;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.vm.BaseViewModel;

import java.util.List;

public abstract class CommonCommentListView extends RefreshDataView<List<CommentV2MO>, CommentV2MO, CommentViewModel> implements OnLongClickPresenter<AdapterItem> {

    public CommonCommentListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Registers this view as the long-click presenter, so adapter long presses reach
        // onLongClick and then the action menu.
        mAdapter.setOnLongClickPresenter(this);
    }

    @Override
    protected List<CommentV2MO> parseItems(List<CommentV2MO> data) {
        // Each loaded page passes through filterComments before it is stored. The base version
        // returns it unchanged; subclasses may override it to drop items.
        return filterComments(data);
    }

    @Override
    protected void bindData(List<CommentV2MO> data) {
        buildCommentItems(data);
    }

    protected List<CommentV2MO> filterComments(List<CommentV2MO> items) {
        return items;
    }

    //一级评论后跟随其展开的回复，有回复时再加上展开/收起项
    protected void buildCommentItems(List<CommentV2MO> items) {
        // Rows are added with false, and refreshItems calls notifyDataSetChanged once after the
        // whole build.
        for (CommentV2MO mo : items) {
            onBindComment(mo);
            mAdapter.add(new CommentLevelOneViewModel(mo), false);
            if (mo.hasReplies()) {
                if (!MediaUtils.isListEmpty(mo.expandList)) {
                    for (CommentV2MO item : mo.expandList) {
                        // Setting parent here is what lets removeComment, addReply and
                        // scrollToComment get from a reply back to its top-level comment.
                        item.parent = mo;
                        onBindComment(item);
                        // A reply shows when its parent is expanded or when the reply itself is
                        // flagged. For example, a reply added under a collapsed parent has
                        // isExpand true, so it appears while its siblings stay hidden.
                        if (mo.isExpand || item.isExpand) {
                            mAdapter.add(new CommentLevelTwoViewModel(item), false);
                        }
                    }
                }
                // Added whenever hasReplies() is true, even when expandList is empty, so replies
                // that are not yet loaded can still be fetched from this row.
                mAdapter.add(new CommentExpandViewModel(mo), false);
            }
        }
    }

    //子类可在此为评论绑定所属的对象
    protected void onBindComment(CommentV2MO mo) {

    }

    /**
     * Calls the base onItemClick first, then dispatches on the clicked view id. Reply taps and
     * expand taps are dropped when RepeatGuard reports a repeated click; praise taps are not
     * filtered.
     */
    public void handleItemClick(View view, CommentViewModel viewModel) {
        super.onItemClick(view, viewModel);
        if (view.getId() == R.id.ll_praise || view.getId() == R.id.tv_praise_count) {
            onPraise(viewModel);
        } else if (view.getId() == com.lornelio.record.R.id.tv_content) {
            if (RepeatGuard.isRepeatedClick()) {
                return;
            }

            onReply(viewModel);
        } else if (viewModel instanceof CommentExpandViewModel) {
            if (RepeatGuard.isRepeatedClick()) {
                return;
            }

            CommentExpandViewModel evm = (CommentExpandViewModel) viewModel;
            // When hasMore is true the comment is always marked expanded, so the tap fetches more
            // replies. Otherwise the flag flips. Example: hasMore false and isExpand true gives
            // false, which collapses the replies.
            evm.comment.isExpand = evm.comment.hasMore || !evm.comment.isExpand;
            onExpandToggle(evm);
        }
    }

    @Override
    public void onClick(View view, AdapterItem item) {
        // Casts directly, so every adapter row is expected to be a CommentViewModel.
        handleItemClick(view, (CommentViewModel) item);
    }

    public boolean handleItemLongClick(View view, CommentViewModel item) {
        showActionMenu(item, item.comment);
        // Returning true consumes the long press.
        return true;
    }

    @Override
    public boolean onLongClick(View view, AdapterItem viewModel) {
        return handleItemLongClick(view, (CommentViewModel) viewModel);
    }

    /**
     * Keeps the data list and the adapter in step by inserting at the same position in both.
     */
    public void insertComment(int position, CommentV2MO reviewMO) {
        getItemList().add(position, reviewMO);

        onBindComment(reviewMO);

        CommentLevelOneViewModel vm = new CommentLevelOneViewModel(reviewMO);
        addItem(position, vm);

        // When this is the first comment, all rows are rebuilt so the empty state is replaced, and
        // the no-more footer is shown.
        if (getItemList().size() == 1) {
            refreshItems();
            showNoMoreFooter();
        }

        // Scrolls to the top whatever position was used.
        scrollToPositionDelayed(0);
    }

    protected abstract void onPraise(CommentViewModel viewModel);

    protected abstract void onReply(CommentViewModel viewModel);

    private void onExpandToggle(CommentExpandViewModel viewModel) {
        // Expanding with more replies on the server goes to loadReplies. Any other case is handled
        // locally.
        if (viewModel.comment.isExpand && viewModel.comment.hasMore) {
            loadReplies(viewModel);
        } else {
            // On collapse, each reply's own isExpand flag is cleared so none stays pinned open.
            if (!viewModel.comment.isExpand && !MediaUtils.isListEmpty(viewModel.comment.expandList)) {
                for (CommentV2MO mo : viewModel.comment.expandList) {
                    mo.isExpand = false;
                }

                // The reply count becomes the number of replies already loaded, for example "3"
                // for three loaded replies.
                viewModel.comment.setReplyCount(String.valueOf(viewModel.comment.expandList.size()));
            }

            refreshItems();
        }
    }

    protected abstract void loadReplies(CommentExpandViewModel viewModel);

    private void showActionMenu(CommentViewModel viewModel, CommentV2MO mo) {
        String[] items;

        // The menu always has exactly one entry, so onActionMenuSelected only needs to check index
        // 0.
        if (mo.isOwnerUserId(AndroidApp.getUserInfo().getUserId())) {
            items = new String[]{"删除"};
        } else {
            items = new String[]{"举报"};
        }

        new MaterialDialog.Builder(mActivity).items(items).itemsCallback((dialog, itemView, which, text) -> onActionMenuSelected(mo, viewModel, dialog, itemView, which, text)).show();
    }

    protected abstract void onReportComment(CommentV2MO mo);

    private void onActionMenuSelected(CommentV2MO mo, CommentViewModel viewModel, MaterialDialog dialog, View itemView, int which, CharSequence text) {
        if (which == 0) {
            // Repeats the owner check to choose between a delete confirmation and reporting.
            if (mo.isOwnerUserId(AndroidApp.getUserInfo().getUserId())) {
                CenterDialog centerDialog = new CenterDialog(mActivity)
                        .setContentColor(this.getResources().getColor(R.color.color_030303))
                        .setRightButtonColor(this.getResources().getColor(R.color.color_ff9600));

                // The dialog's callback index 1 is treated as confirmation; any other index only
                // closes the dialog.
                centerDialog.setCallback(which1 -> onDeleteConfirmed(centerDialog, viewModel, which1));
                centerDialog.showTwoButtonDialog("", "确定要删除评论吗？", "取消", "确定");
            } else {
                onReportComment(mo);
            }
        }
    }

    /**
     * Dismisses the dialog on either button before acting.
     */
    private void onDeleteConfirmed(CenterDialog centerDialog, CommentViewModel viewModel, int which) {
        centerDialog.dismiss();
        if (which == 1) {
            onDelete(viewModel);
        }
    }

    protected abstract void onDelete(CommentViewModel viewModel);

    /**
     * A reply is removed from its parent's reply list and reported through onReplyRemoved. A
     * top-level comment is removed from the item list and reported through onReplyAdded. Rows are
     * rebuilt in every case, including when comment is null.
     */
    protected void removeComment(CommentViewModel viewModel) {
        CommentV2MO reviewMO = viewModel.comment;
        if (reviewMO != null) {
            if (reviewMO.parent != null) {
                CommentV2MO parent = reviewMO.parent;
                parent.removeReply(reviewMO);
                onReplyRemoved(reviewMO);
            } else {
                getItemList().remove(reviewMO);
                onReplyAdded(reviewMO);
            }
        }

        refreshItems();
    }

    protected abstract void onReplyRemoved(CommentV2MO reviewMO);

    protected abstract void onReplyAdded(CommentV2MO reviewMO);

    /**
     * Replies are kept to two levels: replying to a reply attaches the new comment to that reply's
     * parent.
     */
    protected void addReply(CommentV2MO review, CommentV2MO comment) {
        comment.isAdded = true;

        if (review.parent != null) {//两级评论时回复评论
            review.parent.addReply(comment);
        } else {
            if (!review.hasReplies()) {//没有子评论时回复
                review.addReply(comment);

                // For a first reply, the parent is expanded and hasMore is cleared, so its expand
                // row toggles locally instead of fetching.
                review.isExpand = true;
                review.hasMore = false;
            } else {//一级评论有回复
                if (!review.isExpand) {//一级评论有回复 && 未展开的
                    // Under a collapsed parent that already has replies, only the new reply is
                    // flagged visible.
                    comment.isExpand = true;
                    review.addReply(comment);
                } else {//一级评论有回复 && 展开的
                    review.addReply(comment);
                }
            }
        }

        refreshItems();

        scrollToComment(review);
    }

    /**
     * Always scrolls to the top-level row, matched by comment id. If no row matches it scrolls to
     * 0, and if the adapter is empty it does not scroll.
     */
    private void scrollToComment(CommentV2MO review) {
        int itemPosition = 0;
        if (review.parent != null) {
            review = review.parent;
        }

        if (!MediaUtils.isListEmpty(mAdapter.getList())) {
            for (int i = 0; i < mAdapter.getList().size(); i++) {
                if (mAdapter.getList().get(i) instanceof CommentViewModel) {
                    CommentViewModel cc = mAdapter.getList().get(i);
                    if (TextUtils.equals(cc.comment.getCommentId(), review.getCommentId())) {
                        itemPosition = i;
                        break;
                    }
                }
            }
            scrollToPositionDelayed(itemPosition);
        }
    }

    /**
     * Full rebuild; an empty item list shows the empty state and hides the footer instead of
     * updating them.
     */
    protected void refreshItems() {
        mAdapter.clear(false);
        buildCommentItems(getItemList());

        if (MediaUtils.isListEmpty(getItemList())) {
            showEmptyState();
            hideFooter();
        } else {
            updateEmptyState();
            updateFooterState();
        }

        mAdapter.notifyDataSetChanged();
        finishRefreshing();
    }

    @Override
    protected String getEmptyHint() {
        return "暂无评论";
    }

    @Override
    protected ViewGroup.LayoutParams createEmptyLayoutParams() {
        // The empty view fills the width and is 400 dp tall.
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ScreenUtils2.dp2px(mActivity, 400));
    }

    @Override
    public void onItemClick(View view, CommentViewModel baseModel) {
        handleItemClick(view, baseModel);
    }
}
