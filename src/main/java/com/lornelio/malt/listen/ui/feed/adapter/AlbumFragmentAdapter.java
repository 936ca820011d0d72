/*
 * Binds each album entry to one list row: cover image with a placeholder on error, title, summary,
 * play count and voice count. A tap on the row goes to the listener set through setOnItemClick.
 * The listener is read when the tap happens rather than when the row is bound, so one set later
 * still gets taps on rows already on screen. With no listener, a tap does nothing.
 */
package com.lornelio.malt.listen.ui.feed.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.ListAlbumMO;
import com.lornelio.malt.listen.R;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.GlideUtils;

import java.util.List;

public class AlbumFragmentAdapter extends BaseSimpleAdapter<ListAlbumMO.AlbumListBean, BaseViewHolder> {
    private List<ListAlbumMO.AlbumListBean> dataBeanList;
    private OnItemClickListener onItemClick;

    public AlbumFragmentAdapter(Context context, int layoutResId, @Nullable List<ListAlbumMO.AlbumListBean> data) {
        super(context, layoutResId, data);
        // bindView passes mContext to GlideUtils for image loading, so it is filled from the
        // constructor argument here.
        this.mContext = context;
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(final BaseViewHolder helper, final ListAlbumMO.AlbumListBean item) {
        ImageView logo = helper.getView(R.id.iv_head_logo);
        GlideUtils.loadImageWithError(this.mContext, item.getShowImage(), logo, R.mipmap.icon_placeholder);

        // The voice count is shown with a fixed text suffix appended to the number.
        helper.setText(R.id.tv_voice_name, item.getTitle())
                .setText(R.id.tv_content, item.getSummary())
                .setText(R.id.tv_listen_num, item.getPlayCountStr())
                .setText(R.id.tv_set_num, item.getVoiceCount() + "集");

        // Views are recycled, so a new click listener is attached on every bind. Each listener
        // captures the item bound to this holder at that moment.
        helper.getView(R.id.ll_item).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClick != null) {
                    onItemClick.onItemClick(item);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(ListAlbumMO.AlbumListBean voice);
    }

}
