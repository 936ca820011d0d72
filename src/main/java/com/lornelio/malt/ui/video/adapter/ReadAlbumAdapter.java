/*
 * Lists the tracks of an album and marks the one whose model id equals the id given to
 * setCurrentVideoId. That row hides its order number, shows and starts an animated wave, and tints
 * its name. View types are layout resource ids: the track and load-more layouts are inflated here,
 * and every other type goes to the base wrapper adapter.
 */
package com.lornelio.malt.ui.video.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.R;
import com.lornelio.malt.ui.video.view.ReadMediaViewModel;
import com.solnorio.android.vm.BaseViewModel;

public class ReadAlbumAdapter extends BaseWrapperRecyclerAdapter<BaseViewModel> {
    /**
     * Id of the current track, compared against each row's model id when that row is bound.
     */
    private long id;
    private Context mContext;

    public ReadAlbumAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Only stores the id and does not notify the adapter, so the caller must refresh the rows for
     * the highlight to move.
     */
    public void setCurrentVideoId(long id) {
        this.id = id;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (isContentViewType(viewType)) {
            if (viewType == R.layout.rv_iv_read_album) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_read_album, parent, false);
                return new AlbumViewHolder(view);
            } else if (viewType == R.layout.malt_load_more_view) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.malt_load_more_view, parent, false);
                return new UniqueViewHolder(view);
            }
        }

        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Album rows are filled here first, and super.onBindViewHolder still runs afterwards for
        // every holder, album rows included.
        if (holder instanceof AlbumViewHolder) {
            // The cast requires the item at an album row's position to be a ReadMediaViewModel.
            ReadMediaViewModel data = (ReadMediaViewModel) getItem(position);
            AlbumViewHolder albumViewHolder = (AlbumViewHolder) holder;
            albumViewHolder.bindData(position, data);
        }
        super.onBindViewHolder(holder, position);
    }

    private class AlbumViewHolder extends UniqueViewHolder {
        private TextView nameView, sortView;
        private View divider;
        private ImageView waveView;

        AlbumViewHolder(View itemView) {
            super(itemView);
            divider = itemView.findViewById(R.id.v1);
            nameView = itemView.findViewById(R.id.tv_name);
            waveView = itemView.findViewById(R.id.audioWaveView);
            sortView = itemView.findViewById(R.id.tv_sort);
        }

        public void bindData(int position, ReadMediaViewModel data) {
            // The wave view's background must be an AnimationDrawable, otherwise this cast throws
            // ClassCastException.
            AnimationDrawable anim = (AnimationDrawable) waveView.getBackground();
            // Only the last item hides its divider: with 6 items, position 5 has none.
            divider.setVisibility(position == getList().size() - 1 ? View.GONE : View.VISIBLE);
            if (id == data.getModel().getId()) {
                sortView.setVisibility(View.GONE);
                waveView.setVisibility(View.VISIBLE);
                anim.start();
                nameView.setTextColor(ContextCompat.getColor(mContext, R.color.color_ffbd29));
            } else {
                // Stopping the animation here keeps a recycled row that once showed the current
                // track from animating for a different track.
                anim.stop();
                sortView.setVisibility(View.VISIBLE);
                waveView.setVisibility(View.GONE);
                nameView.setTextColor(ContextCompat.getColor(mContext, R.color.color_333333));
            }
        }
    }
}
