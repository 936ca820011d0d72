/*
 * Header that shows a list of punch entries, sorted by unpunched count with the highest first, in
 * a container that shows the first three items when collapsed and all of them when expanded.
 * Tapping the expand row toggles the expanded flag and re-renders from the stored punchList. Every
 * other registered click is forwarded to the external listener. The list-update methods and the
 * grade and school setters each decide again whether to show the empty hint, the dotted line and
 * which container background to use. showEmptyHint comes only from the XML attribute and gates
 * every empty-hint case.
 */
package com.lornelio.malt.tabs.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.GradeMO;
import com.lornelio.malt.api.model.SchoolInfoMo;
import com.lornelio.malt.api.model.punch.PunchInfo;
import com.lornelio.malt.ui.punch.PunchItemView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class PunchHeaderView extends LinearLayout implements View.OnClickListener {
    public static String TAG = "PunchHeaderView";
    /**
     * Read by renderPunchList to choose between showing three items and showing all, and flipped
     * only by a tap on the expand row.
     */
    public boolean expanded = false;
    /**
     * A copy of the last non-empty list passed to an update method, cleared on every update. The
     * expand toggle re-renders from it.
     */
    public List<PunchInfo> punchList = new ArrayList<>();
    /**
     * Stays false for the single-argument constructor, so in that case the empty hint is never
     * shown.
     */
    public boolean showEmptyHint;
    private TextView titleView;
    private TextView expandTextView;
    private ImageView arrowView;
    private GradeMO grade;
    private LinearLayout containerLayout;
    private TextView allTextView;
    private TextView actionTextView;
    private LinearLayout emptyLayout;
    private View.OnClickListener clickListener;
    private View dottedLine;
    private LinearLayout viewContainer;

    public PunchHeaderView(Context context) {
        super(context);

        LayoutInflater.from(context).inflate(R.layout.rv_item_punch_info, this);
        this.initViews();
    }

    public PunchHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.rv_item_punch_info, this);
        // The XML value is read only when present and false is the fallback, so a missing
        // attribute keeps the field at false.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PunchHeaderView);
        if (typedArray.hasValue(0)) {
            this.showEmptyHint = typedArray.getBoolean(0, true);
        }
        typedArray.recycle();
        this.initViews();
    }

    public PunchHeaderView(Context context, @Nullable AttributeSet attrs, GradeMO gradeInfoMo) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.rv_item_punch_info, this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.PunchHeaderView);
        if (typedArray.hasValue(0)) {
            this.showEmptyHint = typedArray.getBoolean(0, true);
        }
        typedArray.recycle();
        // Set before initViews so that the first empty-hint decision can see the grade. The other
        // constructors leave grade null, so they start with the plain background.
        this.grade = gradeInfoMo;
        this.initViews();
    }

    /**
     * Only stores the grade. Views already shown are not refreshed until the next render or update
     * call.
     */
    public void setGrade(GradeMO grade) {
        this.grade = grade;
    }

    private void initViews() {
        this.dottedLine = findViewById(R.id.view_dotted_line);
        this.viewContainer = findViewById(R.id.punch_view_container);
        this.titleView = findViewById(R.id.tv_punch_list_title);
        this.expandTextView = findViewById(R.id.tv_punch_list_expand);
        this.arrowView = findViewById(R.id.iv_arrow_punch);
        this.allTextView = findViewById(R.id.tv_punch_all);
        this.actionTextView = findViewById(R.id.tv_punch_action);
        this.emptyLayout = findViewById(R.id.punch_empty_punch);
        this.containerLayout = findViewById(R.id.punch_container);
        findViewById(R.id.punch_list_expand).setOnClickListener(this);
        this.allTextView.setOnClickListener(this);
        this.actionTextView.setOnClickListener(this);
        // On construction the list is always empty, so the hint depends only on the flag and an
        // unfinished grade.
        if (this.showEmptyHint && this.grade != null && !this.grade.finish) {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.viewContainer.setBackgroundResource(R.drawable.bg_punch_theme_list);
            this.dottedLine.setVisibility(View.VISIBLE);
        } else {
            this.emptyLayout.setVisibility(View.GONE);
            this.viewContainer.setBackgroundResource(R.drawable.bg_conner_punch_listen);
            this.dottedLine.setVisibility(View.GONE);
        }

    }

    public void setClickListener(View.OnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Refreshes only the empty hint's visibility, which needs an unfinished grade and an empty
     * list. The background and the dotted line are left as they are.
     */
    public void setGradeInfoMo(GradeMO gradeInfoMo) {
        this.grade = gradeInfoMo;
        if (this.emptyLayout != null) {
            if (this.showEmptyHint && this.grade != null && !this.grade.finish && this.punchList != null && this.punchList.size() == 0) {
                this.emptyLayout.setVisibility(View.VISIBLE);
            } else {
                this.emptyLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * schoolInfoMO is dereferenced only when showEmptyHint is set and the list is empty, so only
     * that case needs a non-null value.
     */
    public void setSchoolInfoMO(SchoolInfoMo schoolInfoMO) {

        if (this.emptyLayout == null) {
            return;
        }

        if (this.showEmptyHint && (this.punchList == null || this.punchList.size() == 0) && schoolInfoMO.isReleaser()) {
            this.emptyLayout.setVisibility(View.VISIBLE);
            this.dottedLine.setVisibility(View.VISIBLE);
            this.viewContainer.setBackgroundResource(R.drawable.bg_punch_theme_list);
            return;
        }

        // With a non-empty list, the dotted line and the list background stay. With an empty list
        // and no hint, both switch to the plain style.
        this.emptyLayout.setVisibility(View.GONE);
        this.dottedLine.setVisibility(null != this.punchList && this.punchList.size() != 0 ? View.VISIBLE : View.GONE);
        this.viewContainer.setBackgroundResource(null != this.punchList && this.punchList.size() != 0 ? R.drawable.bg_punch_theme_list : R.drawable.bg_conner_punch_listen);

    }

    /**
     * A non-empty list is copied, then rendered. An empty or null list clears the items and shows
     * the hint only for an unfinished grade. The context argument is not used.
     */
    public void updateList(Context context, List<PunchInfo> punchInfoList) {
        this.punchList.clear();
        if (null != punchInfoList && 0 != punchInfoList.size()) {
            this.punchList.addAll(punchInfoList);
            this.emptyLayout.setVisibility(View.GONE);
            this.viewContainer.setBackgroundResource(R.drawable.bg_punch_theme_list);
            this.dottedLine.setVisibility(View.VISIBLE);
            this.containerLayout.setVisibility(View.VISIBLE);
            this.renderPunchList(punchInfoList);
        } else {
            if (this.showEmptyHint && this.grade != null && !this.grade.finish) {
                this.emptyLayout.setVisibility(View.VISIBLE);
                this.viewContainer.setBackgroundResource(R.drawable.bg_punch_theme_list);
                this.dottedLine.setVisibility(View.VISIBLE);

            } else {
                this.emptyLayout.setVisibility(View.GONE);
                this.viewContainer.setBackgroundResource(R.drawable.bg_conner_punch_listen);
                this.dottedLine.setVisibility(View.GONE);
            }

            // Removing the old item views hides stale entries and resets the count label to zero.
            this.containerLayout.removeAllViews();
            this.containerLayout.setVisibility(View.GONE);
            this.arrowView.setVisibility(View.GONE);
            this.expandTextView.setText("0篇");
        }

    }

    /**
     * Same as updateList, except that with an empty list the hint depends on whether the school
     * reports a releaser instead of on the grade.
     */
    public void updateListWithSchool(Context context, List<PunchInfo> punchInfoList, SchoolInfoMo s) {

        this.punchList.clear();

        if (null != punchInfoList && 0 != punchInfoList.size()) {

            this.punchList.addAll(punchInfoList);
            this.emptyLayout.setVisibility(View.GONE);
            this.viewContainer.setBackgroundResource(R.drawable.bg_punch_theme_list);
            this.dottedLine.setVisibility(View.VISIBLE);
            this.containerLayout.setVisibility(View.VISIBLE);
            this.renderPunchList(punchInfoList);
        } else {
            if (this.showEmptyHint && s != null && s.isReleaser()) {
                this.emptyLayout.setVisibility(View.VISIBLE);
                this.viewContainer.setBackgroundResource(R.drawable.bg_punch_theme_list);
                this.dottedLine.setVisibility(View.VISIBLE);
            } else {
                this.viewContainer.setBackgroundResource(R.drawable.bg_conner_punch_listen);
                this.emptyLayout.setVisibility(View.GONE);
                this.dottedLine.setVisibility(View.GONE);
            }

            this.containerLayout.removeAllViews();
            this.containerLayout.setVisibility(View.GONE);
            this.arrowView.setVisibility(View.GONE);
            this.expandTextView.setText("0篇");
        }

    }

    /**
     * Sorts the given list in place, then rebuilds the container from it. Calling it again after a
     * toggle sorts the same order again.
     */
    private void renderPunchList(List<PunchInfo> punchInfoList) {
        if (null != punchInfoList && 0 != punchInfoList.size()) {
            // Sorts by unPunchedCount from highest to lowest. For example, counts 2, 5, 0 become
            // 5, 2, 0.
            Collections.sort(punchInfoList, new Comparator<PunchInfo>() {
                public int compare(PunchInfo o1, PunchInfo o2) {
                    return -(o1.unPunchedCount - o2.unPunchedCount);
                }
            });
            int count = punchInfoList.size();
            if (!this.expanded) {
                // The expand or collapse suffix and the arrow appear only when there are more than
                // three items, since three or fewer are already all shown.
                if (count > 3) {
                    this.expandTextView.setText(count + "篇 | 展开");
                    this.arrowView.setVisibility(View.VISIBLE);
                } else {
                    this.expandTextView.setText(count + "篇");
                    this.arrowView.setVisibility(View.GONE);
                }

                this.containerLayout.removeAllViews();
                int i = 0;
                Iterator<PunchInfo> iterator = punchInfoList.iterator();

                // collapsed: show at most three items
                while (iterator.hasNext()) {
                    PunchInfo p = iterator.next();
                    PunchItemView itemView = new PunchItemView(this.getContext());
                    itemView.updateUI(p);
                    itemView.setGrade(this.grade);
                    this.containerLayout.addView(itemView);
                    // The item is added before this check, so indices 0, 1 and 2 are all added
                    // before the break.
                    if (i >= 2) {
                        break;
                    }

                    ++i;
                }
            } else {
                if (count > 3) {
                    this.expandTextView.setText(count + "篇 | 收起");
                    this.arrowView.setVisibility(View.VISIBLE);
                } else {
                    this.expandTextView.setText(count + "篇");
                    this.arrowView.setVisibility(View.GONE);
                }

                // Expanded mode adds every item, each with the current grade.
                this.containerLayout.removeAllViews();
                Iterator<PunchInfo> iterator = punchInfoList.iterator();

                while (iterator.hasNext()) {
                    PunchInfo p = iterator.next();
                    PunchItemView itemView = new PunchItemView(this.getContext());
                    itemView.updateUI(p);
                    itemView.setGrade(this.grade);
                    this.containerLayout.addView(itemView);
                }
            }

        } else {
            this.expandTextView.setText("0篇");
            this.arrowView.setVisibility(View.GONE);
        }
    }

    /**
     * The expand toggle needs a non-empty list. With three or fewer items it flips the flag
     * without changing what is shown.
     */
    public void onClick(View view) {
        if (view.getId() == R.id.punch_list_expand) {
            if (this.punchList.size() > 0) {
                this.expanded = !this.expanded;
                this.renderPunchList(this.punchList);
                this.updateExpandIcon();
            }
        } else if (this.clickListener != null) {
            this.clickListener.onClick(view);
        }

    }

    /**
     * Must run after expanded has changed: an up arrow means expanded and a down arrow means
     * collapsed.
     */
    private void updateExpandIcon() {
        if (this.expanded) {
            this.arrowView.setImageResource(R.drawable.ic_arrow_up_punch);
        } else {
            this.arrowView.setImageResource(R.drawable.ic_arrow_down_punch);
        }

    }
}
