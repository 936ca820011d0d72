/*
 * Holds the four child views of a file row, found once when the holder is made, so FileAdapter can
 * fill them on each bind without searching the view tree again.
 */
package com.lornelio.malt.filemanager.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;

/** The row of a file or folder: its icon, name, details and the pick mark. */
public class FileHolder extends RecyclerView.ViewHolder {
    public final ImageView icon;
    public final TextView name;
    public final TextView detail;
    public final ImageView check;

    /**
     * Each lookup yields null if the inflated layout lacks that id.
     */
    public FileHolder(@NonNull View itemView) {
        super(itemView);
        icon = itemView.findViewById(R.id.fm_file_icon);
        name = itemView.findViewById(R.id.fm_file_name);
        detail = itemView.findViewById(R.id.fm_file_detail);
        check = itemView.findViewById(R.id.fm_file_check);
    }
}
