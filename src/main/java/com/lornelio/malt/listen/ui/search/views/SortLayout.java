/*
 * Shows a sort bar with three mutually exclusive sort options, an expand icon and two mutually
 * exclusive sub-options, and reports the chosen pair to a listener. Clicks go through onClick,
 * which stores the new mSortFlag or mUmLitmit first. It then calls selectSort or selectSubSort to
 * restyle that group and fire the callback with both current values. The expand icon only toggles
 * the sub-options and its own image and sends no callback. The first selection is applied inside
 * the constructor, before any listener can be attached, so that initial state is never reported.
 */
package com.lornelio.malt.listen.ui.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.databinding.ListenBindingAdapters;

public class SortLayout extends ConstraintLayout implements View.OnClickListener {
    private TextView mTvIntegrated, mTvPlayMost, mTvRecently, mTvUnLimited, mTvFree;
    private ImageView mIvExpand;
    private Context mContext;
    // sortFlag 1-综合排序 2-按时间排序 3-按热度排序
    private int mSortFlag = 1;
    /**
     * Resolved once in the constructor; the chosen option gets selectColor and the others
     * unSelectColor, alongside setSelected.
     */
    private int unSelectColor;
    private int selectColor;
    // true 不限  false 仅免费
    private boolean mUmLitmit = true;
    private SortClickListener mSortClick;

    /**
     * Only the two-argument constructor inflates the layout; this one leaves every view field
     * null.
     */
    public SortLayout(Context context) {
        super(context);
    }

    public ImageView getIvExpand(){
        return mIvExpand;
    }

    public SortLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.include_listen_sort_layout, this);
        // Both colors must be resolved before initView, because its selectSort and selectSubSort
        // calls apply them.
        selectColor = ContextCompat.getColor(mContext, R.color.color_333333);
        unSelectColor = ContextCompat.getColor(mContext, R.color.color_999999);
        initView(view);

    }

    private void initView(View view) {
        mTvIntegrated = view.findViewById(R.id.tv_integrated_sort);
        mTvPlayMost = view.findViewById(R.id.tv_play_most);
        mTvRecently = view.findViewById(R.id.tv_recently_updated);
        mIvExpand = view.findViewById(R.id.iv_expand);
        mTvUnLimited = view.findViewById(R.id.tv_unlimited);
        mTvFree = view.findViewById(R.id.tv_free_only);

        mTvIntegrated.setOnClickListener(this);
        mTvPlayMost.setOnClickListener(this);
        mTvRecently.setOnClickListener(this);
        mIvExpand.setOnClickListener(this);
        mTvUnLimited.setOnClickListener(this);
        mTvFree.setOnClickListener(this);

        // Default state is the first sort option with the unlimited sub-option, matching the
        // initial mSortFlag 1 and mUmLitmit true; mSortClick is still null here, so nothing is
        // reported.
        selectSort(mTvIntegrated.getId());
        selectSubSort(mTvUnLimited.getId());
    }

    @Override
    public void onClick(View v) {
        // Each branch stores the new value before restyling, because selectSort and selectSubSort
        // read the fields when they call the listener. Tapping an option that is already selected
        // still fires the callback with unchanged values.
        if (v.getId() == R.id.tv_integrated_sort) {
            mSortFlag = 1;
            selectSort(mTvIntegrated.getId());
        } else if (v.getId() == R.id.tv_play_most) {
            // Example: with free-only chosen, tapping this option sends sortClick(3, false).
            mSortFlag = 3;
            selectSort(mTvPlayMost.getId());

        } else if (v.getId() == R.id.tv_recently_updated) {
            mSortFlag = 2;
            selectSort(mTvRecently.getId());

        } else if (v.getId() == R.id.iv_expand) {
            // The unlimited option's visibility decides the toggle for both sub-options: if it is
            // not VISIBLE, both are shown and the icon switches to the collapse image; otherwise
            // both are hidden and the expand image returns.
            boolean isShow = mTvUnLimited.getVisibility() != View.VISIBLE;
            mIvExpand.setImageResource(isShow ? R.drawable.ic_collapse : R.drawable.ic_expand);
            ListenBindingAdapters.setVisible(mTvUnLimited, isShow);
            ListenBindingAdapters.setVisible(mTvFree, isShow);
        } else if (v.getId() == R.id.tv_unlimited) {
            mUmLitmit = true;
            selectSubSort(mTvUnLimited.getId());

        } else if (v.getId() == R.id.tv_free_only) {
            mUmLitmit = false;
            selectSubSort(mTvFree.getId());
        }
    }

    /**
     * 选择对应排序
     */
    private void selectSort(int id) {
        // Each view's id is compared with the requested one, so exactly one of the three ends up
        // selected when id belongs to one of them; an unknown id deselects all three.
        mTvIntegrated.setSelected(mTvIntegrated.getId() == id);
        mTvPlayMost.setSelected(mTvPlayMost.getId() == id);
        mTvRecently.setSelected(mTvRecently.getId() == id);

        mTvIntegrated.setTextColor(mTvIntegrated.getId() == id ? selectColor : unSelectColor);
        mTvPlayMost.setTextColor(mTvPlayMost.getId() == id ? selectColor : unSelectColor);
        mTvRecently.setTextColor(mTvRecently.getId() == id ? selectColor : unSelectColor);
        // The callback carries the sub-option state too, so the listener always gets the full pair
        // rather than only what changed.
        if (mSortClick != null) {
            mSortClick.sortClick(mSortFlag, mUmLitmit);
        }
    }

    /**
     * 选择子选项排序
     */
    private void selectSubSort(int id) {
        mTvUnLimited.setSelected(mTvUnLimited.getId() == id);
        mTvFree.setSelected(mTvFree.getId() == id);

        mTvUnLimited.setTextColor(mTvUnLimited.getId() == id ? selectColor : unSelectColor);
        mTvFree.setTextColor(mTvFree.getId() == id ? selectColor : unSelectColor);
        if (mSortClick != null) {
            mSortClick.sortClick(mSortFlag, mUmLitmit);
        }
    }

    /**
     * 设置点击监听
     *
     * @param click sortFlag 1-综合排序 2-按时间排序 3-按热度排序 umLimit false:仅免费  true:不限
     */
    public void setSortClick(SortClickListener click) {
        // Stores the listener without invoking it; the current state is only sent on the next
        // option tap.
        this.mSortClick = click;

    }

    /**
     * Receives flag 1, 2 or 3 and the unlimited flag after every sort or sub-option tap, never
     * after an expand toggle.
     */
    public interface SortClickListener {
        void sortClick(int sortFlag, boolean umLimit);
    }
}
