/*
 * Lists a feed item's comments as styled text in which each user name and the comment body can be
 * tapped. The constructor cuts long lists down to the first two comments plus the newest plain
 * comment. onBindViewHolder attaches a tracking tag to each row and then calls
 * InnerViewHolder.bind. bind builds the text and marks its spans. Taps post a UserEvent or a
 * CommentEvent on the default EventBus and record the click through TrackDataManager against the
 * row view tagged earlier.
 */
package com.lornelio.malt.ui.feed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.CommentMO;
import com.lornelio.malt.databinding.MyBindingAdapter;
import com.lornelio.malt.events.CommentEvent;
import com.lornelio.malt.events.UserEvent;
import com.lornelio.malt.ui.vm.FeedInfoViewModel;
import com.solnorio.android.trackdata.TrackDataManager;
import com.jaychang.st.Range;
import com.jaychang.st.OnTextClickListener;
import com.jaychang.st.SimpleText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.InnerViewHolder> {

    private LayoutInflater mInflater;
    private FeedInfoViewModel mViewModel;
    /**
     * Copied from feedInfo.announcer and passed into every UserEvent this adapter posts.
     */
    private int mFeedAnnouncer;

    /**
     * Null when feedInfo is null, which makes getItemCount return 0. When the feed has two
     * comments or fewer, this is the feed's own list object, not a copy.
     */
    private List<CommentMO> mDataList;

    public CommentAdapter(Context context, FeedInfoViewModel viewModel) {
        mViewModel = viewModel;

        if (mViewModel.feedInfo != null) {
            mFeedAnnouncer = mViewModel.feedInfo.announcer;

            // 只保留前两条评论，再加入最后一条普通评论
            if (mViewModel.feedInfo.commentList != null && mViewModel.feedInfo.commentList.size() > 2) {
                mDataList = new ArrayList<>();
                mDataList.addAll(mViewModel.feedInfo.commentList.subList(0, 2));
                List<CommentMO> subList = new ArrayList<>();
                // Walks from the newest comment down to index 2 and stops at the first one with
                // isJustComment set. With five comments, where index 4 is not plain and index 3
                // is, the shown list becomes comments 0, 1 and 3. If none of indexes 2 to 4 is
                // plain, only 0 and 1 remain.
                for (int i = mViewModel.feedInfo.commentList.size() - 1; i >= 2; i--) {
                    CommentMO commentMO = mViewModel.feedInfo.commentList.get(i);
                    if (commentMO.isJustComment) {
                        subList.add(commentMO);
                    }
                    if (subList.size() > 0) {
                        break;
                    }
                }
                mDataList.addAll(subList);
            } else {
                mDataList = mViewModel.feedInfo.commentList;
            }
        }

        mInflater = LayoutInflater.from(context);
    }

    @Override
    public void onBindViewHolder(InnerViewHolder holder, int position) {
        if (mViewModel != null && mViewModel.feedInfo != null) {
            Map<String, Object> info = new HashMap<>();
            info.put("commentIndex", position);
            info.put("commentId", mDataList.get(position).id);
            // The tag holds the comment's index and id, and the click handlers in bind report
            // against this same itemView.
            MyBindingAdapter.setViewTrackTag(holder.itemView, mViewModel.feedInfo.getCommentItemTrack(info));
        }
        holder.bind(mDataList.get(position));
    }

    @Override
    public int getItemCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public InnerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new InnerViewHolder(mInflater.inflate(R.layout.rv_iv_comment_info, parent, false));
    }

    public class InnerViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvComment;

        public InnerViewHolder(View itemView) {
            super(itemView);
            mTvComment = itemView.findViewById(R.id.tv_comment);
        }

        public void bind(CommentMO comment) {
            final StringBuilder builder = new StringBuilder();
            // The "from 回复 to: " prefix needs both display names to be non-empty. Otherwise a
            // sender-only "from: " prefix is used if the sender name exists, and with neither the
            // text is the bare content.
            if (comment.hasToUser() && comment.fromUser != null
                    && !TextUtils.isEmpty(comment.fromUser.getDisplayName())
                    && !TextUtils.isEmpty(comment.toUser.getDisplayName())) {
                builder.append(comment.getFromDisplayName()).append(" 回复 ").append(comment.getToDisplayName()).append(": ");
            } else if (comment.fromUser != null && !TextUtils.isEmpty(comment.getFromDisplayName())) {
                builder.append(comment.getFromDisplayName()).append(": ");
            }
            builder.append(comment.content);

            SimpleText textBuilder = SimpleText.from((CharSequence) builder.toString());

            if (comment.fromUser != null) {
                String innerFromName = comment.getFromDisplayName();
                if (!TextUtils.isEmpty(innerFromName)) {
                    // first() marks the first place the sender's name appears in the full text and
                    // tags that span with the sender's uid. The listener then receives the uid as
                    // its Object argument and casts it to String.
                    textBuilder.first(innerFromName).tags(new Object[]{comment.fromUser.uid}).bold().textColor(R.color.c_text_black)
                            .pressedTextColor(R.color.c_text_primary).onClick(this.mTvComment, new OnTextClickListener() {
                        @Override
                        public void onClicked(CharSequence charSequence, Range range, Object o) {
                            UserEvent event = new UserEvent(mFeedAnnouncer, (String) o);
                            // A merchant id is attached when the feed has a dooluu and the
                            // comment's sender either has a non-empty fromOrgId or is one of that
                            // dooluu's employees on a feed where isDooluuAny() is true.
                            if (mViewModel.feedInfo.dooluu != null && (!TextUtils.isEmpty(comment.fromOrgId)
                                    || (mViewModel.feedInfo.isDooluuAny() && mViewModel.feedInfo.dooluu != null
                                    && comment.fromUser != null && mViewModel.feedInfo.dooluu.containsEmployee(comment.fromUser.uid)))) {
                                // 如果是商家的回复则带上商家信息
                                event.dooluuId = "" + mViewModel.feedInfo.dooluu.getId();
                            }
                            org.greenrobot.eventbus.EventBus.getDefault().post(event);

                            TrackDataManager.getInstance().trackClickView(InnerViewHolder.this.itemView);
                        }
                    });
                }
            }

            if (comment.toUser != null) {
                String innerToName = comment.getToDisplayName();
                if (!TextUtils.isEmpty(innerToName)) {
                    // Marks the first occurrence of the recipient's name in the text, tagged with
                    // the recipient's uid, so a tap posts a UserEvent for that user.
                    textBuilder.first(innerToName).tags(new Object[]{comment.toUser.uid}).bold().textColor(R.color.c_text_black)
                            .pressedTextColor(R.color.c_text_primary).onClick(mTvComment, new OnTextClickListener() {
                        @Override
                        public void onClicked(CharSequence charSequence, Range range, Object o) {
                            UserEvent event = new UserEvent(mFeedAnnouncer, (String) o);
                            // The merchant check looks at the comment's sender, not the recipient,
                            // so it matches the check made for the sender span.
                            if (mViewModel.feedInfo.dooluu != null && (!TextUtils.isEmpty(comment.fromOrgId)
                                    || (mViewModel.feedInfo.isDooluuAny() && mViewModel.feedInfo.dooluu != null
                                    && comment.fromUser != null && mViewModel.feedInfo.dooluu.containsEmployee(comment.fromUser.uid)))) {
                                // 如果是商家的回复则带上商家信息
                                event.dooluuId = "" + mViewModel.feedInfo.dooluu.getId();
                            }
                            org.greenrobot.eventbus.EventBus.getDefault().post(event);

                            TrackDataManager.getInstance().trackClickView(InnerViewHolder.this.itemView);
                        }
                    });
                }
            }

            // The body always ends the text, so its span is measured back from the end. For
            // example, "Al: hi" has length 6 and content "hi" has length 2, giving range(4, 5).
            int lastIndex = textBuilder.length();
            textBuilder.range(lastIndex - comment.content.length(), lastIndex - 1).tags(new Object[]{comment}).textColor(R.color.c_text_primary)
                    .pressedTextColor(R.color.c_text_secondary).onClick(this.mTvComment, new OnTextClickListener() {
                @Override
                public void onClicked(CharSequence charSequence, Range range, Object o) {
                    // The span's tag is the CommentMO itself, so the tap yields the exact comment
                    // to pass into CommentEvent together with the feed view model.
                    CommentMO clickedComment = (CommentMO) o;
                    org.greenrobot.eventbus.EventBus.getDefault().post(new CommentEvent(mViewModel, clickedComment));

                    TrackDataManager.getInstance().trackClickView(InnerViewHolder.this.itemView);
                }
            });

            mTvComment.setText(textBuilder);
        }
    }
}
