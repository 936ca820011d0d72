/*
 * A drop-down popup that shows age segments in a two-column grid under an anchor view and reports
 * the tapped segment's code and name to a listener. The constructor builds the popup through the
 * base class and sets up the list's height cap and spacing once. Each show call then attaches a
 * new adapter and layout manager, opens the popup below the anchor and plays the slide-in
 * animation.
 */
package com.lornelio.malt.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.TargetAgeSegmentAndCategoryMo;
import com.lornelio.malt.biz.popup.BasePopupView;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.malt.ui.adapter.AgeSelectAdapter;
import com.lornelio.malt.ui.im.common2.DisplayUtils;
import com.lornelio.malt.ui.local.view.SpaceItemDecoration;
import com.solnorio.android.utils.ScreenUtils2;

import java.util.List;

public class AgeSelectPopup extends BasePopupView {

    private OnAgeSelectListener ageListener;

    public interface OnAgeSelectListener {
        void onAgeSelected(String code, String age);
    }

    private MaxHeightRecyclerView recyclerView;
    private Context context;

    /**
     * The list is looked up in rootView only after initPopup has run, so the lookup and list setup
     * must stay below that call.
     */
    public AgeSelectPopup(Activity context, OnAgeSelectListener ageSelectListener) {
        super(context);
        ageListener = ageSelectListener;
        this.context = context;
        initPopup(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView = rootView.findViewById(R.id.novel_type_chooser_list);
        // The list grows with its content up to 288dp and scrolls after that, with 12dp spacing
        // added between items.
        recyclerView.setMaxHeight(DisplayUtils.dpToPx(288));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils2.dp2px(context, 12)));
    }

    @Override
    protected View createContentView() {
        return rootView.findViewById(R.id.popup_anim);
    }

    @Override
    protected View createRootView() {
        return inflateView(R.layout.dialog_age_select);
    }

    /**
     * Returning null means no mask view is supplied for this popup.
     */
    @Override
    protected View createMaskView() {
        return null;
    }

    /**
     * targetAgeStart is handed to the adapter. The click handler indexes the same ageSegments list
     * the adapter received, so a tapped position always maps to the segment shown there.
     */
    public void show(List<TargetAgeSegmentAndCategoryMo.AgeSegment> ageSegments, View anchorView, String targetAgeStart) {
        AgeSelectAdapter adapter = new AgeSelectAdapter(context, R.layout.item_age_select,
                ageSegments, targetAgeStart);
        recyclerView.setAdapter(adapter);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (ageListener != null) {
                    ageListener.onAgeSelected(ageSegments.get(position).getCode(), ageSegments.get(position).getName());
                }
            }
        });
        // The popup is placed below the anchor before the entry animation starts.
        popupWindow.showAsDropDown(anchorView);
        showWithAnimation();
    }

    @Override
    public Animation createInAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
    }

    @Override
    public Animation createOutAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.slide_out_top);
    }
}
