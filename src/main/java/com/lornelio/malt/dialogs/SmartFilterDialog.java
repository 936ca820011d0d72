/*
 * Shows a drop-down list of FilterListMo options under an anchor view, backed by a cover view that
 * serves as the cancel area, and reports picks and cancels through SmartFilterListener. The
 * BasePopupView overrides supply the layout, the animated content view and a slide-in animation.
 * The constructor makes the popup non-focusable and not closed by outside taps, so closing it is
 * left to the listener. show binds a new adapter and displays the popup.
 */
package com.lornelio.malt.dialogs;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.local.FilterListMo;
import com.lornelio.malt.biz.popup.BasePopupView;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.malt.ui.im.common2.DisplayUtils;
import com.lornelio.malt.ui.local.adapter.SmartFilterDialogAdapter;

import java.util.List;

public class SmartFilterDialog extends BasePopupView {

    private SmartFilterListener listener;
    private MaxHeightRecyclerView recyclerView;
    private View coverView;
    /**
     * The current filter value, passed to each new adapter so it can mark the matching option.
     */
    private String selectedValue;

    @Override
    protected View createMaskView() {
        return null;
    }

    @Override
    protected View createContentView() {
        return rootView.findViewById(R.id.popup_anim);
    }

    @Override
    protected View createRootView() {
        return inflateView(R.layout.dialog_smart_filter);
    }

    @Override
    public Animation createInAnimation() {
        return AnimationUtils.loadAnimation(activity, R.anim.slide_in_top);
    }

    public SmartFilterDialog(Activity activity, SmartFilterListener listener, String selectedValue) {
        super(activity);
        this.listener = listener;
        this.selectedValue = selectedValue;
        initPopup(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Turning off clipping lets the popup window extend past the screen bounds.
        popupWindow.setClippingEnabled(false);
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);

        recyclerView = rootView.findViewById(R.id.rv_scholl);
        coverView = rootView.findViewById(R.id.cover);
        recyclerView.setMaxHeight(DisplayUtils.dpToPx(374));

        // A tap on the cover only notifies the listener; the popup does not hide itself here.
        coverView.setOnClickListener(v -> {
            listener.onCancel();
        });
    }

    public void show(List<FilterListMo> dataSource, View anchorView) {
        SmartFilterDialogAdapter adapter = new SmartFilterDialogAdapter(activity, R.layout.item_smart_filter, dataSource, selectedValue);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // Reports the row's index in dataSource and leaves the popup open.
                    listener.onSelect(position);
                }
            }
        });

        popupWindow.showAsDropDown(anchorView);
        showWithAnimation();
    }


    public interface SmartFilterListener {
        void onSelect(int position);
        void onCancel();
    }
}
