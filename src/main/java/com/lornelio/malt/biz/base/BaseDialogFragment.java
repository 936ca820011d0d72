/*
 * Base class for the app's dialog fragments. onCreateView inflates the subclass's layout into
 * view, then initBasicView styles the dialog window and calls the hooks doInitView and doInitData,
 * in that order. Subclasses supply the layout id and their view setup, and fv looks up children in
 * the same root.
 */
package com.lornelio.malt.biz.base;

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
import androidx.fragment.app.FragmentManager;

import com.lornelio.malt.biz.R;

public abstract class BaseDialogFragment extends DialogFragment {

    protected View view;

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // view is assigned before initBasicView runs so that the hooks can find child views in it.
        view = inflater.inflate(thisLayout(), container, false);
        initBasicView();
        return view;
    }

    public abstract int thisLayout();

    public abstract void doInitView();

    protected void dispatchSafeClickListener(View view){

    }

    public <T extends View> T fv(int mId){
        return view.findViewById(mId);
    }

    public boolean doWindowAnimations(){return true;}

    public void initBasicView(){

        // Assumes getDialog() already returns a dialog with a window at this point; the
        // transparent background lets the layout's own shape show through.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if(doWindowAnimations()){
            getDialog().getWindow().setWindowAnimations(R.style.PopupWindowBottomAnimation);
        }

        //去除标题黑色线
        int dividerID = getContext().getResources().getIdentifier("android:id/titleDivider",null,null);
        // The title divider is recolored only when the dialog actually has a view with that id.
        View divider = getDialog().findViewById(dividerID);
        if(divider != null){
            divider.setBackgroundColor(Color.TRANSPARENT);
        }

        doInitView();
        doInitData();
    }

    public void doInitData(){}

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // After the base dismissal, the dialog's dismiss and cancel listeners are cleared so they
        // no longer reference this fragment.
        if(getDialog() != null) {
            getDialog().setOnDismissListener(null);
            getDialog().setOnCancelListener(null);
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        try {
            // This fragment is removed from the manager before super.show adds it again; any
            // exception from either step is printed and swallowed, so callers see no error.
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
