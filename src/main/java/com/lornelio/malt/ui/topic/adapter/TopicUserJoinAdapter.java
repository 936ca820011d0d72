/*
 * Shows a user's joined subjects as list rows plus a load-more row. Each row's counter text,
 * colour and punch button depend on two settings that are read at bind time. onCreateViewHolder
 * makes a TopicUserJoinItemHolder or a MoreViewHolder for the two known layouts and passes other
 * types to the base adapter. onBindViewHolder binds only item holders itself and then always calls
 * super. setSelType and setType affect only binds that happen after they are called.
 */
package com.lornelio.malt.ui.topic.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SubjectMo;
import com.lornelio.malt.databinding.RvItemTopicUserJoinBinding;
import com.lornelio.malt.ui.globalsearch.viewholder.MoreViewHolder;
import com.lornelio.malt.ui.topic.fragment.TopicForUserJoinFragment;
import com.lornelio.malt.ui.vm.TopicUserJoinListViewModel;
import com.lornelio.malt.utils.RouteNavigator;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.utils.ClickThrottle;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.vm.BaseViewModel;

import java.util.List;

public class TopicUserJoinAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {
    private static final String TAG = TopicUserJoinAdapter.class.getSimpleName();
    private Context mContext;
    private List<SubjectMo> mList;
    private int mType;
    private String mSelType;

    public TopicUserJoinAdapter(Context context) {
        super();
        this.mContext = context;
    }

    public void setDataList(List<SubjectMo> list){
        this.mList = list;
    }

    public void setType(int type){
        this.mType = type;
    }

    public void setSelType(String type){
        this.mSelType = type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isContentViewType(viewType)) {
            if (viewType == R.layout.rv_item_topic_user_join) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_item_topic_user_join,parent,false);
                return new TopicUserJoinItemHolder(v,mContext);
            }
            else if (viewType == R.layout.malt_load_more_view) {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.malt_load_more_view,parent,false);
                return new MoreViewHolder(v,mContext);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TopicUserJoinItemHolder) {
            // Throws ClassCastException if the item at a TopicUserJoinItemHolder position is any
            // other kind of BaseViewModel.
            TopicUserJoinListViewModel viewModel = (TopicUserJoinListViewModel) getItem(position);
            ((TopicUserJoinItemHolder)holder).bind(position, viewModel);
        }

        super.onBindViewHolder(holder, position);
    }


    class TopicUserJoinItemHolder extends UniqueViewHolder {
        private Context context;
        private final RvItemTopicUserJoinBinding binding;
        /**
         * The counters are holder fields, not locals. When a subject has no statistics they are
         * reset to 0 on each bind.
         */
        private long missedCount = 0;
        private long dynamicCount = 0;
        private long punchedCount = 0;
        private long viewCount = 0;
        public TopicUserJoinItemHolder(View itemView, Context context) {
            super(itemView);
            this.context = context;
            binding = (RvItemTopicUserJoinBinding) getBinding();
        }

        public void bind(final int position, final TopicUserJoinListViewModel viewModel) {
            final SubjectMo subject = viewModel.subject;
            Logger2.debug(TAG, "-->" + (subject != null ? subject.getTitle() : null));
            // With a null subject, nothing on the row is reset, so a recycled row keeps what an
            // earlier bind put on its views.
            if (subject != null) {
                binding.llItemTopicJoin.setOnClickListener(v -> onItemClick(subject, v));
                binding.tvTopicJoninTitle.setText(subject.getTitle());
                GlideUtils.loadRoundedImageWithDrawable(context, subject.getCoverUrl(), binding.ivTopicJoinPic,
                        ContextCompat.getDrawable(context, R.drawable.bg_btn_cor4_f4f4f4),6);

                // Without this reset, a recycled holder would show the previous subject's numbers
                // whenever getStatistics returns null.
                missedCount = 0;
                dynamicCount = 0;
                punchedCount = 0;
                viewCount = 0;
                SubjectMo.StatisticsBean statisticsBean = subject.getStatistics();
                if (statisticsBean != null) {
                    missedCount = statisticsBean.getMissedCount();
                    dynamicCount = statisticsBean.getDynamicCount();
                    punchedCount = statisticsBean.getPunchedCount();
                    viewCount = statisticsBean.getViewCount();
                }
                // Subject mode shows dynamic and view counts; for example, 3 and 120 give '3篇动态 '
                // and ' 120次浏览'. Any other mSelType, including null, shows missed and punched
                // counts.
                if("subject".equals(mSelType)){
                    // Only the first row keeps an INVISIBLE spacer that still takes up space, and
                    // later rows remove it with GONE. Outside subject mode the spacer is left
                    // untouched.
                    if (position == 0) {
                        binding.spaceItemTopicUserJoin.setVisibility(View.INVISIBLE);
                    }else {
                        binding.spaceItemTopicUserJoin.setVisibility(View.GONE);
                    }
                    binding.tvTopicJoinLose.setText(String.format("%d篇动态 ",dynamicCount));
                    binding.tvTopicJoinTrends.setText(String.format(" %d次浏览",viewCount));
                }else {
                    binding.tvTopicJoinLose.setText(String.format("已缺卡%d次",missedCount));
                    binding.tvTopicJoinTrends.setText(String.format(" 已打卡%d篇",punchedCount));
                }

                // Type 0 colours the first counter with color_ff9600 and may show the punch
                // button. Any other type hides the button and uses color_666666.
                if (mType == 0){
                    binding.tvTopicJoinLose.setTextColor(context.getResources().getColor(R.color.color_ff9600));
                    if (subject.isPunch() && TextUtils.isEmpty(subject.getTodayPunchId())) {
                        binding.btnTiemTopicJoinPunch.setVisibility(View.VISIBLE);
                    }else {
                        binding.btnTiemTopicJoinPunch.setVisibility(View.GONE);
                    }
                    // The listener is set only in type 0. In other types the button is hidden, but
                    // a listener attached by an earlier bind stays on the view.
                    binding.btnTiemTopicJoinPunch.setOnClickListener(v -> onPunchClick(subject,v));
                }else {
                    binding.btnTiemTopicJoinPunch.setVisibility(View.GONE);
                    binding.tvTopicJoinLose.setTextColor(context.getResources().getColor(R.color.color_666666));
                }

            } else {
                Logger2.debug(TAG, "topic user join list subject is null");
            }
        }

        /**
         * Both branches navigate by subject id: punch subjects open the punch page, and all others
         * open the detail page.
         */
        private void onItemClick(final SubjectMo mo, final View v) {
            if (mo.isPunch()) {
                RouteNavigator.openTopicPunch(context, mo.getId());
            }
            else {
                RouteNavigator.openTopicDetail(context, mo.getId());
            }
        }

        private void onPunchClick(final SubjectMo mo, final View v) {
            // Taps that ClickThrottle reports as rapid are dropped before navigation. The org id
            // passed to the publish page is null here.
            if (ClickThrottle.isRapidClick()) {
                return;
            }
            RouteNavigator.openPersonalPublish(context, null, mo, TopicForUserJoinFragment.TAG);
        }
    }

}
