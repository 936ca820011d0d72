/*
 * Turns a list of FileBean entries into rows, letting each bean's item type pick the row kind.
 * onCreateViewHolder builds a divider holder for type 1 and a FileHolder for any other type.
 * onBindViewHolder fills only FileHolder rows and then hands them to the base class's bindClick.
 * The list lives in the base class as data; this class only reads it.
 */
package com.lornelio.malt.filemanager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lornelio.malt.R;
import com.lornelio.malt.filemanager.FileUtils2;
import com.lornelio.malt.filemanager.adapter.base.RecyclerViewAdapter;
import com.lornelio.malt.filemanager.bean.FileBean;
import com.lornelio.malt.filemanager.bean.FileType;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The files of a folder: item type 0 is a file or folder row (FileHolder), type 1 the divider
 * under it. A folder shows how many visible entries it has, a file its size and date; picked
 * files show the mark.
 */
public class FileAdapter extends RecyclerViewAdapter<FileBean> {

    private final Context context;

    public FileAdapter(Context context, List<FileBean> data) {
        super(data);
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The bean decides the row kind: a bean whose item type is 1 gets the divider layout.
        return data.get(position).getItemType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == 1) {
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass holds the
            // divider view.
            return new RecyclerView.ViewHolder(inflater.inflate(R.layout.fm_item_line, parent, false)) {
            };
        }
        return new FileHolder(inflater.inflate(R.layout.fm_item_file, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Divider rows have nothing to fill and also skip bindClick.
        if (!(holder instanceof FileHolder)) {
            return;
        }
        FileHolder fileHolder = (FileHolder) holder;
        FileBean bean = data.get(position);
        fileHolder.name.setText(bean.getName());
        if (bean.getFileType() == FileType.directory) {
            fileHolder.icon.setImageResource(R.drawable.fm_folder);
            // The folder's child count is shown followed by a fixed suffix, for example a count of
            // 3 gives "3项".
            fileHolder.detail.setText(bean.getChildCount() + "项");
            // Visibility is set in both branches because a recycled holder may still show its
            // previous bean's state.
            fileHolder.check.setVisibility(View.GONE);
        } else {
            fileHolder.icon.setImageResource(R.drawable.fm_file);
            // A fresh formatter is built per bind; the pattern keeps minutes and drops seconds.
            String date = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(bean.getLastModified()));
            fileHolder.detail.setText(FileUtils2.formatFileSize(bean.getSize()) + "  " + date);
            fileHolder.check.setVisibility(View.VISIBLE);
            // Set on every bind so a recycled row does not keep an earlier row's mark.
            fileHolder.check.setSelected(bean.isChecked());
        }
        bindClick(holder);
    }
}
