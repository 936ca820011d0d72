/*
 * Feeds a RecyclerView that shows a feed's like summary and its comments, all taken from one
 * FeedInfo passed to setCommentList. Adapter position 0 is always a header with up to five liker
 * avatars, a like count and a comment count. Later positions map to commentList entries shifted by
 * one, or to a single static placeholder when there are no comments. getItemViewType picks the row
 * kind, onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the header or
 * a comment row. Taps on a comment's avatar or body, and long presses on the body, go to the
 * registered OnCommentItemClickListener with the comment's list index.
 */
package com.lornelio.malt.ui.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedInfo;
import com.lornelio.malt.api.model.PersonMO;
import com.lornelio.malt.biz.utils.DateUtils2;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.solnorio.android.trackdata.TrackDataManager;

import java.util.HashMap;

/**
 * 评论界面的适配器
 */
public class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Used to inflate rows, to build Glide requests and to read string resources; it is held for
     * the adapter's whole lifetime.
     */
    private Context context;

    /**
     * 带点赞数据的头布局
     */
    private static final int TYPE_HEADER = 1;
    /**
     * 评论条目
     */
    private static final int TYPE_COMMENT = 2;
    /**
     * 无评论布局
     */
    private static final int TYPE_NO_COMMENT = 3;

    /**
     * 评论数据
     */
    private FeedInfo feedInfo;

    /**
     * 评论条目的点击监听
     */
    private OnCommentItemClickListener onCommentItemClickListener;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    /**
     * Position 0 is always the header. When there are comments, every later position is a comment;
     * otherwise position 1 is the single empty placeholder. A null feedInfo counts as no comments.
     */
    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (feedInfo != null && feedInfo.commentList != null && feedInfo.commentList.size() != 0) {
            return TYPE_COMMENT;
        }
        return TYPE_NO_COMMENT;
    }

    /**
     * Each view type gets its own layout and holder, and any type that is neither header nor
     * placeholder becomes a comment row. Layouts are inflated with a null parent, so the layout_
     * attributes on each XML root are not applied.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEADER) {
            View view = inflater.inflate(R.layout.view_video_comment_header, null);
            holder = new CommentAdapter.HeaderViewHolder(view);
        } else if (viewType == TYPE_NO_COMMENT) {
            View view = inflater.inflate(R.layout.view_video_comment_no_comments, null);
            holder = new CommentAdapter.EmptyViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_video_comment, null);
            holder = new CommentAdapter.CommentViewHolder(view);
        }

        return holder;
    }

    /**
     * The placeholder row carries no data, so TYPE_NO_COMMENT falls through the switch without
     * binding.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEADER: {
                bindHeaderData(holder);
            }
            break;
            case TYPE_COMMENT: {
                bindCommentData(holder, position);
            }
        }
    }

    /**
     * One row for the header, plus either one placeholder or one row per comment: 3 comments give
     * 4 rows, and an empty or null list gives 2.
     */
    @Override
    public int getItemCount() {
        return (feedInfo == null || feedInfo.commentList == null || feedInfo.commentList.size() == 0) ?
                2 : feedInfo.commentList.size() + 1;
    }

    /**
     * Holds the header's comment count text, the like block with its five avatar slots, and the
     * like count text.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {
        private TextView commentsNumberView, likeNumView;
        private LinearLayout likeLayout;

        private ImageView avatarView1, avatarView2, avatarView3, avatarView4, avatarView5;

        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
            commentsNumberView = itemView.findViewById(R.id.tv_comments_number);
            likeLayout = itemView.findViewById(R.id.ll_like);
            avatarView1 = itemView.findViewById(R.id.iv_1);
            avatarView2 = itemView.findViewById(R.id.iv_2);
            avatarView3 = itemView.findViewById(R.id.iv_3);
            avatarView4 = itemView.findViewById(R.id.iv_4);
            avatarView5 = itemView.findViewById(R.id.iv_5);
            likeNumView = itemView.findViewById(R.id.tv_like_num);
        }
    }

    /**
     * Wraps the static no-comment layout; it has no fields because nothing is bound into it.
     */
    static class EmptyViewHolder extends RecyclerView.ViewHolder {

        public EmptyViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Holds the views of one comment row; bindCommentData sets all of them again on every bind.
     */
    static class CommentViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout commentLayout;
        private ImageView avatarView;
        private TextView contentView, nameView, timeView, roleView, subjectRoleView;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.tv_comments);
            commentLayout = itemView.findViewById(R.id.ll_comments);
            timeView = itemView.findViewById(R.id.tv_time);
            nameView = itemView.findViewById(R.id.tv_user_name);
            avatarView = itemView.findViewById(R.id.iv_user_logo);
            roleView = itemView.findViewById(R.id.tv_comment_role);
            subjectRoleView = itemView.findViewById(R.id.tv_comment_role_subject);
        }
    }

    /**
     * 设置评论数据
     *
     * @param feedInfo FeedInfo
     */
    public void setCommentList(FeedInfo feedInfo) {
        // Stores the reference and rebinds every row, header included, because the header counts
        // come from the same object.
        this.feedInfo = feedInfo;
        notifyDataSetChanged();
    }

    /**
     * 绑定头布局的数据
     *
     * @param holder RecyclerView.ViewHolder
     */
    private void bindHeaderData(RecyclerView.ViewHolder holder) {
        CommentAdapter.HeaderViewHolder header = (CommentAdapter.HeaderViewHolder) holder;
        // With no likes the whole like block is hidden, but the comment count at the end is still
        // set.
        if (feedInfo == null || feedInfo.praiseList == null || feedInfo.praiseList.size() == 0) {
            header.likeLayout.setVisibility(View.GONE);
        } else {
            // Hiding all five avatars first means that a rebind with fewer likes, say 4 and then
            // 2, leaves no stale avatars in slots 3 and 4.
            setReset(header);
            header.likeLayout.setVisibility(View.VISIBLE);
            // Each branch loads and shows the first n avatars for n up to 5; five or more likes
            // fill all five slots, and any further likers get no avatar.
            if (feedInfo.praiseList.size() == 1) {
                Glide.with(context).load(feedInfo.praiseList.get(0).avatar).into(header.avatarView1);
                header.avatarView1.setVisibility(View.VISIBLE);
            } else if (feedInfo.praiseList.size() == 2) {
                Glide.with(context).load(feedInfo.praiseList.get(0).avatar).into(header.avatarView1);
                Glide.with(context).load(feedInfo.praiseList.get(1).avatar).into(header.avatarView2);
                header.avatarView1.setVisibility(View.VISIBLE);
                header.avatarView2.setVisibility(View.VISIBLE);
            } else if (feedInfo.praiseList.size() == 3) {
                Glide.with(context).load(feedInfo.praiseList.get(0).avatar).into(header.avatarView1);
                Glide.with(context).load(feedInfo.praiseList.get(1).avatar).into(header.avatarView2);
                Glide.with(context).load(feedInfo.praiseList.get(2).avatar).into(header.avatarView3);
                header.avatarView1.setVisibility(View.VISIBLE);
                header.avatarView2.setVisibility(View.VISIBLE);
                header.avatarView3.setVisibility(View.VISIBLE);
            } else if (feedInfo.praiseList.size() == 4) {
                Glide.with(context).load(feedInfo.praiseList.get(0).avatar).into(header.avatarView1);
                Glide.with(context).load(feedInfo.praiseList.get(1).avatar).into(header.avatarView2);
                Glide.with(context).load(feedInfo.praiseList.get(2).avatar).into(header.avatarView3);
                Glide.with(context).load(feedInfo.praiseList.get(3).avatar).into(header.avatarView4);
                header.avatarView1.setVisibility(View.VISIBLE);
                header.avatarView2.setVisibility(View.VISIBLE);
                header.avatarView3.setVisibility(View.VISIBLE);
                header.avatarView4.setVisibility(View.VISIBLE);
            } else if (feedInfo.praiseList.size() >= 5) {
                Glide.with(context).load(feedInfo.praiseList.get(0).avatar).into(header.avatarView1);
                Glide.with(context).load(feedInfo.praiseList.get(1).avatar).into(header.avatarView2);
                Glide.with(context).load(feedInfo.praiseList.get(2).avatar).into(header.avatarView3);
                Glide.with(context).load(feedInfo.praiseList.get(3).avatar).into(header.avatarView4);
                Glide.with(context).load(feedInfo.praiseList.get(4).avatar).into(header.avatarView5);
                header.avatarView1.setVisibility(View.VISIBLE);
                header.avatarView2.setVisibility(View.VISIBLE);
                header.avatarView3.setVisibility(View.VISIBLE);
                header.avatarView4.setVisibility(View.VISIBLE);
                header.avatarView5.setVisibility(View.VISIBLE);
            }

            // Above five likes the text gets the etc prefix because only five avatars are shown: 7
            // likes read as etc, then 7, then the give_like suffix, while exactly 5 reads as 5
            // plus the suffix.
            if (feedInfo.praiseList.size() > 5) {
                header.likeNumView.setText(context.getString(R.string.etc)
                        + feedInfo.praiseList.size() + context.getString(R.string.give_like));
            } else {
                header.likeNumView.setText(feedInfo.praiseList.size() + context.getString(R.string.give_like));
            }

        }
        // A null feedInfo or a null comment list counts as 0 comments here.
        header.commentsNumberView.setText(context.getString(R.string.total)
                + (feedInfo == null || feedInfo.commentList == null ? 0 : feedInfo.commentList.size()) + context.getString(R.string.number_comment));
    }


    /**
     * Each callback receives the comment's index in feedInfo.commentList, not its adapter
     * position.
     */
    public interface OnCommentItemClickListener {
        void onReplyClick(int position);

        void onAvatarClick(int itemPosition);

        void onCommentLongClick(int itemPosition);
    }

    /**
     * The click handlers read this field at tap time, so a listener set later still gets clicks
     * from rows bound earlier, and null simply drops them.
     */
    public void setOnCommentItemClickListener(OnCommentItemClickListener onCommentItemClickListener) {
        this.onCommentItemClickListener = onCommentItemClickListener;
    }

    /**
     * 绑定评论条目的数据
     *
     * @param holder   RecyclerView.ViewHolder
     * @param position 当前position
     */
    private void bindCommentData(RecyclerView.ViewHolder holder, int position) {
        CommentAdapter.CommentViewHolder commentHolder = (CommentAdapter.CommentViewHolder) holder;
        // Position 0 is the header, so adapter position 3 maps to commentList.get(2).
        final int commentIndex = position - 1;
        // A tracking tag built from the comment id and index is attached to the row view; the
        // click handler later reports this same view to TrackDataManager.
        if (feedInfo != null) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("commentId", feedInfo.commentList.get(commentIndex).id);
            map.put("commentIndex", commentIndex);
            MyBindingAdapter.setViewTrackTag(holder.itemView, feedInfo.getCommentItemTrack(map));
        }

        // Stays empty when the sender or its uid is missing, and that empty id is what
        // containsEmployee receives.
        String fromUserId = "";
        if (feedInfo.commentList.get(commentIndex).fromUser != null && !TextUtils.isEmpty(feedInfo.commentList.get(commentIndex).fromUser.uid)) {
            fromUserId = feedInfo.commentList.get(commentIndex).fromUser.uid;
        }
        // The 作者 badge takes priority over the 员工 badge: an organization comment is never checked
        // against the employee list.
        if (!TextUtils.isEmpty(feedInfo.commentList.get(commentIndex).fromOrgId)) {//发布评论的身份(作者)
            commentHolder.roleView.setText("作者");
            commentHolder.roleView.setVisibility(View.VISIBLE);
        } else if ((feedInfo.isDooluuAnnouncer() && feedInfo.dooluu != null && feedInfo.dooluu.containsEmployee(fromUserId))) {//发布评论的身份(员工)
            commentHolder.roleView.setText("员工");
            commentHolder.roleView.setVisibility(View.VISIBLE);
        } else {
            commentHolder.roleView.setVisibility(View.GONE);
        }

        PersonMO fromUser = feedInfo.commentList.get(commentIndex).fromUser;
        PersonMO toUser = feedInfo.commentList.get(commentIndex).toUser;
        // The subject badge is independent of the role badge, so both can show on one row.
        if (fromUser != null && fromUser.subjectOwner) {
            commentHolder.subjectRoleView.setVisibility(View.VISIBLE);
        } else {
            commentHolder.subjectRoleView.setVisibility(View.GONE);
        }
        //回复框
        if (feedInfo.commentList.get(commentIndex).toUser != null && feedInfo.commentList.get(commentIndex).toUser.name != null) {
            // A reply gets a 回复 prefix naming the addressee, with the relation name in parentheses
            // when it is present: addressee A with relation B gives 回复A(B)： followed by the
            // content.
            if (TextUtils.isEmpty(feedInfo.commentList.get(commentIndex).toUser.getRelationName())) {
                String replyStr = "";
                // When the comment comes from an organization, isDooluuAnnouncer passes and dooluu
                // has a safe name, the addressee is shown through getToDisplayName instead of
                // toUser.name. The same four-part test recurs below for the sender's name, and for
                // the avatar with getIcon.
                if ((!TextUtils.isEmpty(feedInfo.commentList.get(commentIndex).fromOrgId)) && (feedInfo.isDooluuAnnouncer()) && (feedInfo.dooluu != null) && (!TextUtils.isEmpty(feedInfo.dooluu.getSafeName()))) {
                    replyStr = "回复" + feedInfo.commentList.get(commentIndex).getToDisplayName() + "： ";
                } else {
                    replyStr = "回复" + feedInfo.commentList.get(commentIndex).toUser.name + "： ";
                }
                commentHolder.contentView.setText(replyStr + feedInfo.commentList.get(commentIndex).content);
            } else {
                String replyStr = "";
                if ((!TextUtils.isEmpty(feedInfo.commentList.get(commentIndex).fromOrgId)) && (feedInfo.isDooluuAnnouncer()) && (feedInfo.dooluu != null) && (!TextUtils.isEmpty(feedInfo.dooluu.getSafeName()))) {
                    replyStr = "回复" + feedInfo.commentList.get(commentIndex).getToDisplayName() + "： ";
                } else {
                    replyStr = "回复" + feedInfo.commentList.get(commentIndex).toUser.name + "(" + feedInfo.commentList.get(commentIndex).toUser.getRelationName() + ")： ";
                }
                commentHolder.contentView.setText(replyStr + feedInfo.commentList.get(commentIndex).content);
            }

        } else {
            // Comments without an addressee, or whose addressee has no name, show the plain
            // content.
            commentHolder.contentView.setText(feedInfo.commentList.get(commentIndex).content);
        }
        //名字框
        if (feedInfo.commentList.get(commentIndex).fromUser != null && TextUtils.isEmpty(feedInfo.commentList.get(commentIndex).fromUser.getRelationName())) {
            // The sender's name follows the same rule as the addressee: the organization display
            // name in the organization case, otherwise fromUser.name, with the relation name in
            // parentheses when it is not empty.
            String nameStr = "";
            if ((!TextUtils.isEmpty(feedInfo.commentList.get(commentIndex).fromOrgId)) && (feedInfo.isDooluuAnnouncer()) && (feedInfo.dooluu != null) && (!TextUtils.isEmpty(feedInfo.dooluu.getSafeName()))) {
                nameStr = feedInfo.commentList.get(commentIndex).getFromDisplayName();
            } else if (feedInfo.commentList.get(commentIndex).fromUser != null) {
                nameStr = feedInfo.commentList.get(commentIndex).fromUser.name;
            }
            commentHolder.nameView.setText(nameStr);
        } else {
            // This branch is also reached when fromUser is null; then neither assignment runs, and
            // the name view gets an empty string.
            String nameStr = "";
            if ((!TextUtils.isEmpty(feedInfo.commentList.get(commentIndex).fromOrgId)) && (feedInfo.isDooluuAnnouncer()) && (feedInfo.dooluu != null) && (!TextUtils.isEmpty(feedInfo.dooluu.getSafeName()))) {
                nameStr = feedInfo.commentList.get(commentIndex).getFromDisplayName();
            } else if (feedInfo.commentList.get(commentIndex).fromUser != null) {
                nameStr = feedInfo.commentList.get(commentIndex).fromUser.name + "(" + feedInfo.commentList.get(commentIndex).fromUser.getRelationName() + ")";
            }
            commentHolder.nameView.setText(nameStr);
        }
        commentHolder.timeView.setText(DateUtils2.formatTime(context, feedInfo.commentList.get(commentIndex).createTime));
        // Under the same organization test, checked here on getIcon rather than getSafeName, the
        // organization's icon replaces the sender's avatar.
        if ((!TextUtils.isEmpty(feedInfo.commentList.get(commentIndex).fromOrgId)) && (feedInfo.isDooluuAnnouncer()) && (feedInfo.dooluu != null) && (!TextUtils.isEmpty(feedInfo.dooluu.getIcon()))) {
            Glide.with(context).load(feedInfo.dooluu.getIcon()).into(commentHolder.avatarView);
        } else if (feedInfo.commentList.get(commentIndex).fromUser != null) {
            Glide.with(context).load(feedInfo.commentList.get(commentIndex).fromUser.avatar).into(commentHolder.avatarView);
        }
        // Listeners are replaced on every bind and capture commentIndex, so a recycled holder
        // reports the comment it was last bound to.
        commentHolder.avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCommentItemClickListener != null) {
                    onCommentItemClickListener.onAvatarClick(commentIndex);
                }
            }
        });
        commentHolder.commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is tracked before the listener runs, and it is tracked even when no
                // listener is set.
                TrackDataManager.getInstance().trackClickView(holder.itemView);
                if (onCommentItemClickListener != null) {
                    onCommentItemClickListener.onReplyClick(commentIndex);
                }
            }
        });

        commentHolder.commentLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onCommentItemClickListener != null) {
                    onCommentItemClickListener.onCommentLongClick(commentIndex);
                }
                // Returning true consumes the long press, so releasing the touch does not
                // also fire the click listener and onReplyClick.
                return true;
            }
        });
    }

    /**
     * Hides every avatar slot; bindHeaderData calls it before showing the slots that the current
     * like count needs.
     */
    private void setReset(CommentAdapter.HeaderViewHolder header) {
        header.avatarView1.setVisibility(View.GONE);
        header.avatarView2.setVisibility(View.GONE);
        header.avatarView3.setVisibility(View.GONE);
        header.avatarView4.setVisibility(View.GONE);
        header.avatarView5.setVisibility(View.GONE);
    }

}
