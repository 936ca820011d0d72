/*
 * Lays out a list of titled entries as two horizontally scrolling rows and reports taps by index.
 * setData builds one item view per title with a gradient background, an icon, a count badge and an
 * optional tag icon. It places each item in the top or bottom row, sets spacing margins, and then
 * computes contentWidth from the number of columns. contentWidth is shared with the scroll
 * listener set up in initViews, which uses it to slide a small indicator along a 24dp track. The
 * indicator is shown only when the content is wider than one screen.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.app.hubert.guide.util.ScreenUtils;
import com.bumptech.glide.Glide;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.TitleMO;
import com.solnorio.android.views.HorizontalScrollListenerView;

import java.util.ArrayList;
import java.util.List;

public class ApplyListView extends LinearLayout {

    private List<TitleMO> titles = new ArrayList<>();
    private HorizontalScrollListenerView scrollView;

    private LinearLayout topRow;
    private LinearLayout bottomRow;
    private FrameLayout stripContainer;
    private View strip;
    private OnTitleClickListener clickListener;

    /**
     * Indicator width in pixels: the visible share of the content mapped onto the 24dp track.
     */
    private int stripWidth;
    /**
     * Estimated total content width, set by setData and read by the scroll listener; zero until
     * setData runs.
     */
    private int contentWidth;

    /**
     * Receives the index of the tapped title in the list passed to setData.
     */
    public interface OnTitleClickListener {
        void onItemClick(int pos);
    }

    public ApplyListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.layout_apply_list, this);
        initViews();
    }

    public void setOnClickTitleListener(OnTitleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void initViews() {
        // Fills the gradient list before any setData call can index into it.
        initBackgrounds();
        stripContainer = findViewById(R.id.fl_strip);
        strip = findViewById(R.id.view_strip);
        topRow = findViewById(R.id.ll_top);
        bottomRow = findViewById(R.id.ll_bottom);
        scrollView = findViewById(R.id.sc_root);
        // Captured once and updated in place on every scroll.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) strip.getLayoutParams();
        scrollView.setOnScrollListener(new HorizontalScrollListenerView.OnScrollListener() {
            @Override
            public void onScroll(int x, int y) {
                // Before setData runs, the scroll view's own width is used. If that is still zero,
                // the callback stops to avoid dividing by zero.
                if (contentWidth == 0) {
                    contentWidth = scrollView.getWidth();
                }
                if (contentWidth == 0) {
                    return;
                }
                //按滚动位置占内容宽度的比例在 24dp 的轨道上移动滑块
                params.leftMargin = (x * ScreenUtils.dp2px(getContext(), 24) / contentWidth);
                strip.setLayoutParams(params);
            }
        });
    }


    /**
     * Sixteen gradients in display order; items past the sixteenth reuse the last one.
     */
    private List<Integer> backgroundIds = new ArrayList<>();

    private void initBackgrounds() {
        backgroundIds.add(R.drawable.bg_gradient_ffbd29);
        backgroundIds.add(R.drawable.bg_gradient_fd7647);
        backgroundIds.add(R.drawable.bg_gradient_d05e87);
        backgroundIds.add(R.drawable.bg_gradient_8b6bcf);
        backgroundIds.add(R.drawable.bg_gradient_667edf);
        backgroundIds.add(R.drawable.bg_gradient_fe9a38);
        backgroundIds.add(R.drawable.bg_gradient_fc5955);
        backgroundIds.add(R.drawable.bg_gradient_aa65b4);
        backgroundIds.add(R.drawable.bg_gradient_6f79df);
        backgroundIds.add(R.drawable.bg_gradient_5e84df);
        backgroundIds.add(R.drawable.bg_gradient_469ad5);
        backgroundIds.add(R.drawable.bg_gradient_30b1cb);
        backgroundIds.add(R.drawable.bg_gradient_26c2be);
        backgroundIds.add(R.drawable.bg_gradient_5ec197);
        backgroundIds.add(R.drawable.bg_gradient_96bf70);
        backgroundIds.add(R.drawable.bg_gradient_cfbe49);
    }

    /**
     * A null list is ignored and leaves the current rows in place; any other list replaces them
     * completely.
     */
    public void setData(List<TitleMO> titles) {
        if (titles == null) {
            return;
        }
        this.titles = titles;
        topRow.removeAllViews();
        bottomRow.removeAllViews();

        for (int i = 0; i < titles.size(); i++) {
            TitleMO titleMO = titles.get(i);
            View view = LayoutInflater.from(getContext()).inflate(R.layout.include_layout_apply_item, null);
            FrameLayout root = view.findViewById(R.id.root);
            ImageView iv = view.findViewById(R.id.image);
            ImageView ivTags = view.findViewById(R.id.iv_tips);
            ImageView ivMoreLabel = view.findViewById(R.id.iv_more_label);
            TextView tvCountLabel = view.findViewById(R.id.tv_count_label);
            // Counts above 99 show the overflow image, counts from 1 to 99 show the number, and
            // zero or less shows neither.
            if (titleMO.getTaskCount() > 99) {
                ivMoreLabel.setVisibility(VISIBLE);
                tvCountLabel.setVisibility(GONE);
            } else {
                if (titleMO.getTaskCount() > 0) {
                    ivMoreLabel.setVisibility(GONE);
                    tvCountLabel.setVisibility(VISIBLE);
                    tvCountLabel.setText(titleMO.getTaskCount() + "");
                } else {
                    ivMoreLabel.setVisibility(GONE);
                    tvCountLabel.setVisibility(GONE);
                }
            }
            // The index is clamped to the last gradient.
            if (i < backgroundIds.size()) {
                iv.setBackgroundResource(backgroundIds.get(i));
            } else {
                iv.setBackgroundResource(backgroundIds.get(backgroundIds.size() - 1));
            }

            // The tag icon is shown only for a non-empty tag URL.
            if (!TextUtils.isEmpty(titleMO.getTagIcon())) {
                ivTags.setVisibility(VISIBLE);
                Glide.with(getContext())
                        .load(titleMO.getTagIcon())
                        .into(ivTags);
            } else {
                ivTags.setVisibility(GONE);
            }
            TextView name = view.findViewById(R.id.name);
            // The cast requires root to sit inside a FrameLayout in the item layout; these params
            // carry the item's spacing.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) root.getLayoutParams();
            name.setText(titleMO.getName());
            // A non-null remote icon wins; otherwise the local drawable id is loaded through
            // Glide.
            if (titleMO.getIcon() != null) {
                Glide.with(getContext())
                        .load(titleMO.getIcon())
                        .into(iv);
            } else {
                Glide.with(getContext())
                        .load(Integer.valueOf(titleMO.getDrawableId()))
                        .into(iv);
            }
            // Copied so each listener reports its own index.
            final int position = i;
            root.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (clickListener != null) {
                        clickListener.onItemClick(position);
                    }
                }
            });
            //默认是平均的值
            int defaultSpace = (ScreenUtils.getScreenWidth(getContext()) - ScreenUtils.dp2px(getContext(), 254)) / 4;
            // Items 0 to 4 fill the top row and items 5 to 9 the bottom row. From 10 on, even
            // indexes go top and odd ones go bottom, so 10 and 11 form the sixth column. The gap
            // defaultSpace is the screen width minus 254dp split four ways, for example (1080 -
            // 762) / 4 = 79 px at density 3.
            if (i < 5) {
                topRow.addView(view);
            } else if (i < 10) {
                bottomRow.addView(view);
            } else {
                if (i % 2 == 0) {
                    topRow.addView(view);
                } else {
                    bottomRow.addView(view);
                }
            }
            // Items 0 and 5 start the two rows and get a 17dp leading margin.
            if (i == 0) {
                params.leftMargin = ScreenUtils.dp2px(getContext(), 17);
            }
            if (i == 5) {
                params.leftMargin = ScreenUtils.dp2px(getContext(), 17);
            }
            // Items 4 and 9 end their rows only when there are ten items or fewer, so then they
            // get the 17dp edge. With more items they sit mid-row and get the normal gap.
            if (i == 4) {
                if (titles.size() > 10) {
                    params.rightMargin = defaultSpace;
                } else {
                    params.rightMargin = ScreenUtils.dp2px(getContext(), 17);
                }
            } else if (i == 9) {
                if (titles.size() > 10) {
                    params.rightMargin = defaultSpace;
                } else {
                    params.rightMargin = ScreenUtils.dp2px(getContext(), 17);
                }
            } else {
                params.rightMargin = defaultSpace;
                // Past ten items, the last two indexes are the last items of the two rows. With 13
                // titles, item 12 ends the top row and item 11 ends the bottom row.
                if (i >= 10) {
                    if (i == titles.size() - 1 || i == titles.size() - 2) {
                        //最后一列
                        params.rightMargin = ScreenUtils.dp2px(getContext(), 17);
                    }
                }
            }

            root.setLayoutParams(params);
        }
        //每屏五列，按列数计算内容宽度

        contentWidth = (int) (ScreenUtils.getScreenWidth(getContext()) * Math.ceil(titles.size() * 1f / 2) / 5);
        // Columns are ceil(n / 2), five per screen, so 13 titles give 7 columns and 1080 * 7 / 5 =
        // 1512 px. Only an empty list yields zero, which falls back to one screen width.
        if (contentWidth == 0) {
            contentWidth = ScreenUtils.getScreenWidth(getContext());
        }
        // Content is wider than one screen only with eleven or more titles; ten titles give
        // exactly 1080 px and hide the indicator.
        if (contentWidth > ScreenUtils.getScreenWidth(getContext())) {
            stripContainer.setVisibility(VISIBLE);
            // 1080 * 72 / 1512 = 51 px with integer division, so the indicator covers about the
            // visible fraction of the track.
            stripWidth = ScreenUtils.getScreenWidth(getContext()) * ScreenUtils.dp2px(getContext(), 24) / contentWidth;
            ViewGroup.LayoutParams params = strip.getLayoutParams();
            params.width = stripWidth;
            strip.setLayoutParams(params);
        } else {
            stripContainer.setVisibility(GONE);
        }

    }


}
