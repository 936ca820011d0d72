/*
 * Hosts the comment list of one feed in a bottom-sheet dialog and handles the long-press menu and
 * local list edits. The constructor builds the dialog around a CommentView bound to the feed and
 * gives the view this manager, so the view can call showMenu, forwardCommentAction and
 * forwardAction. Every method reads or writes the same feedInfo.commentList and rebinds the view
 * after a change. showMenu stores the chosen index before the menu opens, and the menu listener
 * later reads that index. Deletion and comment actions go to the CommentActionListener, while
 * removeComment, addComment and addReply only change the local list.
 */
package com.lornelio.malt.ui.video.manager;

import android.content.Context;
import android.text.ClipboardManager;
import android.text.TextUtils;
import android.view.WindowManager;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommentId;
import com.lornelio.malt.api.model.CommentMO;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.PersonMO;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.ui.feed.FeedReportActivity;
import com.lornelio.malt.ui.video.view.CommentView;
import com.lornelio.malt.ui.video.view.FixedBottomSheetDialog;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.bottomdialog.BottomDialog2;

import java.util.ArrayList;
import java.util.Date;

public class CommentManager {
    private Context context;
    private FeedInfo feedInfo;
    private CommentView commentView;
    private FixedBottomSheetDialog commentDialog;
    private CommentActionListener actionListener;
    private BottomDialog2 actionMenu;

    public CommentManager(Context context, FeedInfo feedInfo, CommentActionListener actionListener) {
        this.context = context;
        this.feedInfo = feedInfo;
        this.actionListener = actionListener;
        // 500dp converted to pixels for this screen is passed as both size arguments of the
        // dialog.
        int width = DensityUtils.dp2px(context, 500.0F);
        commentDialog = new FixedBottomSheetDialog(context, width, width, R.style.pop_cover_edit);
        commentView = new CommentView(context);
        commentView.bindFeed(feedInfo, false);
        // Gives the view a back reference so its items can open the menu and forward actions
        // through this manager.
        commentView.setCommentManager(this);
        commentDialog.setContentView(commentView);
        commentDialog.setCanceledOnTouchOutside(true);
        // let the dialog window take focus so the soft keyboard can be shown
        commentDialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        // ADJUST_RESIZE shrinks the window to make room for the keyboard, and STATE_HIDDEN keeps
        // the keyboard closed when the dialog opens.
        commentDialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        actionMenu = new BottomDialog2(context);
        actionMenu.setOnItemClickListener(menuClickListener);
    }

    public void show() {
        // Rebinds with false before showing, so the list matches feedInfo.commentList as it is
        // now, including edits made while the dialog was hidden.
        commentView.bindFeed(feedInfo, false);
        if (commentDialog != null && commentView != null) {
            commentDialog.show();
        }
    }


    /**
     * Index of the comment the menu was opened for. It is set only by showMenu and read by
     * menuClickListener, so a click acts on the comment from the latest showMenu call.
     */
    private int selectedIndex = 0;
    /**
     * Item ids for the three menu entries, compared only inside menuClickListener.
     */
    private final int DELETE_ID = -2147483636;
    private final int COPY_ID = -2147483635;
    private final int REPORT_ID = -2147483634;
    /**
     * Builds the menu for the comment at index. Delete is offered only to the feed owner or the
     * comment's author, copy is offered to everyone, and report is offered only when
     * isOrgAnnouncer is true. The index must be valid in feedInfo.commentList.
     */
    public void showMenu(int index) {
        selectedIndex = index;
        // The author check compares the comment's fromUser.uid with the logged-in user's _id
        // turned into a string.
        if(feedInfo.owner || feedInfo.commentList.get(index).fromUser.uid.equals(AndroidApp.getUserInfo()._id+"")){
            actionMenu.addItem("删除", DELETE_ID);
        }
        actionMenu.addItem("复制", COPY_ID);
        if(feedInfo.isOrgAnnouncer()){
            actionMenu.addItem("举报评论", REPORT_ID);
        }
        actionMenu.show();
    }

    private BottomDialog2.OnItemClickListener menuClickListener = new BottomDialog2.OnItemClickListener() {
        @Override
        public void onClick(int itemId) {
            switch (itemId) {
                case DELETE_ID:{
                    // The list is not changed here. The feed id, the comment's id and its index
                    // are passed to the listener's onAction.
                    forwardAction(feedInfo.feedId, feedInfo.commentList.get(selectedIndex).id, selectedIndex);
                    break;
                }
                case REPORT_ID:{
                    CommentMO commentMO = feedInfo.commentList.get(selectedIndex);
                    // If the comment's fromUser uid equals the current user id, a toast is shown
                    // and the report screen does not open. A null fromUser skips this check.
                    if(commentMO.fromUser != null
                            && TextUtils.equals(commentMO.fromUser.uid, AndroidApp.getUserInfo().getUserId())){
                        ToastUtils.showDeduped(context, "不能举报自己的评论");
                        break;
                    }
                    // Opens the report screen with type COMMENT and a JSON body holding the feed
                    // id and the comment id.
                    FeedReportActivity.Companion.start(context, "COMMENT", GsonUtils.toJson(new CommentReportBean(feedInfo.feedId, commentMO.id)));
                    break;
                }
                case COPY_ID:{
                    copyToClipboard(feedInfo.commentList.get(selectedIndex).content);
                    break;
                }
            }
            // Runs after every branch, including the self-report break, so the menu closes
            // whichever item is chosen.
            actionMenu.dismiss();
        }
    };

