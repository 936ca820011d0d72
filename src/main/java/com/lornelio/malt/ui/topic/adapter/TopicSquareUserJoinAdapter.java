/*
 * Shows joined subjects in a recycler as cover-image cards. Each card opens the subject's punch
 * page or detail page, and position 10 is reused as a "more" card that opens the full joined list.
 * onCreateViewHolder builds a TopicSquareItemHolder only for the view_head_for_topic_square_item
 * content type and passes every other type to the base adapter. onBindViewHolder casts the item at
 * each such position to TopicUserJoinViewModel before binding. setIsHadPunch affects only binds
 * that happen after it is called, because bind reads mIsHadPunch to choose the card height.
 */
package com.lornelio.malt.ui.topic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SubjectMo;
import com.lornelio.malt.databinding.ViewHeadForTopicSquareItemBinding;
import com.lornelio.malt.databinding.ViewHeadForTopicSquareItemMoreBinding;
import com.lornelio.malt.ui.topic.activity.TopicForUserJoinActivity;
import com.lornelio.malt.ui.topic.activity.TopicSquareActivity;
import com.lornelio.malt.ui.vm.TopicUserJoinViewModel;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.vm.BaseViewModel;

import java.util.List;

public class TopicSquareUserJoinAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {
    private static final String TAG = TopicSquareUserJoinAdapter.class.getSimpleName();
    private Context mContext;
    private List<SubjectMo> mList;
    private boolean mIsHadPunch;

    public TopicSquareUserJoinAdapter(Context context) {
        super();
        this.mContext = context;
    }

    public void setDataList(List<SubjectMo> list){
        this.mList = list;
    }

    public void setIsHadPunch(boolean isHadPunch){
        this.mIsHadPunch = isHadPunch;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Types the base does not treat as content, and content types other than this layout, fall
        // through to super.
        if (isContentViewType(viewType)) {
            if (viewType == R.layout.view_head_for_topic_square_item) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_head_for_topic_square_item,parent,false);
                return new TopicSquareItemHolder(v,mContext);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's class, not the position, decides how to bind. super.onBindViewHolder still
        // runs afterwards for every holder.
        if (holder instanceof TopicSquareItemHolder) {
            // Throws ClassCastException if the item at this position is any other kind of
            // BaseViewModel.
            TopicUserJoinViewModel viewModel = (TopicUserJoinViewModel) getItem(position);
            ((TopicSquareItemHolder)holder).bind(position, viewModel);
        }
        else if (holder instanceof TopicSquareMoreHolder) {
            ((TopicSquareMoreHolder)holder).bind(position);
        }

        super.onBindViewHolder(holder, position);
    }


    class TopicSquareMoreHolder extends UniqueViewHolder {
        private Context context;
        private ViewHeadForTopicSquareItemMoreBinding binding;
        protected TopicSquareMoreHolder() {
            super(null);
        }

        public void bind(final int position) {
            binding.llTopicSquareUserJoinMore.setOnClickListener(v -> onMoreClick(v));
        }

        private void onMoreClick(final View v) {
            TopicForUserJoinActivity.startActivity(context,"");
        }
    }

    class TopicSquareItemHolder extends UniqueViewHolder {
        private Context context;
        private final ViewHeadForTopicSquareItemBinding binding;
        public TopicSquareItemHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            binding = (ViewHeadForTopicSquareItemBinding) getBinding();
        }

        public void bind(final int position, final TopicUserJoinViewModel viewModel) {
            // New wrap-content params are built on every bind, so a recycled card drops an earlier
            // fixed height. When mIsHadPunch is true, only the height becomes 85dp converted to
            // pixels.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            if (mIsHadPunch){
                params.height = ScreenUtils2.dp2px(context,85);
            }
            binding.llTopicSquareJoin.setLayoutParams(params);
            final SubjectMo subject = viewModel.subject;
            // Position 10, the eleventh card, becomes the "more" card: the tag, title and punch
            // button are hidden and the more layout is shown. Every other position shows the
            // normal card and hides the more layout, which also resets recycled views.
            if (position == 10) {
                binding.llTopicItemTag.setVisibility(View.GONE);
                binding.llTopicItemMore.setVisibility(View.VISIBLE);
                binding.tvTopicItemTitle.setVisibility(View.GONE);
                binding.btnTopicItemPunch.setVisibility(View.GONE);
            }
            else {
                binding.llTopicItemTag.setVisibility(View.VISIBLE);
                binding.llTopicItemMore.setVisibility(View.GONE);
                binding.tvTopicItemTitle.setVisibility(View.VISIBLE);
                // The punch button appears only for punch subjects whose getTodayPunchId is null
                // or empty. A punch subject that already has a today punch id gets no button.
                if (subject.isPunch() && TextUtils.isEmpty(subject.getTodayPunchId())) {
                    binding.btnTopicItemPunch.setVisibility(View.VISIBLE);
                }
                else {
                    binding.btnTopicItemPunch.setVisibility(View.GONE);
                }
            }

            // If the subject is neither a topic nor a punch subject, the tag background is left as
            // an earlier bind set it.
            if (subject.isTopic()) {
                binding.ivTopicItemTag.setBackground(context.getResources().getDrawable(R.drawable.ic_topic_subject));
            }
            else if (subject.isPunch()) {
                binding.ivTopicItemTag.setBackground(context.getResources().getDrawable(R.drawable.ic_topic_punch));
            }

            binding.btnTopicItemPunch.setOnClickListener(v -> onPunchClick(subject, v));
            binding.llTopicSquareJoinItem.setOnClickListener(v -> onItemClick(position, subject,v));

            binding.tvTopicItemTitle.setText(subject.getTitle());
            Glide.with(context).load(subject.getCoverUrl())
                    .placeholder(R.drawable.bg_btn_cor4_f4f4f4)
                    .into(binding.rivTopicItemPic);
        }

        private void onPunchClick(final SubjectMo mo, final View v) {
            RouteNavigator.openPersonalPublish(context, mo.getOrgId(), mo, TopicSquareActivity.TAG);
        }

        /**
         * Every position from 10 up opens the full joined list. Positions 0 to 9 open the punch
         * page for punch subjects and the detail page for all others.
         */
        private void onItemClick(final int position, final SubjectMo mo, final View v) {
            if (position > 9) {
                TopicForUserJoinActivity.startActivity(context,"");
            }
            else {
                if (mo.isPunch()) {
                    RouteNavigator.openTopicPunch(context, mo.getId());
                }
                else {
                    RouteNavigator.openTopicDetail(context, mo.getId());
                }
            }
        }
    }

}
