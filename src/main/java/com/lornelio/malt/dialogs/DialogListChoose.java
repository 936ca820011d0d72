/*
 * Wraps one AlertDialog, created in the constructor and reused, that shows BaseListItem entries in
 * a capped-height list, each wrapped in a DialogItemViewModel. The instance registers itself as
 * the adapter's click presenter. It forwards each tap to the external clickPresenter and then
 * dismisses. The close icon calls the optional OnCloseListener and then dismisses.
 */
package com.lornelio.malt.dialogs;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.appcompat.app.AlertDialog;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.DividerItemDecoration2;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.lornelio.malt.R;
import com.lornelio.malt.biz.model.BaseListItem;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.malt.ui.vm.DialogItemViewModel;
import com.solnorio.android.common.DensityUtils;

import java.util.List;

public class DialogListChoose<T extends AdapterItem> implements OnClickPresenter<T> {

    private AlertDialog dialog;
    private Context context;
    private OnCloseListener closeListener;
    private OnClickPresenter<T> clickPresenter = null;
    /**
     * Zero, the default, makes show fall back to a 300dp cap.
     */
    private int maxHeight;

    public DialogListChoose(Context context) {
        this.context = context;
        // Touching outside the dialog closes it without calling closeListener or clickPresenter.
        dialog = new AlertDialog.Builder(context, R.style.dialog_common_theme_90).setView(R.layout.dialog_choose_list_view_layout).create();
        dialog.setCanceledOnTouchOutside(true);
    }

    public void showWithTitleRes(List<? extends BaseListItem> listItems, @StringRes int title) {
        show(listItems, context.getString(title));
    }

    @SuppressWarnings("unchecked")
    public void show(List<? extends BaseListItem> listItems, String title) {
        // show() comes first because the layout's views and window attributes are read from the
        // dialog afterwards.
        dialog.show();
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // The width is 80% of the screen width, so a 1080px screen gives 864px.
        params.width = (int) (DensityUtils.screenWidth * 0.8);
        dialog.getWindow().setAttributes(params);


        // An empty or null title leaves the layout's own title text unchanged.
        if (!TextUtils.isEmpty(title)) {
            TextView textView = dialog.findViewById(com.luck.picture.lib.R.id.tv_title);
            textView.setText(title);
        }
        dialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    closeListener.onClose();
                }
                dialog.dismiss();
            }
        });


        MaxHeightRecyclerView recyclerView = dialog.findViewById(R.id.service_recycler_view);
        if (maxHeight != 0) {
            recyclerView.setMaxHeight(maxHeight);
        } else {
            recyclerView.setMaxHeight(DensityUtils.dp2px(context, 300.0F));
        }
        recyclerView.setHasFixedSize(true);
        (recyclerView).setLayoutManager(GridLayoutFactory.getInstance().createLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration2(context, R.drawable.rv_item_divider));

        // A new adapter is built on every show call. Items are added with a false flag, and one
        // notifyDataSetChanged follows once the adapter is attached.
        BaseWrapperRecyclerAdapter<DialogItemViewModel> mAdapter = new BaseWrapperRecyclerAdapter<DialogItemViewModel>() {
        };
        // The raw cast lets this instance receive clicks for DialogItemViewModel items through its
        // generic onClick.
        mAdapter.setOnClickPresenter((OnClickPresenter) this);

        for (BaseListItem item : listItems) {
            mAdapter.add(new DialogItemViewModel(item), false);
        }
        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();
    }

    public void setOnClickPresenter(OnClickPresenter<T> clickPresenter) {
        this.clickPresenter = clickPresenter;
    }

    /**
     * Reads the field into a local before the null check. The dialog is dismissed whether or not a
     * presenter is set.
     */
    @Override
    public void onClick(View view, T item) {

        OnClickPresenter<T> temp = clickPresenter;
        if (temp != null) {
            temp.onClick(view, item);
        }
        dialog.dismiss();
    }

    public void setOnCloseListener(OnCloseListener listener) {
        this.closeListener = listener;
    }


    /**
     * Invoked only from the close icon, not when the dialog is cancelled by an outside touch.
     */
    public interface OnCloseListener {
        void onClose();
    }
}