    /**
     * Uses the older android.text.ClipboardManager, whose setText stores the string as plain text.
     * The success toast is shown before the copy is made.
     */
    public void copyToClipboard(String content) {
        ToastUtils.showDeduped(context, "复制成功");
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setText(content);
    }

    /**
     * Passes its arguments unchanged to the listener's onCommentAction.
     */
    public void forwardCommentAction(CommentMO commentMO, String feedId, String relationName, String name, int position,  TextView actionView){
        actionListener.onCommentAction(commentMO, feedId, relationName, name, position, actionView);
    }

    public void forwardAction(String relationName, String name, int position){
        actionListener.onAction(relationName, name, position);
    }

    /**
     * Appends a comment built from local data so it shows without a reload. The comment gets the
     * current time and the current user as author. When isToOther is true, the author of the
     * comment at position is named as the addressee. The str argument is not read.
     */
    public void addComment(String feedId, String str, String content, boolean isToOther, int position) {
        if (feedInfo.commentList == null) {
            feedInfo.commentList = new ArrayList<>();
        }
        CommentMO cmo = new CommentMO();
        cmo.content = content;
        cmo.feedId = feedId;
        cmo.createTime = new Date();
        cmo.id = feedId;
        cmo.fromUser = new PersonMO(AndroidApp.getUserInfo()._id+"", AndroidApp.getUserInfo().nickname, AndroidApp.getUserInfo().avatar, "");
        if(isToOther){
            // Only the name and relationName of the comment at position are copied. Position must
            // be in range when isToOther is true.
            cmo.toUser = new PersonMO(feedId, feedInfo.commentList.get(position).fromUser.name, "", feedInfo.commentList.get(position).fromUser.relationName);
        }
        feedInfo.commentList.add(cmo);
        commentView.bindFeed(feedInfo, true);
    }


    /**
     * Works like addComment, but the text comes from name, and the new comment's id and feedId
     * come from str. A non-empty feedId argument is stored as fromOrgId. When commentMO is given,
     * the reply targets its fromOrgUser. The author carries the relationName from commentId and
     * the isAnnounce flag.
     */
    public void addReply(CommentId commentId, String str, String feedId, CommentMO commentMO, String name, boolean isToOther, int position, boolean isAnnounce) {
        if (feedInfo.commentList == null) {
            feedInfo.commentList = new ArrayList<>();
        }
        CommentMO cmo = new CommentMO();
        cmo.content = name;
        cmo.feedId = str;
        cmo.createTime = new Date();
        cmo.id = str;
        if(commentMO != null){
            cmo.toOrgUser = commentMO.fromOrgUser;
        }
        if(!TextUtils.isEmpty(feedId)){
            cmo.fromOrgId = feedId;
            // The organisation author is set only when isDooluuAnnouncer is true and dooluu is
            // present; otherwise only fromOrgId is filled.
            if(feedInfo.isDooluuAnnouncer() && feedInfo.dooluu != null){
                cmo.fromOrgUser = new PersonMO(feedInfo.dooluu.getId()+"", feedInfo.dooluu.getSafeName(), feedInfo.dooluu.getIcon(), "");
            }
        }
        String relationName = "";
        // Falls back to an empty relation name when commentId is null or has no relationName.
        if (commentId != null && !TextUtils.isEmpty(commentId.relationName)) {
            relationName = commentId.relationName;
        }
        cmo.fromUser = new PersonMO(AndroidApp.getUserInfo()._id+"", AndroidApp.getUserInfo().nickname, AndroidApp.getUserInfo().avatar, relationName, isAnnounce);
        if(isToOther){
            cmo.toUser = new PersonMO(str, feedInfo.commentList.get(position).fromUser.name, "", feedInfo.commentList.get(position).fromUser.relationName);
        }
        feedInfo.commentList.add(cmo);
        commentView.bindFeed(feedInfo, true);
    }

    /**
     * Receives the comment actions and deletions that this class forwards instead of carrying out.
     */
    public interface CommentActionListener {
        void onCommentAction(CommentMO commentMO, String feedId, String relationName, String name, int position, TextView actionView);
        void onAction(String relationName, String name, int position);
    }

    /**
     * Removes the entry at position from the local list and rebinds. The view is rebound even when
     * the list is null.
     */
    public void removeComment(int position) {
        if(feedInfo.commentList != null) {
            feedInfo.commentList.remove(position);
        }
        commentView.bindFeed(feedInfo, false);
    }
}
