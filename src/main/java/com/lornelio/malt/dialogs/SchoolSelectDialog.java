/*
 * Shows a drop-down list of HomeBIndexMO items under an anchor view and reports the tapped row's
 * position through SchoolSelectListener. The factory overrides give BasePopupView the root layout,
 * the animated content view inside it, no mask, and slide-in and slide-out animations from the
 * top. The constructor sizes the popup and caps the list height. show attaches a fresh adapter for
 * the given data, then anchors and animates the popup.
 */
package com.lornelio.malt.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.HomeBIndexMO;
import com.lornelio.malt.biz.popup.BasePopupView;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.malt.ui.adapter.SelectDialogAdapter;
import com.lornelio.malt.ui.im.common2.DisplayUtils;

import java.util.List;

public class SchoolSelectDialog extends BasePopupView {
    private Context context;
    private MaxHeightRecyclerView recyclerView;
    private SchoolSelectListener listener;

    @Override
    protected View createMaskView() {
        // Returning null means this popup supplies no mask view of its own.
        return null;
    }

    @Override
    protected View createContentView() {
        return rootView.findViewById(R.id.popup_anim);
    }

    @Override
    protected View createRootView() {
        return inflateView(R.layout.dialog_scholl_select);
    }

    @Override
    public Animation createInAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
    }

    @Override
    public Animation createOutAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.slide_out_top);
    }

    public SchoolSelectDialog(Activity activity, SchoolSelectListener listener) {
        super(activity);
        this.context = activity;
        this.listener = listener;
        // Full width, with height following the content; the list itself is capped just below.
        initPopup(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        recyclerView = rootView.findViewById(R.id.rv_scholl);
        // 332 dp converted to pixels; a longer list scrolls inside that height.
        recyclerView.setMaxHeight(DisplayUtils.dpToPx(332));
    }

    public void show(List<HomeBIndexMO> dataSource, View anchorView, HomeBIndexMO selectedItem) {
        // A new adapter on every call, given the selected item so it can mark that row; any
        // earlier adapter is replaced.
        SelectDialogAdapter adapter = new SelectDialogAdapter(context, R.layout.item_select_dialog, dataSource, selectedItem);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // Only the row's index in dataSource is reported; the popup stays open, so
                    // closing it is up to the caller.
                    listener.onSelect(position);
                }
            }
        });
        popupWindow.showAsDropDown(anchorView);
        showWithAnimation();
    }

    public interface SchoolSelectListener {
        void onSelect(int position);
    }
}
