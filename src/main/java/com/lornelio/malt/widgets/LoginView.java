/*
 * Hosts a swipeable banner of guide pages with a row of dot indicators below it, and leaves the
 * layout, the page data and the page count to subclasses. The constructor runs in a fixed order:
 * it inflates the subclass layout into this view, has the subclass fill the page list, records its
 * size, wires the banner and draws the first indicator state. Each page change reported by the
 * banner redraws the dots, and auto-play can be started or stopped by the owner.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.util.ScreenUtils;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GuidePageModel;

import java.util.List;

public abstract class LoginView extends LinearLayout implements OnPageChangeListener {

    protected ConvenientBanner banner;

    /**
     * Must be filled by initData() before the constructor reads its size; a null list throws
     * there.
     */
    protected List<GuidePageModel> pages;

    protected LinearLayout bottomLayout;

    /**
     * Taken once at construction, so later changes to the page list do not change how many dots
     * are drawn.
     */
    private int pageCount;

    protected Context context;

    public LoginView(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // Inflating with this as the root attaches the layout as children, so the layout must
        // contain the convenientBanner and ll_bot ids that initViews looks up.
        View view = LayoutInflater.from(context).inflate(getLayoutId(), this);
        // Runs inside the superclass constructor, so subclass field initializers have not run yet
        // and initData cannot rely on them.
        initData();
        pageCount = pages.size();
        initViews(view);
        // Draws the initial dots with the first page marked, since no page-change callback has
        // fired yet.
        updateIndicator(0);
    }

    protected void initViews(View view) {
        banner = view.findViewById(R.id.convenientBanner);
        bottomLayout = view.findViewById(R.id.ll_bot);
        // Every banner page is built with LocalImageHolderView and bound to the matching entry of
        // the page list; this view then receives page changes to keep the dots in step.
        banner.setPages(new CBViewHolderCreator() {

                    @Override
                    public Holder createHolder(View view) {
                        return createImageHolder(view);
                    }

                    public LocalImageHolderView createImageHolder(View view) {
                        return new LocalImageHolderView(view);
                    }

                    @Override
                    public int getLayoutId() {
                        return getPageCount();
                    }
                }
                , pages).setOnPageChangeListener(LoginView.this);
    }

    public abstract int getPageCount();

    public abstract void initData();

    public abstract int getLayoutId();

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onPageSelected(int position) {
        updateIndicator(position);
    }

    /**
     * Rebuilds the whole dot row on each call instead of restyling the existing dots. The selected
     * dot is 14x6 dp and the others are 8x6 dp, each with a 6 dp right margin; with three pages
     * and index 1 the widths are 8, 14 and 8 dp. It returns early if the row has not been looked
     * up yet.
     */
    protected void updateIndicator(int index) {
        if (bottomLayout == null) {
            return;
        }
        bottomLayout.removeAllViews();
        for (int i = 0; i < pageCount; i++) {
            View view = new View(context);
            if (i == index) {
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.dp2px(context, 14),
                        ScreenUtils.dp2px(context, 6));
                view.setBackground(ContextCompat.getDrawable(context, R.drawable.bot_bd4f));
                lp.rightMargin = ScreenUtils.dp2px(context, 6);
                view.setLayoutParams(lp);
            } else {
                view.setBackground(ContextCompat.getDrawable(context, R.drawable.bot_ea));
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ScreenUtils.dp2px(context, 8),
                        ScreenUtils.dp2px(context, 6));
                lp.rightMargin = ScreenUtils.dp2px(context, 6);
                view.setLayoutParams(lp);
            }
            bottomLayout.addView(view);
        }
    }

    /**
     * Binds one page: the model's banner and text values are used as background resource ids for
     * the two image views.
     */
    public class LocalImageHolderView extends Holder<GuidePageModel> {
        private ImageView mIvBanner, mIvText;

        public LocalImageHolderView(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View itemView) {
            mIvBanner = itemView.findViewById(R.id.iv_banner);
            mIvText = itemView.findViewById(R.id.iv_text);
        }

        @Override
        public void updateUI(GuidePageModel data) {
            mIvBanner.setBackgroundResource(data.getBannerImage());
            mIvText.setBackgroundResource(data.getBannerText());
        }
    }

    public void startAutoPlay() {
        if (banner != null) {
            // Turns the banner to the next page every 2000 ms; the null check makes the call
            // harmless before the banner is found.
            banner.startTurning(2000L);
        }
    }

    public void stopAutoPlay() {
        if (banner != null) {
            banner.stopTurning();
        }
    }
}
