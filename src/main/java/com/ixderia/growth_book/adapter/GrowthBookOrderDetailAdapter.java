/*
 * Binds album order rows: the title, a circular avatar loaded through GlideUtils, and the creation
 * date formatted by DateUtils2 with the adapter's context.
 */
package com.ixderia.growth_book.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.AlbumOrderMO;
import com.lornelio.malt.biz.utils.DateUtils2;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.GlideUtils;
import com.ixderia.growth_book.R;

import java.util.Date;
import java.util.List;

public class GrowthBookOrderDetailAdapter extends BaseSimpleAdapter<AlbumOrderMO, BaseViewHolder> {
    private Context context;

    public GrowthBookOrderDetailAdapter(Context context, int layoutResId, @Nullable List<AlbumOrderMO> data) {
        super(context, layoutResId, data);
        // Kept for the avatar load and the date formatting in bindView.
        this.context = context;
    }

    @Override
    protected void bindView(BaseViewHolder holder, AlbumOrderMO item) {
        holder.setText(R.id.tv_title, item.title);
        GlideUtils.loadCircleImage(context, item.avatar, (ImageView) holder.getView(R.id.iv_avatar));
        // gmtCreate is given to Date as milliseconds since the epoch.
        holder.setText(R.id.tv_date, DateUtils2.formatDate(context,new Date(item.gmtCreate)));
    }

}
