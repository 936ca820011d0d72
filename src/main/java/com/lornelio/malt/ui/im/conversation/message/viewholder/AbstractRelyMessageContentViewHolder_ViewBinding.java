/*
 * Attaches the reply-bar views from the item view to the holder's fields after the parent binding
 * has filled its own, and routes taps on the reply button to onClickTest. Each required lookup
 * fails with the quoted field description if the layout lacks that id, so every layout used with
 * this holder must contain all four ids.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;
import com.ixderia.module_im.widgets.ControlClickSpanTextView;

public class AbstractRelyMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
    private AbstractRelyMessageContentViewHolder target;
    private View clickView;

    @UiThread
    public AbstractRelyMessageContentViewHolder_ViewBinding(final AbstractRelyMessageContentViewHolder target, View view) {
        super(target, view);
        this.target = target;
        target.contentTextView = Utils.findRequiredViewAsType(view, R.id.contentTextView, "field 'contentTextView'", ControlClickSpanTextView.class);
        target.lineDivider = Utils.findRequiredView(view, R.id.line_divider, "field 'lineDivider'");
        // One lookup serves both the tvReply field and the click target; clickView keeps the
        // reference to that view.
        View view2 = Utils.findRequiredView(view, R.id.tv_reply, "field 'tvReply' and method 'onClickTest'");
        target.tvReply=Utils.castView(view2,R.id.tv_reply,"field 'tvReply'",TextView.class);
        this.clickView = view2;
        // The debouncing listener drops a tap that arrives before the main thread has re-enabled
        // it, so a quick double tap calls onClickTest once.
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickTest(view);
            }
        });
        target.ivPrivate=Utils.findRequiredViewAsType(view,R.id.iv_private_label,"field 'ivPrivate'",ImageView.class);
    }
}
