/*
 * Binds notice template rows with their title and content, and tags each row view with tracking
 * data for TrackDataManager.
 */
package com.ixderia.notice.adapter;

import android.content.Context;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.model.trackdata.TrackBusinessBean;
import com.solnorio.android.trackdata.TrackDataManager;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.ixderia.notice.R;
import com.ixderia.notice_api.model.NoticeTemplateMo;

import java.util.List;

public class NoticeTemplateAdapter extends BaseSimpleAdapter<NoticeTemplateMo, BaseViewHolder> {


    public NoticeTemplateAdapter(Context context, int layoutResId, @Nullable List<NoticeTemplateMo> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder helper, NoticeTemplateMo item) {

        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_desc, item.content);
        // The tracked index is the adapter position minus one, e.g. the row at adapter position 3
        // is reported as 2. The id is the template id turned into a string.
        helper.itemView.setTag(TrackDataManager.TAG_STAT_KEY, new TrackBusinessBean(helper.getAdapterPosition() - 1, item.templateId + "", "NOTICE_TEMPLATE", "c2noticetemplateitem"));

    }
}
