/*
 * Backs a RecyclerView of album folders for the picker's folder sheet. bindFolderData copies the
 * caller's folders into the adapter's own list, onBindViewHolder draws each row from that list,
 * and a row tap moves the one checked flag to that folder before handing its name and media to the
 * listener. Call setMimeType before rows are bound, since an audio picker shows a fixed
 * placeholder instead of loading a cover. Only the references are copied, so check state set here
 * is seen by whoever else holds the same folder objects.
 */
package com.luck.picture.lib.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.lornelio.malt.api.model.MaltMediaMO;
import com.luck.picture.lib.R;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.loader.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Folder list of the app's picker sheet (FolderPopWindow2): one row per LocalMediaFolder with its
 * cover, its name and media count, and a mark when some of its media are checked. A tap checks
 * that folder only and hands its name and media to the listener.
 */
public class PictureAlbumDirectoryAdapter extends RecyclerView.Adapter<PictureAlbumDirectoryAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(String folderName, List<MaltMediaMO> images);
    }

    private final Context context;
    private final List<LocalMediaFolder> folders = new ArrayList<>();
    /**
     * Defaults to images; only the audio value changes how a row's cover is drawn.
     */
    private int mimeType = PictureMimeType.ofImage();
    private OnItemClickListener onItemClickListener;

    public PictureAlbumDirectoryAdapter(Context context) {
        this.context = context;
    }

    public void bindFolderData(List<LocalMediaFolder> folders) {
        // When the caller passes back the list from getFolderData, clearing first would empty it
        // before addAll runs; skipping the copy keeps it intact and just redraws the rows.
        if (this.folders != folders) {
            this.folders.clear();
            if (folders != null) {
                this.folders.addAll(folders);
            }
        }
        notifyDataSetChanged();
    }

    public void setMimeType(int mimeType) {
        this.mimeType = mimeType;
    }

    /**
     * This is the adapter's live list, not a copy, so changes to it show on the next redraw.
     */
    public List<LocalMediaFolder> getFolderData() {
        return folders;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.picture_album_folder_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        final LocalMediaFolder folder = folders.get(position);
        // The selected state follows the folder picked last. The tv_sign mark follows how many of
        // the folder's media are checked instead, so a folder can show the mark without being the
        // current one; INVISIBLE keeps the row's layout from shifting.
        holder.itemView.setSelected(folder.isChecked());
        holder.tvSign.setVisibility(folder.getCheckedNum() > 0 ? View.VISIBLE : View.INVISIBLE);
        holder.tvFolderName.setText(context.getString(R.string.picture_camera_roll_num, folder.getName(), folder.getImageNum()));
        if (mimeType == PictureMimeType.ofAudio()) {
            holder.firstImage.setImageResource(R.drawable.picture_audio_placeholder);
        } else {
            Glide.with(context).load(folder.getFirstImagePath()).into(holder.firstImage);
        }
        // The listener is set again on each bind so it captures the folder now at this position.
        holder.itemView.setOnClickListener(v -> {
            // Every folder is cleared first so only the tapped one stays checked; the whole list
            // is redrawn because the previously checked row may be anywhere.
            for (LocalMediaFolder item : folders) {
                item.setChecked(false);
            }
            folder.setChecked(true);
            notifyDataSetChanged();
            // The listener is optional; without it a tap only moves the check.
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(folder.getName(), folder.getImages());
            }
        });
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView firstImage;
        final TextView tvFolderName;
        final TextView tvSign;

        ViewHolder(View itemView) {
            super(itemView);
            firstImage = itemView.findViewById(R.id.first_image);
            tvFolderName = itemView.findViewById(R.id.tv_folder_name);
            tvSign = itemView.findViewById(R.id.tv_sign);
        }
    }
}
