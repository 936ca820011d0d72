/*
 * Binds history rows to a RecyclerView on top of BaseWrapperRecyclerAdapter, which handles every
 * view type this class does not. Rows whose view type is the rv_iv_listen_history layout get a
 * HistoryViewHolder. The holder shows the last track heard, a play percentage built from the
 * cached current time and the track duration, and a finished tag.
 */
package com.lornelio.malt.listen.ui.history.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.cache.ListenDataManager;
import com.lornelio.malt.listen.ui.vm.PlayHistoryViewModel;
import com.lornelio.malt.listen.utils.PlayProgressText;

public class HistoryAdapter extends BaseWrapperRecyclerAdapter<PlayHistoryViewModel> {
    private Context mContext;

    public HistoryAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int itemViewType) {
        // The item view type is a layout id. Any other type, or a non-content type, is created by
        // the superclass.
        if (isContentViewType(itemViewType)) {
            if (itemViewType == R.layout.rv_iv_listen_history) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_listen_history, parent, false);
                return new HistoryViewHolder(view);
            }
        }
        return super.onCreateViewHolder(parent, itemViewType);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HistoryViewHolder) {
            PlayHistoryViewModel model = getItem(position);
            ((HistoryViewHolder) holder).bind(position, model);
        }
        // super runs after this class's own bind for every holder, HistoryViewHolder included.
        super.onBindViewHolder(holder, position);
    }

    private class HistoryViewHolder extends UniqueViewHolder {

        private TextView tvLastHear;
        private TextView tvHasPlay;
        private ImageView ivTag;

        public HistoryViewHolder(View view) {
            super(view);
            this.tvLastHear = view.findViewById(R.id.tv_last_hear);
            this.tvHasPlay = view.findViewById(R.id.tv_hasPlay);
            this.ivTag = view.findViewById(R.id.iv_tag);
        }

        public void bind(int position, PlayHistoryViewModel model) {
            tvLastHear.setText("上次听到：" + model.getHistory().getTrackTitle());
            int percent = 0;
            // A zero duration leaves the percentage at 0 instead of dividing by zero. Current time
            // and duration must use the same unit. The math is integer: 90 heard of 300 gives 9000
            // / 300 = 30, and 299 of 300 gives 99, never rounded up.
            if (model.getHistory().getAllAuration() != 0) {
                int time = ListenDataManager.getInstance().getTrackCurTime(model.getHistory().getTrackId());
                percent = time * 100 / model.getHistory().getAllAuration();
            }
            tvHasPlay.setVisibility(View.VISIBLE);
            tvHasPlay.setText(PlayProgressText.getPlayProgressText(mContext, percent));

            // Both branches set the visibility, so a recycled view never keeps the tag of the row
            // it showed before.
            if (model.getHistory().getIsFinish()){
                ivTag.setVisibility(View.VISIBLE);
            } else {
                ivTag.setVisibility(View.GONE);
            }

        }
    }
}
