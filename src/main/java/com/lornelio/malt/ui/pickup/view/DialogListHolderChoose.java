/*
 * Presents a list of items in a modal dialog and reports which one the user taps. The constructor
 * builds the dialog, and each call to show() fills it with a new adapter built from the given
 * items. show() also sizes the window, sets the title, and wires the close and invitation buttons.
 * A tapped row reaches onClick through the adapter, is passed to the presenter registered with
 * setOnClickPresenter, and then closes the dialog. setBaby must be called before the invitation
 * button is tapped, because that button only acts when a parent-role baby is set.
 */
package com.lornelio.malt.ui.pickup.view;

import android.content.Context;
import android.os.Bundle;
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
import com.lornelio.malt.api.model.BabyMO;
import com.lornelio.malt.biz.model.BaseListItem;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.biz.views.MaxHeightRecyclerView;
import com.lornelio.malt.ui.invitation.YAInvitationTeacherActivity;
import com.lornelio.malt.ui.vm.DialogItemViewModel;
import com.solnorio.android.common.DensityUtils;

import java.util.List;

public class DialogListHolderChoose<T extends BaseListItem> implements OnClickPresenter<AdapterItem> {

    /**
     * Built once in the constructor and reused by every show() call, so the same window is reshown
     * each time.
     */
    private AlertDialog mDialog;
    /**
     * Optional outside listener; while it is null, a row tap just closes the dialog.
     */
    private OnClickPresenter<AdapterItem> mOnClickPresenter = null;
    private Context mContext;
    /**
     * Replaced on each show(), so refresh() only affects the list from the latest show().
     */
    private BaseWrapperRecyclerAdapter<DialogItemViewModel> mAdapter;
    /**
     * Read only by the invitation click handler, which skips navigation while this is null.
     */
    private BabyMO mBaby;

    public DialogListHolderChoose(Context context) {
        mContext = context;
        // Only the layout resource is given here; its views can be looked up only after the dialog
        // has been shown.
        mDialog = new AlertDialog.Builder(context, com.lornelio.malt.R.style.dialog_common_theme_90).setView(com.lornelio.malt.R.layout.dialog_choose_holder_list_view_layout).create();
        mDialog.setCanceledOnTouchOutside(true);
    }

    /**
     * Resolves the string resource and delegates, so both entry points behave the same.
     */
    public void showWithTitleRes(List<? extends BaseListItem> items, @StringRes int title) {
        show(items, mContext.getString(title));
    }

    public void show(List<? extends BaseListItem> items, String title) {
        // Must come first: the window attributes and the findViewById lookups below need the
        // dialog to be showing.
        mDialog.show();
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is 80% of the screen width, truncated to an int, for example 0.8 * 1080 = 864 px.
        params.width = (int) (0.8 * DensityUtils.screenWidth);
        mDialog.getWindow().setAttributes(params);
        // When the title is null or empty, the title view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(title)) {
            TextView tvTitle = mDialog.findViewById(com.luck.picture.lib.R.id.tv_title);
            tvTitle.setText(title);
        }
        mDialog.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        MaxHeightRecyclerView recyclerView = mDialog.findViewById(R.id.service_recycler_view);
        // Caps the list at 300dp, so long lists scroll inside the dialog instead of stretching it
        // past the WRAP_CONTENT height.
        recyclerView.setMaxHeight(DensityUtils.dp2px(mContext, 300f));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(GridLayoutFactory.getInstance().createLayoutManager(mContext));
        recyclerView.addItemDecoration(new DividerItemDecoration2(mContext,R.drawable.rv_item_divider));
        mAdapter = new BaseWrapperRecyclerAdapter<DialogItemViewModel>() {};
        // Row taps come back to this object's onClick, which forwards them and closes the dialog.
        mAdapter.setOnClickPresenter(this);

        // Each item is wrapped in a DialogItemViewModel and added with false; the list is notified
        // once, after the adapter is attached.
        for (BaseListItem it : items) {
            DialogItemViewModel vm = new DialogItemViewModel(it);
            mAdapter.add(vm, false);
        }

        recyclerView.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mDialog.findViewById(R.id.fl_invitation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Navigation happens only when a baby is set and that baby is in the parent role;
                // in every other case the tap does nothing.
                if (mBaby != null && mBaby.isParentRole()) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("inviteType", 1);
                    bundle.putString("source", "OUTCHAINSOURCE");
                    bundle.putString("sourceId", "OUTCHAINSOURCE_ATTENTIONBABY_BABYMANAGE");
                    // Passes the baby's id so the invitation screen opens for this baby.
                    bundle.putLong("babyId", mBaby.id);
                    RouteUtils.startActivity(mContext, YAInvitationTeacherActivity.class, bundle);
                }
            }
        });
    }

    public void setBaby(BabyMO baby) {
        mBaby = baby;
    }

    public void refresh() {
        // Does nothing when show() has never been called, because the adapter is created there.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    public void setOnClickPresenter(OnClickPresenter<AdapterItem> onClickPresenter) {
        mOnClickPresenter = onClickPresenter;
    }

    @Override
    public void onClick(View view, AdapterItem t) {
        // Forwards first and dismisses afterwards, so the listener runs while the dialog is still
        // open.
        if (mOnClickPresenter != null) {
            mOnClickPresenter.onClick(view, t);
        }
        mDialog.dismiss();
    }
}
