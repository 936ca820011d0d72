/*
 * A BottomSheetDialog holding a RecyclerView of album rows fed page by page. The loading flag is
 * shared by show, the scroll listener, setAlbumData and reset: each page request sets it, and only
 * setAlbumData or reset clear it. After each onLoadPhoto call the caller must answer with
 * setAlbumData or reset, or no further page is ever requested. A tap marks one album chosen,
 * closes the sheet and passes the album back.
 */
package com.lornelio.malt.ui.photos.selector;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.lornelio.malt.api.model.album.UserAlbumData;
import com.lornelio.malt.api.model.album.UserAlbumMO;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet listing the cloud album's months (or named albums) with their photo and video
 * counts. A tap hands the album to the callback and closes the sheet; scrolling to the end asks the
 * callback for the next page, one request at a time.
 */
public class PhotoSelectorDialog {

    public interface PhotoSelectorCallback {
        void selectorPhoto(UserAlbumMO albumMO);

        /**
         * true asks for the first page (from show); false asks for the next page (from scrolling).
         */
        void onLoadPhoto(boolean isRefresh);
    }

    private final BottomSheetDialog dialog;
    private final PhotoSelectorCallback callback;
    /**
     * Pages accumulate here; only a refresh clears them.
     */
    private final List<UserAlbumMO> albums = new ArrayList<>();
    private final AlbumAdapter adapter = new AlbumAdapter();
    /**
     * true while a page request is outstanding, so no second request starts.
     */
    private boolean loading;

    public PhotoSelectorDialog(Context context, PhotoSelectorCallback callback) {
        this.callback = callback;
        dialog = new BottomSheetDialog(context);
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        list.setAdapter(adapter);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // dy > 0 means scrolling down; canScrollVertically(1) false means the bottom has
                // been reached.
                if (dy > 0 && !loading && !recyclerView.canScrollVertically(1)) {
                    loading = true;
                    PhotoSelectorDialog.this.callback.onLoadPhoto(false);
                }
            }
        });
        dialog.setContentView(list);
    }

    public void show() {
        // Reopening with albums already loaded keeps them and makes no new request.
        if (albums.isEmpty() && !loading) {
            loading = true;
            callback.onLoadPhoto(true);
        }
        dialog.show();
    }

    public void setAlbumData(UserAlbumData data, boolean isRefresh) {
        // Cleared first, so even an empty or null page lets the next scroll ask again.
        loading = false;
        // A refresh replaces the rows; otherwise the page is appended after the existing ones.
        if (isRefresh) {
            albums.clear();
        }
        if (data != null && data.albumList != null) {
            albums.addAll(data.albumList);
        }
        adapter.notifyDataSetChanged();
    }

    /** The last page request failed: the next scroll to the end may ask again. */
    public void reset() {
        loading = false;
    }

    static String nameOf(UserAlbumMO album) {
        // A titled album shows its title; otherwise the name is built from year and month.
        if (!TextUtils.isEmpty(album.title)) {
            return album.title;
        }
        return album.year + "年" + album.month + "月";
    }

    private class AlbumAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            TextView row = new TextView(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14,
                    parent.getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            row.setGravity(Gravity.CENTER_VERTICAL);
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Final so the click lambda uses this row's album; the listener is set again on every
            // bind, so a recycled row points at its current album.
            final UserAlbumMO album = albums.get(position);
            ((TextView) holder.itemView).setText(nameOf(album) + "  " + album.imgCnt + "张照片 " + album.videoCnt + "个视频");
            holder.itemView.setOnClickListener(v -> {
                // Clears the mark on every loaded album first, so at most one is marked chosen.
                for (UserAlbumMO item : albums) {
                    item.isChoose = false;
                }
                album.isChoose = true;
                // The sheet closes before the callback runs.
                dialog.dismiss();
                callback.selectorPhoto(album);
            });
        }

        @Override
        public int getItemCount() {
            return albums.size();
        }
    }
}
