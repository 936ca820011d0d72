/*
 * Shows a reusable dialog that lists items and reports the one picked. The constructor builds the
 * AlertDialog once. showListenList shows it, then sets its width, title and close button, and
 * fills a height-capped RecyclerView with each item wrapped in DialogListenItemViewModel. Item
 * clicks come back to this object, which forwards them to the optional caller presenter and then
 * dismisses the dialog.
 */
package com.lornelio.malt.listen.views;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.DividerItemDecoration2;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.lornelio.malt.biz.model.BaseListenItem;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.DialogListenItemViewModel;
import com.solnorio.android.common.DensityUtils;

import java.util.List;

/**
 * 列表弹窗选定公用
 */
public class DialogLstenListChoose<T extends AdapterItem> implements OnClickPresenter<T> {

    private AlertDialog dialog;
    private OnClickPresenter<T> clickPresenter = null;

    private Context context;
    /**
     * A value of 0 means no custom cap; the fallback is handled in showListenList.
     */
    private int maxHeight;

    /**
     * 构造
     */
    public DialogLstenListChoose(Context context) {
        this.context = context;
        dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme_90)
                .setView(R.layout.dialog_choose_listen_list_view_layout)
                .create();
        // Touching outside the dialog cancels it, as does the close icon.
        dialog.setCanceledOnTouchOutside(true);
    }

    /**
     * 展示列表信息
     *
     * @param datas      实体类必须继承 BaseListItem 类
     * @param screenName 展示弹窗名字，为空则为弹窗默认名字
     */
    @SuppressWarnings("unchecked")
    public void showListenList(List<? extends BaseListenItem> datas, String screenName) {
        // 展示弹窗
        dialog.show();

        // 设置弹窗大小
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width is 80% of DensityUtils.screenWidth; for example, a width of 1080 gives 864 px,
        // and the height wraps the content.
        params.width = (int) (DensityUtils.screenWidth * 0.8);
        dialog.getWindow().setAttributes(params);

        // 设置弹窗名字
        if (!TextUtils.isEmpty(screenName)) {
            // A null or empty screenName leaves the title defined in the layout.
            TextView tvScreenName = dialog.findViewById(R.id.tv_title);
            tvScreenName.setText(screenName);
        }

        // close
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // setupViews
        MaxHeightRecyclerView recyclerView = dialog.findViewById(R.id.service_recycler_view);
        // A maxHeight of 0 falls back to the default from DensityUtils.dp2px(context, 300.0F).
        if (maxHeight != 0) {
            recyclerView.setMaxHeight(maxHeight);
        } else {
            recyclerView.setMaxHeight(DensityUtils.dp2px(context, 300.0F));
        }
        recyclerView.setHasFixedSize(true);
        // layout
        recyclerView.setLayoutManager(GridLayoutFactory.getInstance().createLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration2(context, R.drawable.rv_item_divider));
        // adapter
        BaseWrapperRecyclerAdapter adapter = new BaseWrapperRecyclerAdapter<DialogListenItemViewModel>() {
        };
        // Registering this object routes every item click through onClick below, so the dialog
        // closes after any selection.
        adapter.setOnClickPresenter(this);
        for (BaseListenItem data : datas) {
            adapter.add(new DialogListenItemViewModel(data), false);
        }
        recyclerView.setAdapter(adapter);
        // All items are added first, then a single notifyDataSetChanged refreshes the list.
        adapter.notifyDataSetChanged();
    }

    /**
     * The field is read at click time, so this may be set before or after showListenList.
     */
    public void setOnClickPresenter(OnClickPresenter<T> clickPresenter) {
        this.clickPresenter = clickPresenter;
    }

    @Override
    public void onClick(View view, T item) {
        // This forwards only when a presenter was set, but the dialog is dismissed either way.
        if (clickPresenter != null) {
            clickPresenter.onClick(view, item);
        }
        dialog.dismiss();
    }
}
