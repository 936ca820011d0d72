/*
 * Renders past-recommendation rows in a RecyclerView, creating its own holder only for the
 * rv_iv_listen_past content type and handing every other view type to BaseWrapperRecyclerAdapter.
 * Each row's subscribe label is set from whether the item's recommend subscribe value is zero. A
 * bind with a non-empty payload list takes the partial path, which sets the same label fields. A
 * null or empty payload list falls back to the full bind.
 */
package com.lornelio.malt.listen.ui.recommend.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dahuo.sunflower.uniqueadapter.library.UniqueViewHolder;
import com.dahuo.sunflower.view.BaseWrapperRecyclerAdapter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.ui.vm.PastRecommendViewModel;

import java.util.List;

public class PastAdapter extends BaseWrapperRecyclerAdapter<PastRecommendViewModel> {
    /**
     * The holder reads this to resolve the subscribe strings, so it must be set through the
     * constructor before any row is bound.
     */
    private Context mContext;

    public PastAdapter(Context context) {
        mContext = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // @LayoutRes
        if (isContentViewType(viewType)) {
            // View types are layout ids, as the @LayoutRes note says. Only rv_iv_listen_past is
            // built here; any other content type falls through to the base adapter.
            switch (viewType) {
                case R.layout.rv_iv_listen_past:
                    View viewSubscribe = LayoutInflater.from(parent.getContext()).inflate(R.layout.rv_iv_listen_past, parent, false);
                    return new PastViewHolder(viewSubscribe);
            }
        }
        return super.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder is filled from the item first, and then super.onBindViewHolder runs for every
        // holder, this one included.
        if (holder instanceof PastViewHolder) {
            final PastRecommendViewModel model = getItem(position);
            ((PastViewHolder) holder).bindSubscribe(position, model);
        }
        super.onBindViewHolder(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        // A non-empty payload list means a partial refresh. Null or empty payloads take the full
        // bind path instead.
        if (payloads != null && payloads.size() > 0) {
            if (holder instanceof PastViewHolder) {
                final PastRecommendViewModel model = getItem(position);
                ((PastViewHolder) holder).bindSubscribePayload(position, model);
            }
        } else {
            onBindViewHolder(holder, position);
        }
    }

    private class PastViewHolder extends UniqueViewHolder {
        private TextView subscribeView;

        public PastViewHolder(View itemView) {
            super(itemView);
            subscribeView = itemView.findViewById(R.id.tv_subsceibe);
        }

        public void bindSubscribe(int position, PastRecommendViewModel model) {
            // A subscribe value of 0 shows dark text, the subscribe string and the unselected
            // state. Any other value, negative ones included, shows grey text, the subscribed
            // string and the selected state.
            if (model.getRecommend().getSubscribe() == 0) {
                subscribeView.setTextColor(Color.parseColor("#333333"));
                subscribeView.setText(mContext.getString(R.string.listen_subscribe));
                subscribeView.setSelected(false);
            } else {
                subscribeView.setTextColor(Color.parseColor("#CCCCCC"));
                subscribeView.setText(mContext.getString(R.string.listen_has_sub));
                subscribeView.setSelected(true);
            }
        }

        /**
         * Uses the same zero test and the same three fields as bindSubscribe, so a payload refresh
         * leaves the row looking the same as a full bind would.
         */
        public void bindSubscribePayload(int position, PastRecommendViewModel model) {
            if (model.getRecommend().getSubscribe() == 0) {
                subscribeView.setTextColor(Color.parseColor("#333333"));
                subscribeView.setText(mContext.getString(R.string.listen_subscribe));
                subscribeView.setSelected(false);
            } else {
                subscribeView.setTextColor(Color.parseColor("#CCCCCC"));
                subscribeView.setText(mContext.getString(R.string.listen_has_sub));
                subscribeView.setSelected(true);
            }
        }
    }
}
