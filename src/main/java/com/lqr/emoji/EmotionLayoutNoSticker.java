/*
 * Emoji panel that builds its content lazily: on the first size change it inflates its layout,
 * adds a single emoji tab and creates a ViewPager adapter sized from the last onMeasure result,
 * then wires the tab, pager and add-button listeners. Page scrolls map a pager position to a tab
 * index through the adapter and, for the emoji tab, redraw the page-dot row and tab highlight. Tab
 * clicks jump the pager to that tab's first page. The selection listener and EditText reach the
 * adapter only when it is created, so both must be set before the first size change.
 */
package com.lqr.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class EmotionLayoutNoSticker extends LinearLayout implements View.OnClickListener {

    // 表情Tab数量
    private int tabCount;
    // 当前表情类型索引
    private int currentCategory = 0;

    private Context context;
    // 表情切换页面的布局
    private LinearLayout tabContainer;
    // 表情页面的ViewPager
    private ViewPagerFixed viewPager;
    private LinearLayout pageNumberLayout;
    // ViewPager的适配器
    private EmotionViewPagerAdapter adapter;

    /**
     * Maps a tab index to its tab view; addDefaultTab fills only index 0.
     */
    private SparseArray<View> tabViews = new SparseArray<>();
    /**
     * Read once, when the adapter is created in initAdapter.
     */
    EditText editText;
    /**
     * Written by onMeasure and handed to the adapter as its page size, so measuring must happen
     * before the first onSizeChanged.
     */
    private int measuredWidth;
    private int measuredHeight;

    //回调
    private IEmotionSelectedListener emotionSelectedListener;
    /**
     * Read at click time by the add and setting handlers, so unlike the selection listener it can
     * be set or changed after the views are built.
     */
    private IEmotionExtClickListener extClickListener;

    //--------------布尔开关------------------------
    private boolean emotionAddVisible = false;
    private boolean emotionSettingVisible = false;
    private boolean stickerVisible = true;
    //--------------布局控件------------------------
    private RelativeLayout addLayout;
    private EmotionTab settingTab;

    public EmotionLayoutNoSticker(Context context) {
        this(context, null);
    }

    public EmotionLayoutNoSticker(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Only stores the context; no child views exist until the first onSizeChanged.
     */
    public EmotionLayoutNoSticker(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * A null argument is ignored with a log line and the previous listener is kept, so a listener
     * cannot be cleared this way.
     */
    public void setEmotionSelectedListener(IEmotionSelectedListener emotionSelectedListener) {
        if (emotionSelectedListener != null) {
            this.emotionSelectedListener = emotionSelectedListener;
        } else {
            Log.i("CSDN_LQR", "IEmotionSelectedListener is null");
        }
    }

    public void setEmotionExtClickListener(IEmotionExtClickListener extClickListener) {
        if (extClickListener != null) {
            this.extClickListener = extClickListener;
        } else {
            Log.i("CSDN_LQR", "IEmotionSettingTabClickListener is null");
        }
    }

    /**
     * Before the views exist only the flag is stored; initViews applies it once the add layout is
     * found.
     */
    public void setEmotionAddVisiable(boolean emotionAddVisible) {
        this.emotionAddVisible = emotionAddVisible;
        if (addLayout != null) {
            addLayout.setVisibility(emotionAddVisible ? VISIBLE : GONE);
        }
    }

    public void setEmotionSettingVisiable(boolean emotionSettingVisible) {
        this.emotionSettingVisible = emotionSettingVisible;
        if (settingTab != null) {
            settingTab.setVisibility(emotionSettingVisible ? VISIBLE : GONE);
        }
    }

    public void setStickerVisible(boolean stickerVisible) {
        this.stickerVisible = stickerVisible;
    }

    /**
     * Once viewPager is set, later size changes return early, so views and adapter are built once
     * and keep the first measured size.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (viewPager != null) {
            return;
        }
        initViews();
        bindListeners();
    }

    /**
     * Replaces LinearLayout's own measured size with the rule of measureWidth and measureHeight,
     * while children were already measured by super against the original specs.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = measureWidth(widthMeasureSpec);
        measuredHeight = measureHeight(heightMeasureSpec);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    /**
     * EXACTLY keeps the spec size, AT_MOST caps LQREmotionKit.dip2px(200.0F) at the spec size, and
     * UNSPECIFIED uses LQREmotionKit.dip2px(200.0F). If LQREmotionKit.dip2px(200.0F) is 550 and
     * AT_MOST offers 400, the width is 400.
     */
    private int measureWidth(int widthMeasureSpec) {
        int specMode = MeasureSpec.getMode(widthMeasureSpec);
        int specSize = MeasureSpec.getSize(widthMeasureSpec);
        if (specMode != MeasureSpec.EXACTLY) {
            int defaultSize = LQREmotionKit.dip2px(200.0F);
            if (specMode == MeasureSpec.AT_MOST) {
                specSize = Math.min(defaultSize, specSize);
            } else {
                specSize = defaultSize;
            }
        }
        return specSize;
    }

    /**
     * Same rule as measureWidth; an UNSPECIFIED height becomes LQREmotionKit.dip2px(200.0F).
     */
    private int measureHeight(int heightMeasureSpec) {
        int specMode = MeasureSpec.getMode(heightMeasureSpec);
        int specSize = MeasureSpec.getSize(heightMeasureSpec);
        if (specMode != MeasureSpec.EXACTLY) {
            int defaultSize = LQREmotionKit.dip2px(200.0F);
            if (specMode == MeasureSpec.AT_MOST) {
                specSize = Math.min(defaultSize, specSize);
            } else {
                specSize = defaultSize;
            }
        }
        return specSize;
    }

    /**
     * Inflating must come first because every findViewById depends on it. addDefaultTab runs last
     * because it needs the tab container, pager and page-number row.
     */
    private void initViews() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.emotion_layout_nosticker, this);
        viewPager = findViewById(R.id.vpEmotioin);
        pageNumberLayout = findViewById(R.id.llPageNumber);
        tabContainer = findViewById(R.id.llTabContainer);
        addLayout = findViewById(R.id.rlEmotionAdd);
        setEmotionAddVisiable(emotionAddVisible);
        addDefaultTab();
    }

    /**
     * 添加默认的表情Tab
     */
    private void addDefaultTab() {
        // Builds the only tab, highlights it and creates the adapter for category 0.
        EmotionTab emotionTab = new EmotionTab(context, R.drawable.ic_tab_emoji);
        tabContainer.addView(emotionTab);
        // addView without explicit params gives the child LinearLayout.LayoutParams from the
        // container, which is why this cast holds.
        LayoutParams layoutParams = (LayoutParams) emotionTab.getLayoutParams();
        layoutParams.rightMargin = LQREmotionKit.dip2px(6.0F);
        emotionTab.setLayoutParams(layoutParams);
        tabViews.put(0, emotionTab);
        // At this point tabCount is still 0, so updateTabSelection only highlights tab 0 and its
        // clearing loop does nothing.
        updateTabSelection(0);
        initAdapter(0);
    }

    /**
     * 绑定事件
     */
    private void bindListeners() {
        // 表情选择切换Tab事件
        if (tabContainer != null) {
            // Each tab's tag is its child index, which onClick reads back as the category to
            // switch to.
            tabCount = tabContainer.getChildCount();
            for (int i = 0; i < tabCount; i++) {
                View view = tabContainer.getChildAt(i);
                view.setTag(i);
                view.setOnClickListener(this);
            }
        }

        // Indicators and tab highlight are refreshed from onPageScrolled, which fires on every
        // scroll step, rather than from onPageSelected.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                setCurPageCommon(position);
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


        if (addLayout != null) {
            addLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (extClickListener != null) {
                        extClickListener.onEmotionAddClick(v);
                    }
                }
            });
        }

        if (settingTab != null) {
            settingTab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (extClickListener != null) {
                        extClickListener.onEmotionSettingClick(v);
                    }
                }
            });
        }

    }

    /**
     * Converts the pager position to a tab index; only category 0 redraws the dots. With 20 emojis
     * per page, 45 displayed emojis give ceil(45 / 20.0) = ceil(2.25) = 3 pages.
     */
    private void setCurPageCommon(int position) {
        currentCategory = adapter.positionToCategoryTabIndex(position);
        // 切换页面以后更新底部页码和表情Tab的显示状态
        if (currentCategory == 0) {
            int pageCount = (int) Math.ceil(EmojiManager.getDisplayCount() / 20.0f);
            updatePageIndicators(
                    position,
                    // 页面总数
                    pageCount);
            updateTabSelection(currentCategory);
        }
    }

    /**
     * 点击Tab按钮的处理事件
     */
    @Override
    public void onClick(View view) {
        // Reads back the Integer tag set in bindListeners; clicking the tab that is already
        // current does nothing.
        int position = (Integer) view.getTag();
        if (position == currentCategory) {
            return;
        }
        currentCategory = position;
        updateTabSelection(position);
        int pageIndex = adapter.categoryTabIndexToPagePosition(position);

        // 切换表情页面
        pageNumberLayout.removeAllViews();
        viewPager.setCurrentItem(pageIndex, false);
    }

    /***
     * 更新表情分类Tab的图标
     */
    private void updateTabSelection(int tabIndex) {

        // 切换Tab事件
        for (int index = 0; index < tabCount; index++) {
            // Clears the background of every tab index below tabCount, skipping indices with no
            // view.
            View tabView = tabViews.get(index);
            if (tabView != null) {
                tabViews.get(index).setBackgroundResource(0);
            }
        }

        // tabIndex must have a view in tabViews, since its background is set without a null check.
        tabViews.get(tabIndex).setBackgroundResource(R.drawable.shape_tab_selected);
    }

    /**
     * 初始化表情页面的ViewPager适配器，绑定EditText
     */
    private void initAdapter(int category) {
        // 初始化表情页面ViewPager适配器
        if (adapter == null) {
            // Created once: the adapter takes the measured size and the selection listener as they
            // are now, so later changes to either do not reach it.
            adapter = new EmotionViewPagerAdapter(measuredWidth, measuredHeight, emotionSelectedListener, true);
            viewPager.setAdapter(adapter);
            viewPager.setOffscreenPageLimit(1);// 关键
        }
        // Clears the dots so setCurPageCommon(0) rebuilds them for the first page.
        pageNumberLayout.removeAllViews();
        setCurPageCommon(0);

        if (category == 0) {
            // editText is read only here, so setEditText must be called before the first size
            // change.
            adapter.attachEditText(editText);
        }
    }

    /**
     * 根据页码和页面个数更新表情页面底下的页码变化
     */
    private void updatePageIndicators(int position, int pageCount) {
        // Reuses existing dot views, trims surplus ones and adds missing ones, then marks only the
        // dot for the current page index as selected. With one page or none, all dots are removed.
        int indicatorCount = pageNumberLayout.getChildCount();
        int pageIndex = adapter.positionToCategoryPageIndex(position);
        if (pageCount <= 1) {
            pageNumberLayout.removeAllViews();
            return;
        }
        if (indicatorCount > pageCount) {
            for (int index = pageCount; index < indicatorCount; index++) {
                // Always removes at index pageCount because each removal shifts later dots down.
                // With 5 dots and 3 pages, index 3 is removed twice, leaving 3.
                pageNumberLayout.removeViewAt(pageCount);
            }
        }

        ImageView view = null;
        for (int i = 0; i < pageCount; i++) {
            // If enough dots exist, they are all reused; otherwise existing ones are reused first
            // and the rest are created. With 2 dots and 3 pages, dots 0 and 1 are reused and one
            // is added.
            if (pageCount <= indicatorCount) {
                view = (ImageView) pageNumberLayout.getChildAt(i);
            } else {
                if (i < indicatorCount) {
                    view = (ImageView) pageNumberLayout.getChildAt(i);
                } else {
                    view = new ImageView(context);
                    view.setBackgroundResource(R.drawable.selector_view_pager_indicator);
                    LayoutParams layoutParams = new LayoutParams(LQREmotionKit.dip2px(6.0F), LQREmotionKit.dip2px(6.0F));
                    // The margins below edit this same params object before addView, so they still
                    // apply.
                    view.setLayoutParams(layoutParams);
                    // 设置图标的左右边距
                    layoutParams.leftMargin = LQREmotionKit.dip2px(3.0F);
                    layoutParams.rightMargin = LQREmotionKit.dip2px(3.0F);
                    pageNumberLayout.addView(view);
                }
            }
            // 更新为选中或非选中状态
            view.setId(i);
            // The selected state drives the selector background, so exactly one dot looks active.
            view.setSelected(i == pageIndex);
            view.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Only updates the field; once the adapter exists, this new EditText is not attached to it.
     */
    public void setEditText(EditText editText) {
        this.editText = editText;
    }
}
