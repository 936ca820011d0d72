/*
 * Renders a lesson report as a RecyclerView list. Content rows of type
 * layout_lesson_report_content get their own holder, and every other view type goes to the base
 * adapter. Each content row reads the block of its LessonReportContentViewModel and shows or hides
 * the icon, title and header. It then picks a rounded or flat white background from the block's
 * top and bottom flags and rebuilds its area list. Areas are grouped into runs of consecutive card
 * areas and consecutive letter areas, and each run or other area becomes one AreaBaseView that
 * receives the listener set through setAreasClick.
 */
package com.ixderia.module_dooby_ai.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.api.model.dobby.OfflineLessonReportMo;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.solnorio.android.vm.BaseViewModel;
import com.ixderia.module_dooby_ai.R;
import com.ixderia.module_dooby_ai.databinding.LayoutLessonReportContentBinding;
import com.ixderia.module_dooby_ai.fragment.LessonReportFrg;
import com.ixderia.module_dooby_ai.view.AreaBaseView;
import com.ixderia.module_dooby_ai.viewmodel.LessonReportContentViewModel;

import java.util.ArrayList;
import java.util.List;

public class LessonReportAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {

    private Context mContext;
    /**
     * Pixel sizes of 8dp and 16dp, converted once here because every content bind reuses them as
     * row padding.
     */
    private int margin8;
    private int margin16;
    /**
     * Passed to each AreaBaseView at the moment it is built, so views created before setAreasClick
     * is called keep the value they were given.
     */
    private LessonReportFrg.AreaClickListener mAreasClick;

    public LessonReportAdapter(Context context) {
        mContext = context;
        margin16 = ScreenUtils2.dp2px(mContext, 16);
        margin8 = ScreenUtils2.dp2px(mContext, 8);
    }

    /**
     * Only a content view type equal to layout_lesson_report_content gets a ContentViewHolder; any
     * other type, content or not, falls through to the base adapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 根据视图类型进行个性化操作
        if (isContentViewType(viewType)) {
            if (viewType == R.layout.layout_lesson_report_content) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_lesson_report_content, parent, false);
                return new ContentViewHolder(view); // 确保传递正确的视图
            }
        }
        return super.onCreateViewHolder(parent, viewType); // 继续默认处理
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ContentViewHolder) {
            // The cast assumes the item at a content position is a LessonReportContentViewModel;
            // any other model here throws ClassCastException.
            LessonReportContentViewModel model = (LessonReportContentViewModel) getItem(position);
            ((ContentViewHolder) holder).bind(position, model);
        }
        // The base adapter still runs for every holder, including the content holder bound just
        // above.
        super.onBindViewHolder(holder, position);
    }

    /**
     * 设置区域点击回调
     */
    public void setAreasClick(LessonReportFrg.AreaClickListener areaClickListener) {
        this.mAreasClick = areaClickListener;
    }

    /**
     * Inner rather than static because binding reads the adapter's context, padding sizes and area
     * listener.
     */
    private class ContentViewHolder extends UniqueViewHolder {

        private final LayoutLessonReportContentBinding binding;

        public ContentViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder builds this holder only from
            // layout_lesson_report_content.
            binding = (LayoutLessonReportContentBinding) getBinding();
        }

