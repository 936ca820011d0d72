/*
 * A vertical container that shows a block of text cut to a maximum line count, with a tip label
 * below it that reads as an expand or collapse prompt. Styling comes from XML attributes read once
 * in the constructors and pushed onto the inflated ExpandTextView and tip TextView. setContent
 * hands the text and the wanted state to ExpandTextView, whose measure pass reports back through a
 * callback whether the tip shows the collapse label, shows the expand label, or is hidden. Taps on
 * the text or its row only report the requested state to an OnExpandChangeListener; the shown
 * state changes only through setContent. A long press offers to copy the full text to the
 * clipboard.
 */
package com.misatix.expandlayout;

import android.annotation.TargetApi;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.afollestad.materialdialogs.MaterialDialog;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.user.library.R;

public class ExpandLayout extends LinearLayout implements View.OnLongClickListener {

    public ExpandLayout(Context context) {
        this(context, null);
    }

    public ExpandLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reports the state last passed to setContent; the click handlers read the inner view's own
     * flag instead, which setContent sets to the same value.
     */
    public boolean isExpanded() {
        return expanded;
    }

    public ExpandLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExpandLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        // Runs first so that every setter below uses the XML or default values; the field
        // initializers have already run by this point, so they do not overwrite what is read here.
        initAttributes(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        // Inflates into this view itself, so the three child lookups below depend on the ids in
        // that layout.
        LayoutInflater.from(context).inflate(R.layout.layout_expand_view, this);
        expandView = findViewById(R.id.ll_expand_view);
        contentView = findViewById(R.id.etv_content);
        tipView = findViewById(R.id.tv_tip);
        contentView.setMaxLineCount(maxCollapsedLines);
        // getDimension gives pixels while setTextSize(float) takes sp, so the size is converted
        // back; the default of 18 sp becomes pixels in initAttributes and returns to about 18 sp
        // here.
        contentView.setTextSize(DensityUtils.px2sp(context, contentTextSize));
        contentView.setTextColor(contentTextColor);
        contentView.setEllipsizeText(ellipsizeText);
        // The cast assumes the tip's parent in the inflated layout is a LinearLayout;
        // middlePadding becomes its top margin, the gap between the text and the tip.
        LinearLayout.LayoutParams params = (LayoutParams) tipView.getLayoutParams();
        params.topMargin = (int) middlePadding;
        tipView.setLayoutParams(params);
        tipView.setTextSize(DensityUtils.px2sp(context, expandCollapseTextSize));
        tipView.setTextColor(expandCollapseTextColor);
        // Attribute value 0 maps to left, 1 to center and 2 to right; any other value falls back
        // to left.
        switch (expandCollapseTextGravity) {
            case 0:
                tipView.setGravity(Gravity.LEFT);
                break;
            case 1:
                tipView.setGravity(Gravity.CENTER);
                break;
            case 2:
                tipView.setGravity(Gravity.RIGHT);
                break;
            default:
                tipView.setGravity(Gravity.LEFT);
                break;
        }
        contentView.requestLayout();
        tipView.requestLayout();
        // With isShowPattern true no click or long-click handlers are installed, so the layout
        // only displays its content.
        if (!showPattern) {
            expandView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The row and the text both report the opposite of the inner view's current
                    // state; nothing changes here until setContent is called, and with no listener
                    // a tap does nothing.
                    if (listener != null) {
                        listener.onExpandChanged(!contentView.isExpanded());
                    }
                }
            });
            contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (listener != null) {
                        listener.onExpandChanged(!contentView.isExpanded());
                    }
                }
            });
            // The long press opens the copy menu; onLongClick returns true, which consumes the
            // press so the tap listener does not fire as well.
            contentView.setOnLongClickListener(this);
        }
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // Each value falls back to a default when the attribute is absent; the TypedArray is
        // recycled at the end, so every read must happen before that.
        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ExpandLayout);
        maxCollapsedLines = attributes.getInt(R.styleable.ExpandLayout_maxCollapsedLines, 3);
        contentTextSize = attributes.getDimension(R.styleable.ExpandLayout_contentTextSize, DensityUtils.sp2px(context, 18));
        contentTextColor = attributes.getColor(R.styleable.ExpandLayout_contentTextColor, Color.parseColor("#000000"));
        // A missing or empty label gets the built-in default, so the tip never shows an empty
        // expand, collapse or ellipsis string.
        if (TextUtils.isEmpty(attributes.getString(R.styleable.ExpandLayout_expandText))) {
            expandText = "全文";
        } else {
            expandText = attributes.getString(R.styleable.ExpandLayout_expandText);
        }
        if (TextUtils.isEmpty(attributes.getString(R.styleable.ExpandLayout_collapseText))) {
            collapseText = "收起";
        } else {
            collapseText = attributes.getString(R.styleable.ExpandLayout_collapseText);
        }
        showPattern = attributes.getBoolean(R.styleable.ExpandLayout_isShowPattern, false);
        expandCollapseTextSize = attributes.getDimension(R.styleable.ExpandLayout_expandCollapseTextSize, DensityUtils.sp2px(context, 18));
        expandCollapseTextColor = attributes.getColor(R.styleable.ExpandLayout_expandCollapseTextColor, Color.parseColor("#FFBA1E"));
        expandCollapseTextGravity = attributes.getColor(R.styleable.ExpandLayout_expandCollapseTextGravity, 0);
        if (TextUtils.isEmpty(attributes.getString(R.styleable.ExpandLayout_ellipsizeText))) {
            ellipsizeText = "...";
        } else {
            ellipsizeText = attributes.getString(R.styleable.ExpandLayout_ellipsizeText);
        }
        middlePadding = attributes.getDimension(R.styleable.ExpandLayout_middlePadding, 0f);
        attributes.recycle();
    }

    /**
     * 设置内容改变事件监听器
     */
    public void setListener(OnExpandChangeListener listener) {
        this.listener = listener;
    }

    private boolean expanded;

    /**
     * 设置展开内容,expanded=true表示直接显示全文,false显示收缩过后的内容
     */
    public void setContent(String content, boolean expanded) {
        // Both this flag and the inner view's flag are set; setChanged also requests a layout, so
        // the inner onMeasure recomputes the truncation and then fires one of the callbacks below.
        this.expanded = expanded;
        contentView.setChanged(expanded);
        contentView.setText(content, expanded, new ExpandTextView.ExpandStateCallback() {
            // These callbacks run on every measure pass of the text, not just once, so the tip
            // follows each re-layout: the collapse label when expanded past the limit, the expand
            // label when cut short, hidden when the text fits.
            @Override
            public void onExpanded() {
                tipView.setVisibility(VISIBLE);
                tipView.setText(collapseText);
            }

            @Override
            public void onCollapsed() {
                tipView.setVisibility(VISIBLE);
                tipView.setText(expandText);
            }

            @Override
            public void onNoOverflow() {
                tipView.setVisibility(GONE);
            }
        });
    }


    @Override
    public boolean onLongClick(View v) {
        // The menu has a single entry, so index 0 is the only selection that acts.
        String[] items = {"复制"};
        new MaterialDialog.Builder(getContext())
                .items(items)
                .itemsCallback(new MaterialDialog.ListCallback() {
                    @Override
                    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
                        if (which == 0) {
                            ClipboardManager mClipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                            // Copies the full original string kept by ExpandTextView, not the
                            // shortened text with the ellipsis that may be on screen.
                            mClipboardManager.setPrimaryClip(ClipData.newPlainText("content", contentView.getFullText()));
                            ToastUtils.showDedupedResId(getContext(), R.string.copy_content_success);
                        }
                    }
                })
                .show();
        return true;
    }

    public interface OnExpandChangeListener {
        /**
         * 内容收缩和展开的监听
         */
        void onExpandChanged(boolean expanded);

    }

    private LinearLayout expandView;

    private ExpandTextView contentView;

    private TextView tipView;

    private OnExpandChangeListener listener = null;

    /**
     * These defaults are set before initView runs and are then replaced by initAttributes with the
     * XML values or its own defaults.
     */
    private int maxCollapsedLines = 3;//最大显示行数

    /**
     * After initAttributes this holds pixels, which initView converts to sp when it applies the
     * size.
     */
    private float contentTextSize = 18; //字体大小

    private int contentTextColor = 0x000000;

    private String expandText = "";

    private String collapseText = "";

    private float expandCollapseTextSize = 18;

    private int expandCollapseTextColor = 0;

    private int expandCollapseTextGravity = 0;//0为左对齐,1为居中,2为为右对齐

    private String ellipsizeText = "...";

    private float middlePadding = 0;

    private boolean showPattern = false;

}
