/*
 * Provides a base for dialog fragments that inflate a layout supplied by the subclass and then
 * hand over to subclass hooks. onCreateView inflates thisLayout() into view, then initBasicView
 * styles the dialog window and calls doInitView before doInitData. Subclasses can use fv to look
 * up children of that view.
 */
package com.lornelio.malt.listen.ui.gratified.dialog;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.lornelio.malt.listen.R;

public abstract class BaseDialogFragment extends DialogFragment {


    /**
     * Holds the root inflated in onCreateView. It is null before then, so fv and the init hooks
     * only work from that point on.
     */
    protected View view;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework attaches the returned view itself.
        view = inflater.inflate(thisLayout(), container, false);
        initBasicView();
        return view;
    }

    /**
     * The view type is inferred from the assignment target, so a wrong target type fails with
     * ClassCastException at the call site.
     */
    public <T extends View> T fv(int viewId) {
        return view.findViewById(viewId);
    }

    public void initBasicView(){
        // ColorDrawable(0) is fully transparent ARGB, so only the layout's own background shows.
        // This assumes getDialog() is non-null at this point.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().setWindowAnimations(R.style.PopupWindowBottomAnimation);

        // getIdentifier returns 0 when no such id exists. findViewById then yields null, which the
        // check below handles.
        int dividerId = getContext().getResources().getIdentifier( "android:id/titleDivider", null, null);
        View divider = getDialog().findViewById(dividerId);
        if (divider != null) {
            divider.setBackgroundColor(Color.TRANSPARENT);
        }
        // Views are set up before data, so doInitData can rely on what doInitView prepared.
        doInitView();
        doInitData();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if(getDialog()!=null){
            getDialog().setOnDismissListener(null);
            getDialog().setOnCancelListener(null);
        }
    }

    protected abstract void dispatchSafeClickListener(View view);
    public abstract void doInitView();
    public abstract void doInitData();
    public abstract int thisLayout();

}
