/*
 * Shows an AdapterItem view model as a full-width dialog at the bottom of the screen. The base
 * fragment inflates the shared frame layout, then doInitView inflates the model's own item layout
 * into its content area and binds the model to it. The constructor flag decides whether the cancel
 * row and its divider line are shown. Dialogs in the same activity share one BaseDialogViewModel
 * and each observes its dismiss flag, so dismissing one sets the flag and closes every other
 * dialog observing it. show() and doInitView both read the activity field, which only the
 * constructors taking a BaseEnjoyActivity set.
 */
package com.lornelio.malt.biz.base;

import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.lornelio.malt.biz.R;
import com.solnorio.android.ui.BaseEnjoyActivity;

public class BaseBottomDialog<VM extends AdapterItem> extends BaseDialogFragment {
    private VM viewModel;
    private boolean mShowCancelButton;

    private ViewDataBinding mBinding;

    //共享ViewModel，用于消除dialog
    private BaseDialogViewModel mBaseDialogModel;
    /**
     * Serves as the scope of the shared view model, as the lifecycle owner of its observer, and as
     * the source of the fragment manager that show() uses.
     */
    private BaseEnjoyActivity mActivity;

    public BaseBottomDialog(VM viewModel){
        this.viewModel = viewModel;
    }
    public BaseBottomDialog(BaseEnjoyActivity activity,VM viewModel){
        this.viewModel = viewModel;
        mActivity = activity;
    }

    public BaseBottomDialog(VM viewModel, boolean showCancelButton){
        this.viewModel = viewModel;
        mShowCancelButton = showCancelButton;
    }

    public BaseBottomDialog(BaseEnjoyActivity act,VM viewModel, boolean showCancelButton){
        this.viewModel = viewModel;
        mShowCancelButton = showCancelButton;
        mActivity = act;
    }

    @Override
    public int thisLayout() {
        return R.layout.layout_base_dialog;
    }

    @Override
    public void doInitView() {
        // The window is resized only when the dialog and its window exist; MATCH_PARENT width with
        // bottom gravity makes the dialog span the bottom edge of the screen.
        if (getDialog() != null && getDialog().getWindow() != null) {
            WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            getDialog().getWindow().setAttributes(params);
        }

        // view is the root that BaseDialogFragment.onCreateView assigns before this runs;
        // attachToRoot true places the item layout inside fl_content, and the item layout must
        // declare a variable named viewModel for setVariable to bind the model.
        mBinding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                viewModel.getItemViewLayoutId(),(ViewGroup)view.findViewById(R.id.fl_content),true);
        mBinding.setVariable(com.dahuo.sunflower.uniqueadapter.library.BR.viewModel,viewModel);

        view.findViewById(R.id.tv_cancel).setVisibility(mShowCancelButton ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.v_line).setVisibility(mShowCancelButton ? View.VISIBLE : View.GONE);
        getDialog().setCanceledOnTouchOutside(false);

        // The guard keeps the activity-scoped observer from being registered a second time if
        // doInitView runs again on the same instance.
        if(mBaseDialogModel == null) {
            // The listener reads mBaseDialogModel only when clicked, and by then the lines below
            // have assigned it; setting the flag before dismissing closes the other dialogs
            // observing it.
            view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View v) {
                    mBaseDialogModel.setDismiss(true);
                    dismiss();
                }
            });

            mBaseDialogModel = new ViewModelProvider(mActivity).get(BaseDialogViewModel.class);
            // With the activity as owner, the observer stays registered until the activity is
            // destroyed, not only while this dialog is open.
            mBaseDialogModel.getDismiss().observe(mActivity, new Observer<Boolean>() {
                @Override
                public void onChanged(Boolean should) {
                    this.dismissWhenTrue(should);
                }

                public void dismissWhenTrue(Boolean should) {
                    if(should){
                        dismiss();
                    }
                }
            });
        }
    }

    public void show(){
        this.show(mActivity.getSupportFragmentManager(),"baseDialog");
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);

        // Every dismissal, whatever its cause, is reported through the shared flag so the sibling
        // dialogs close too; the null check covers a dialog dismissed before doInitView ran.
        if(mBaseDialogModel != null) {
            mBaseDialogModel.setDismiss(true);
        }
    }
}