        public void bind(int position, LessonReportContentViewModel model) {
            OfflineLessonReportMo.BlocksMo blocksMo = model.block;
            //埋点：标记子列表容器
            itemView.setTag(TrackDataManager.TAG_CHILD_LIST_ID, R.id.ll_areas);
            if (!TextUtils.isEmpty(blocksMo.getIcon())) {
                binding.ivIcon.setVisibility(View.VISIBLE);
                GlideUtils.loadImageSafely(binding.ivIcon, blocksMo.getIcon());
            } else {
                binding.ivIcon.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(blocksMo.getTitle())) {
                binding.tvTitle.setText(blocksMo.getTitle());
                binding.tvTitle.setVisibility(View.VISIBLE);
            } else {
                binding.tvTitle.setVisibility(View.GONE);
            }

            // The header container is hidden only when both icon and title are empty, so a row
            // with neither reserves no space for it.
            if (TextUtils.isEmpty(blocksMo.getIcon()) && TextUtils.isEmpty(blocksMo.getTitle())) {
                binding.cl.setVisibility(View.GONE);
            } else {
                binding.cl.setVisibility(View.VISIBLE);
            }
            // The top and bottom flags pick one of four looks. A block flagged both gets corners
            // at both ends with 8dp top and 16dp bottom padding. A block flagged neither gets a
            // flat white colour and no vertical padding, so stacked rows read as one card.
            if (blocksMo.isTop() && blocksMo.isBottom()) {
                //上下都是边角的样式
                binding.llReportRoot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_corner20_white));
                binding.llReportRoot.setPadding(margin16, margin8, margin16, margin16);
            } else if (blocksMo.isTop()) {
                //上边角样式
                binding.llReportRoot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_top_corner20_white));
                binding.llReportRoot.setPadding(margin16, margin8, margin16, 0);
            } else if (blocksMo.isBottom()) {
                //下面边角样式
                binding.llReportRoot.setPadding(margin16, 0, margin16, margin16);
                binding.llReportRoot.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_bottom_corner20_white));
            } else {
                //中间样式
                binding.llReportRoot.setPadding(margin16, 0, margin16, 0);
                binding.llReportRoot.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            }
            if (blocksMo.isSplitToNext()) {
                binding.vSplitToNext.setVisibility(View.VISIBLE);
            } else {
                binding.vSplitToNext.setVisibility(View.GONE);
            }
            // Holders are recycled, so area views left from an earlier bind must be cleared before
            // new ones are added.
            binding.llAreas.removeAllViews();
            List<OfflineLessonReportMo.AreasMo> areas = blocksMo.getAreas();
            if (areas != null) {
                int size = areas.size();
                //对areas进行分组，卡牌类型和字母类型分别进行分组
                List<OfflineLessonReportMo.AreasMo> cardAreasList = new ArrayList<>();
                List<OfflineLessonReportMo.AreasMo> letterAreasList = new ArrayList<>();

                // Each flag is true while its list holds a run not yet turned into a view; the
                // branches below keep at most one of the two true at a time.
                boolean isHasCard = false;
                boolean isHasLetter = false;
                // Example: for areas [card A, card B, letter C, other D], A and B fill the card
                // list. At C the card run [A,B] is flushed and C starts the letter list. At D the
                // letter run [C] is flushed and D is added alone, giving three AreaBaseViews. A
                // flush call also passes the current area. An area flagged both card and letter
                // counts as a card because isCard is checked first.
                for (int i = 0; i < size; i++) {
                    if (areas.get(i).isCard()) {
                        if (isHasLetter) {
                            addAreaView(areas.get(i), cardAreasList, letterAreasList);
                            letterAreasList.clear();
                            isHasLetter = false;
                        }
                        isHasCard = true;
                        cardAreasList.add(areas.get(i));
                    } else {
                        if (isHasCard) {
                            addAreaView(areas.get(i), cardAreasList, letterAreasList);
                            cardAreasList.clear();
                            isHasCard = false;
                        }
                        if (areas.get(i).isLetter()) {
                            if (isHasCard) {
                                addAreaView(areas.get(i), cardAreasList, letterAreasList);
                                cardAreasList.clear();
                                isHasCard = false;
                            }
                            isHasLetter = true;
                            letterAreasList.add(areas.get(i));
                        } else {
                            if (isHasLetter) {
                                addAreaView(areas.get(i), cardAreasList, letterAreasList);
                                letterAreasList.clear();
                                isHasLetter = false;
                            }
                            // An area that is neither card nor letter never joins a run; it is
                            // added with both lists empty.
                            addAreaView(areas.get(i), cardAreasList, letterAreasList);
                        }
                    }
                }
                // A run still open when the loop ends is flushed with a new empty AreasMo as the
                // current area, so the last group still gets a view.
                if (isHasCard) {
                    addAreaView(new OfflineLessonReportMo.AreasMo(), cardAreasList, letterAreasList);
                }
                if (isHasLetter) {
                    addAreaView(new OfflineLessonReportMo.AreasMo(), cardAreasList, letterAreasList);
                }
            }
        }

        /**
         * Each call builds a fresh AreaBaseView from the lists as they stand now; callers clear a
         * list only after this returns.
         */
        private void addAreaView(OfflineLessonReportMo.AreasMo areasMo, List<OfflineLessonReportMo.AreasMo> cardAreasList, List<OfflineLessonReportMo.AreasMo> letterAreasList) {
            AreaBaseView areaBaseView = new AreaBaseView(mContext);
            areaBaseView.addAreaView(areasMo, cardAreasList, letterAreasList, mAreasClick);
            binding.llAreas.addView(areaBaseView);
        }
    }
}
