/*
 * Drops a two-level filter panel below an anchor view. A parent list chooses which children the
 * second list shows, and tapping a child hands that child to the listener. The panel height comes
 * from the default row count. The popup is neither focusable nor closed by outside touches, so a
 * tap on the cover view asks the listener to close it. show sets up both lists from the given data
 * and then plays the slide-in animation.
 */
package com.lornelio.malt.dialogs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.local.FilterListMo;
import com.lornelio.malt.biz.popup.BasePopupView;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.malt.ui.local.adapter.AreaFilterDialogAdapter;
import com.lornelio.malt.ui.local.adapter.SmartFilterDialogAdapter;
import com.solnorio.android.utils.ScreenUtils2;

import java.util.List;

public class FilterPopupDialog extends BasePopupView {

    public interface FilterSelectListener {
        void onChildSelected(FilterListMo mo);

        void onDismissRequest();
    }

    private LinearLayout rootLayout;
    private MaxHeightRecyclerView firstList, secondList;
    private View cover;
    private FilterSelectListener listener;
    private int selectedPosition;
    private String childKey;

    /**
     * selectedPosition marks the parent row selected first, and -1 means none, in which case the
     * children of row 0 are listed. childKey is handed unchanged to the child adapter.
     */
    public FilterPopupDialog(Activity activity, FilterSelectListener listener, int selectedPosition, String childKey, int mDefaultCount) {
        super(activity);
        this.childKey = childKey;
        this.selectedPosition = selectedPosition;
        this.listener = listener;

        // 44dp per row, capped at 374dp
        int pxDefault = ScreenUtils2.dp2px(this.activity, mDefaultCount * 44);
        int px = ScreenUtils2.dp2px(this.activity, 374);
        // For example, mDefaultCount 5 gives 220dp and stays, while 10 gives 440dp and is cut to
        // 374dp. The comparison is made in pixels, after conversion.
        if (pxDefault > px) {
            pxDefault = px;
        }

        initPopup(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setClippingEnabled(false);
        // With focus and outside touches off, the popup takes no key events and does not close
        // itself, so closing is left to the listener's onDismissRequest.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);

        firstList = rootView.findViewById(R.id.first_list);
        secondList = rootView.findViewById(R.id.second_list);
        cover = rootView.findViewById(R.id.cover);

        rootLayout = rootView.findViewById(com.lornelio.record.R.id.ll_root);
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rootLayout.getLayoutParams();
        lp.height = pxDefault;
        rootLayout.setLayoutParams(lp);
        cover.setOnClickListener(v -> onCoverClick(this.listener, v));
    }

    private static void onCoverClick(FilterSelectListener listener, View view) {
        listener.onDismissRequest();
    }

    @Override
    protected View createContentView() {
        return rootView.findViewById(R.id.popup_anim);
    }

    @Override
    protected View createRootView() {
        return inflateView(R.layout.dialog_business_filter);
    }

    public void show(final List<FilterListMo> mList, View anchor) {
        final AreaFilterDialogAdapter adapter = new AreaFilterDialogAdapter(activity, R.layout.item_area_filter, mList);
        adapter.setSelectPosition(selectedPosition);
        firstList.setAdapter(adapter);
        // A parent tap moves the highlight and rebuilds the child list for the new row. Nothing is
        // reported to the listener until a child is tapped.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                adapter.setSelectPosition(i);
                adapter.notifyDataSetChanged();
                loadChildList(mList, i);
            }
        });

        loadChildList(mList, selectedPosition);
        popupWindow.showAsDropDown(anchor);
        showWithAnimation();
    }

    @Override
    public Animation createInAnimation() {
        return AnimationUtils.loadAnimation(activity, R.anim.slide_in_top);
    }

    @Override
    protected View createMaskView() {
        return null;
    }

    /**
     * mList must hold an element at parentPosition after -1 is mapped to 0. Each call builds a new
     * child adapter that replaces the previous one.
     */
    private void loadChildList(List<FilterListMo> mList, int parentPosition) {
        if (parentPosition == -1) {
            parentPosition = 0;
        }
        SmartFilterDialogAdapter childAdapter = new SmartFilterDialogAdapter(activity, R.layout.item_area_child_filter, mList.get(parentPosition).getChildren(), childKey);
        secondList.setAdapter(childAdapter);

        FilterPopupDialog me = this;
        // Copied into an effectively final local so the lambda can capture it after the
        // reassignment above.
        int finalParentPosition = parentPosition;
        childAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            me.onChildItemClick(mList, finalParentPosition, baseQuickAdapter, view, i);
        });
    }

    /**
     * Reads the child from the same list and parent row the adapter was built from, and does not
     * close the popup itself.
     */
    private void onChildItemClick(List mList, int parentPosition, BaseQuickAdapter baseQuickAdapter, View view, int i) {
        if (listener != null) {
            listener.onChildSelected(
                ((FilterListMo) mList.get(parentPosition)).getChildren().get(i)
            );
        }
    }

}
