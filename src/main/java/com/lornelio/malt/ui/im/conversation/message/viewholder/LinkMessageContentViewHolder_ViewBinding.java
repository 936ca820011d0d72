/*
 * Connects the link holder's annotated fields and click handlers to its layout. The superclass
 * binding runs first, then each field is looked up by id; the required-view lookups throw when a
 * view is missing or has the wrong type, so the layout must contain every listed id. The root view
 * is wired to onClickTest and rl_copy to copyLink. Both use DebouncingOnClickListener, which drops
 * a click arriving too soon after another.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lornelio.malt.R;

public class LinkMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
    private LinkMessageContentViewHolder target;
    /**
     * Keeps the views carrying listeners reachable from the binding after construction.
     */
    private View rootView;

    private View copyView;

    @UiThread
    public LinkMessageContentViewHolder_ViewBinding(final LinkMessageContentViewHolder target, View source) {
        // Runs first so fields declared in NormalMessageContentViewHolder are bound before this
        // subclass's own fields.
        super(target, source);
        this.target = target;

        target.ivLinkLogo = Utils.findRequiredViewAsType(source, R.id.iv_link_logo, "field 'ivLinkLogo'", ImageView.class);
        target.tvLinkTitle = Utils.findRequiredViewAsType(source, R.id.tv_link_title, "field 'tvLinkTitle'", TextView.class);
        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
        target.tvLinkContent = Utils.findRequiredViewAsType(source, R.id.tv_link_content, "field 'tvLinkContent'", TextView.class);
        target.lineDivider = Utils.findRequiredView(source, R.id.line_divider, "field 'lineDivider'");
        target.tvLink = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'tvLink'", TextView.class);
        target.lineDivider1 = Utils.findRequiredView(source, R.id.line_divider_1, "field 'lineDivider1'");
        target.linkprogressBar = Utils.findRequiredViewAsType(source, R.id.link_progressBar, "field 'linkprogressBar'", ProgressBar.class);
        target.tvIdentifyStatus = Utils.findRequiredViewAsType(source, R.id.tv_identify_status, "field 'tvIdentifyStatus'", TextView.class);
        target.llIdentifyStatus = Utils.findRequiredViewAsType(source, R.id.ll_identify_status, "field 'llIdentifyStatus'", LinearLayout.class);

        View view;

        // The empty OnClick on onClickTest lands on R.id.root here, making a tap anywhere on the
        // item open the link.
        view = Utils.findRequiredView(source, R.id.root, "method 'onClickTest'");
        rootView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTest(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_copy, "method 'copyLink'");
        copyView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.copyLink();
            }
        });
    }
}
