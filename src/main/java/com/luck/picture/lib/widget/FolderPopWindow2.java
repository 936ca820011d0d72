/*
 * Shows a list of media folders in a bottom-sheet dialog and keeps each folder's count of selected
 * items current. The constructor builds the dialog and inflates its content, then initView wires
 * the RecyclerView to a PictureAlbumDirectoryAdapter that holds the folder list. bindFolder,
 * setOnItemClickListener and notifyDataCheckedStatus all act through that adapter, so they depend
 * on the constructor having run. notifyDataCheckedStatus re-derives the counts by matching paths
 * of selected media against each folder's images, and a tap on the root layout dismisses the
 * sheet.
 */
package com.luck.picture.lib.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.api.model.MaltMediaMO;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.luck.picture.lib.R;
import com.luck.picture.lib.widget.PictureAlbumDirectoryAdapter;
import com.luck.picture.lib.decoration.RecycleViewDivider;
import com.luck.picture.lib.loader.LocalMediaFolder;

import java.util.Iterator;
import java.util.List;

public class FolderPopWindow2 implements View.OnClickListener {
    private BottomSheetDialog mBottomSheetDialog;
    private TextView picture_title;
    private Context context;
    private PictureAlbumDirectoryAdapter adapter;
    private RecyclerView recyclerView;
    private LinearLayout id_ll_root;
    private int mimeType;
    private View window;

    public FolderPopWindow2(Context context, int mimeType) {
        this.context = context;
        this.mimeType = mimeType;
        mBottomSheetDialog = new BottomSheetDialog(context);
        mBottomSheetDialog.setCancelable(true);
        mBottomSheetDialog.setCanceledOnTouchOutside(true);
        // Inflated with no parent and handed to the dialog; initView must come after this step
        // because it looks its views up inside window.
        window = LayoutInflater.from(context).inflate(R.layout.picture_window_folder_2, null);
        mBottomSheetDialog.setContentView(window);
        initView();
    }

    public void initView() {
        id_ll_root = window.findViewById(R.id.id_ll_root);
        adapter = new PictureAlbumDirectoryAdapter(context);
        recyclerView = window.findViewById(R.id.folder_list);
        recyclerView.addItemDecoration(new RecycleViewDivider(
                context, LinearLayoutManager.HORIZONTAL, 1,
                ContextCompat.getColor(context, R.color.transparent)));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        id_ll_root.setOnClickListener(this);
    }

    public void bindFolder(List<LocalMediaFolder> folders) {
        adapter.setMimeType(mimeType);
        adapter.bindFolderData(folders);
    }

    public void setPictureTitleView(TextView tv_title) {
        picture_title = tv_title;
    }

    public void show(){
        // Exceptions from showing the dialog are printed rather than thrown, so a failed show
        // returns normally to the caller.
        try {
            mBottomSheetDialog.show();
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    public void setOnItemClickListener(PictureAlbumDirectoryAdapter.OnItemClickListener
                                               listener) {
        adapter.setOnItemClickListener(listener);
    }

    public boolean isShowing(){
        return mBottomSheetDialog!=null && mBottomSheetDialog.isShowing();
    }

    public void dismiss() {
        if(isShowing()){
            mBottomSheetDialog.dismiss();
        }
    }

    /**
     * Counts are recomputed from scratch: all reset to 0, then each folder image whose path equals
     * a selected item's path adds one. Example: a folder holding a, b and c with selected [a, c]
     * ends at 2; an empty selection leaves every folder at 0; a path listed twice in the selection
     * is counted twice.
     */
    public void notifyDataCheckedStatus(List<MaltMediaMO> checkedFolders) {
        try {
            List<LocalMediaFolder> folders = adapter.getFolderData();
            for (LocalMediaFolder localMediaFolder : folders) {
                //为选中的图片重置状态
                localMediaFolder.setCheckedNum(0);
            }
            if (checkedFolders.size() > 0) {
                for (LocalMediaFolder folder : folders) {
                    Iterator<MaltMediaMO> iterator = folder.getImages().iterator();
                    int totalCount = 0;
                    while (iterator.hasNext()) {
                        String path = iterator.next().path;
                        for (MaltMediaMO media : checkedFolders) {
                            if (path.equals(media.path)) {
                                totalCount++;
                                folder.setCheckedNum(totalCount);
                            }

                        }
                    }


                }
            }
            // Hands the same list back to the adapter with its new counts; if anything above
            // throws, the catch prints it and this rebind is skipped.
            adapter.bindFolderData(folders);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the root layout is registered with this listener, so only a tap on that view itself
        // closes the sheet.
        if (id ==  R.id.id_ll_root) {
            dismiss();
        }
    }
}
