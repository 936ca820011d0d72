/*
 * Binds each notice receiver row with the display name, the confirm text and the avatar image.
 */
package com.ixderia.notice.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.ImageLoadUtils;
import com.ixderia.notice.R;
import com.ixderia.notice_api.model.NoticeReceiverMo;

import java.util.List;

/**
 * 通知统计 用户列表
 */
public class NoticeStatisticsUserAdapter extends BaseSimpleAdapter<NoticeReceiverMo, BaseViewHolder> {

    public NoticeStatisticsUserAdapter(Context context, int layoutResId, @Nullable List<NoticeReceiverMo> data) {
        super(context, layoutResId, data);
    }

    @Override
    protected void bindView(BaseViewHolder helper, final NoticeReceiverMo item) {

        // getDisplayName and getConfirmText produce the shown strings from the model; the adapter
        // adds no formatting of its own.
        helper.setText(R.id.tv_name, item.getDisplayName());
        helper.setText(R.id.tv_time, item.getConfirmText());

        // Loads receiverAvatar into the row's image view on each bind, so a reused row is given
        // the current receiver's avatar source.
        ImageView ivAvatar = helper.getView(R.id.iv_avatar);
        ImageLoadUtils.loadImageIntoView(ivAvatar, item.receiverAvatar);
    }
}
