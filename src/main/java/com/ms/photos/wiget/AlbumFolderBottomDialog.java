/*
 * Shows media folders in a bottom sheet grid and reports the one the user picks. The constructor
 * inflates the layout and wires the list, so the object can be used right after it is built.
 * addFolders fills the adapter and show opens the sheet. A tapped row goes through the adapter's
 * click callback to onFolderSelected, which marks that folder checked, hands it to the presenter
 * given to setClickPresenter and closes the sheet. The isChecked flags on the wrapped folders are
 * shared state, and after a selection only the picked folder's flag is left true.
 */
package com.ms.photos.wiget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.OnClickPresenter;
import com.dahuo.sunflower.uniqueadapter.library.AdapterItem;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.dahuo.sunflower.view.common.DividerItemDecoration2;
import com.dahuo.sunflower.view.common.GridLayoutFactory;
import com.lornelio.malt.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.loader.LocalMediaFolder;
import com.ms.photos.vm.AlbumFolderViewModel;

import java.util.List;

public class AlbumFolderBottomDialog implements View.OnClickListener, OnClickPresenter {
    private BottomSheetDialog dialog;
    private RecyclerView folderList;
    private Context context;
    private BaseWrapperRecyclerAdapter<AlbumFolderViewModel> adapter;
    private OnClickPresenter<AlbumFolderViewModel> clickPresenter;

    public AlbumFolderBottomDialog(Context context) {
        this.context = context;
        this.dialog = new BottomSheetDialog(context);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        View view = LayoutInflater.from(context).inflate(R.layout.picture_window_folder_2, null);
        dialog.setContentView(view);
        initView(view);
    }

    public void initView(View contentView) {
        // Tapping the root container dismisses the sheet through onClick(View).
        contentView.findViewById(R.id.id_ll_root).setOnClickListener(this);
        this.folderList = contentView.findViewById(R.id.folder_list);
        this.adapter = new BaseWrapperRecyclerAdapter<AlbumFolderViewModel>() {
        };
        this.folderList.setLayoutManager(GridLayoutFactory.getInstance().createLayoutManager(context));
        this.folderList.addItemDecoration(new DividerItemDecoration2(context, R.drawable.rv_item_divider, false, true));
        this.folderList.setAdapter(adapter);
        // The dialog itself acts as the adapter's click presenter, so row taps arrive at
        // onClick(View, AdapterItem).
        adapter.setOnClickPresenter(this);
    }

    /**
     * Appends to whatever the adapter already holds, so calling this twice with the same folders
     * lists them twice; one notifyDataSetChanged after the loop covers the whole batch.
     */
    public void addFolders(List<LocalMediaFolder> mediaFolders) {
        for (LocalMediaFolder folder: mediaFolders) {
            this.adapter.add(new AlbumFolderViewModel(folder), false);
        }
        this.adapter.notifyDataSetChanged();
    }

    public void show() {
        // Any exception thrown while opening the dialog is printed and swallowed, so the caller
        // gets no sign that the sheet did not appear.
        try {
            this.dialog.show();
            this.adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setClickPresenter(OnClickPresenter<AlbumFolderViewModel> clickPresenter) {
        this.clickPresenter = clickPresenter;
    }

    public boolean isShowing() {
        return this.dialog != null && this.dialog.isShowing();
    }

    public void dismiss() {
        if (isShowing()) {
            this.dialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.id_ll_root) {
            dismiss();
        }
    }

    @Override
    public void onClick(View view, AdapterItem adapterItem) {
        // The cast assumes every adapter item is an AlbumFolderViewModel, which holds while
        // addFolders is the only thing that fills the adapter.
        onFolderSelected(view, (AlbumFolderViewModel)adapterItem);
    }

    public void onFolderSelected(View view, AlbumFolderViewModel folder) {
        // With no presenter set, a tap is ignored: no check flags change and the sheet stays open.
        if (clickPresenter != null) {
            // Every flag is cleared before the picked one is set, so only one folder stays
            // checked. The presenter runs before dismiss, so it already sees the updated flags.
            for (AlbumFolderViewModel vm: adapter.getList()) {
                vm.folder.isChecked = false;
            }
            folder.folder.isChecked = true;
            clickPresenter.onClick(view, folder);
            dismiss();
        }
    }


}
