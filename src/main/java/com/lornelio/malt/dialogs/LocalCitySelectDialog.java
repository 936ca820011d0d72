/*
 * Drop-down popup listing cities in a two-column grid, built on BasePopupView. The constructor
 * sets up the list's height cap and item spacing. showCityList binds a new adapter to the given
 * list, anchors the popup below a view and slides it in. A tap reports the city's code and name to
 * the listener and moves the checked mark to that item in place, leaving the popup open.
 */
package com.lornelio.malt.dialogs;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.local.LocalChanelCityMo;
import com.lornelio.malt.biz.popup.BasePopupView;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.malt.ui.adapter.LocalChanelCitySelectAdapter;
import com.lornelio.malt.ui.im.common2.DisplayUtils;
import com.lornelio.malt.ui.local.view.SpaceItemDecoration;
import com.solnorio.android.utils.ScreenUtils2;

import java.util.List;

public class LocalCitySelectDialog extends BasePopupView {

    private CitySelectListener listener;
    private Context context;
    private MaxHeightRecyclerView recyclerView;

    public LocalCitySelectDialog(Activity activity, CitySelectListener listener) {
        super(activity);
        this.listener = listener;
        context = activity;
        initPopup(ViewGroup.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

        recyclerView = rootView.findViewById(R.id.rl_list_2);
        // Asks the list to cap its height at 288 dp and spaces items by 12 dp, using two different
        // dp helpers.
        recyclerView.setMaxHeight(DisplayUtils.dpToPx(288));
        recyclerView.addItemDecoration(new SpaceItemDecoration(ScreenUtils2.dpToPx(context, 12)));
    }

    @Override
    protected View createContentView() {
        return rootView.findViewById(R.id.popup_anim);
    }

    @Override
    protected View createRootView() {
        return inflateView(R.layout.dialog_local_select);
    }

    public void showCityList(List<LocalChanelCityMo> data, View anchor, String selectCode) {
        // selectCode is handed to the adapter to mark the initial selection; a new adapter and
        // layout manager replace the old ones on each call.
        LocalChanelCitySelectAdapter mAdapter = new LocalChanelCitySelectAdapter(context, R.layout.item_local_city_select, data, selectCode);
        recyclerView.setAdapter(mAdapter);

        // Two columns: for example, five cities fill three rows, and the last row holds one.
        GridLayoutManager manager = new GridLayoutManager(context, 2);
        recyclerView.setLayoutManager(manager);

        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    // The listener is told before the checked flags change, so during the call the
                    // list still marks the previous selection.
                    listener.itemClick(data.get(position).cityCode, data.get(position).cityName);
                }
                // Clears every flag and then sets the tapped one, so exactly one item stays
                // checked; this changes the caller's objects in the data list.
                for (LocalChanelCityMo tab : data) {
                    tab.checked = false;
                }
                data.get(position).checked = true;
                adapter.notifyDataSetChanged();
            }
        });

        // Shown directly below the anchor view.
        popupWindow.showAsDropDown(anchor);
        showWithAnimation();
    }

    @Override
    public Animation createInAnimation() {
        // Slides in from the top to fit a drop-down, and the out animation slides it back up.
        return AnimationUtils.loadAnimation(context, R.anim.slide_in_top);
    }

    @Override
    public Animation createOutAnimation() {
        return AnimationUtils.loadAnimation(context, R.anim.slide_out_top);
    }

    @Override
    protected View createMaskView() {
        return null;
    }

    public interface CitySelectListener {
        void itemClick(String cityCode, String cityName);
    }
}
