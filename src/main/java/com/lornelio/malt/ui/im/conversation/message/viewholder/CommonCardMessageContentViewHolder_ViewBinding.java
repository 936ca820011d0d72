/*
 * Connects CommonCardMessageContentViewHolder to its inflated row by looking up each required view
 * by ID and assigning it to the matching holder field. The parent binding runs first and binds the
 * inherited fields. Lookups go through Butter Knife's findRequiredView helpers, which throw an
 * error naming the field when an ID is absent or the view has the wrong type. The constructor also
 * puts a debouncing click listener on the root layout that forwards to the holder's goDetail.
 * References to the holder and the root view are kept in fields.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import com.lornelio.malt.R;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixderia.module_im.widgets.BubbleImageView;

public class CommonCardMessageContentViewHolder_ViewBinding extends NormalMessageContentViewHolder_ViewBinding {
    /**
     * The holder whose fields this constructor fills; the click listener also forwards to it.
     */
    private CommonCardMessageContentViewHolder holder;

    /**
     * Root view that carries the goDetail listener, kept as a field so the binding can still reach
     * it later.
     */
    private View rootLayout;

    @UiThread
    public CommonCardMessageContentViewHolder_ViewBinding(CommonCardMessageContentViewHolder holder, View view) {
        // The parent constructor runs first, so the inherited fields are bound before this class's
        // own.
        super(holder, view);
        this.holder = holder;
        // Each description string names the field and appears in the error if the view is missing
        // or not of the given class.
        holder.sectionHeader = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.section_header, "field 'sectionHeader'", RelativeLayout.class);
        holder.sectionHeaderIcon = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.section_header_icon, "field 'sectionHeaderIcon'", RoundedImageView.class);
        holder.sectionHeaderTitle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.section_header_title, "field 'sectionHeaderTitle'", TextView.class);
        holder.cardTitle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.card_title, "field 'cardTitle'", TextView.class);
        holder.llSectionContentTypeOne = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.section_content_type_one, "field 'llSectionContentTypeOne'", LinearLayout.class);
        holder.llSectionContentTypeOneTitle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.section_content_type_one_title, "field 'llSectionContentTypeOneTitle'", TextView.class);
        holder.llSectionContentTypeOneImg = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.section_content_type_one_img, "field 'llSectionContentTypeOneImg'", BubbleImageView.class);
        holder.llSectionContentTypeOneImgTop = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.section_content_type_one_img_top, "field 'llSectionContentTypeOneImgTop'", BubbleImageView.class);
        holder.llSectionContentTypeTwo = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.section_content_type_two, "field 'llSectionContentTypeTwo'", LinearLayout.class);
        holder.llSectionContentTypeTWoTitle = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.section_content_type_two_title, "field 'llSectionContentTypeTWoTitle'", TextView.class);
        holder.llSectionContentTypeTwoImg = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.section_content_type_two_img, "field 'llSectionContentTypeTwoImg'", ImageView.class);
        holder.llSectionContentTypeTwoImgLeft = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.section_content_type_two_img_left, "field 'llSectionContentTypeTwoImgLeft'", ImageView.class);
        // Plain View fields use findRequiredView, which checks that the view exists but not its
        // type.
        holder.sectionBtnDivider = butterknife.internal.Utils.findRequiredView(view, R.id.section_btn_divider, "field 'sectionBtnDivider'");
        holder.llSectionBtnContainer = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.section_btn, "field 'llSectionBtnContainer'", LinearLayout.class);
        holder.leftActionBtn = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.left_action_btn, "field 'leftActionBtn'", TextView.class);
        holder.rightActionBtn = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.right_action_btn, "field 'rightActionBtn'", TextView.class);
        holder.actionBtnDivider = butterknife.internal.Utils.findRequiredView(view, R.id.btn_divider, "field 'actionBtnDivider'");
        holder.llSectionFooter = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.section_footer, "field 'llSectionFooter'", LinearLayout.class);
        holder.sectionFooterIcon = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.section_footer_icon, "field 'sectionFooterIcon'", RoundedImageView.class);
        holder.sectionFooterText = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.section_footer_txt, "field 'sectionFooterText'", TextView.class);
        holder.llCardLabelContainer =  butterknife.internal.Utils.findRequiredViewAsType(view, R.id.card_label_container, "field 'llCardLabelContainer'", LinearLayout.class);
        holder.footerDivider =  butterknife.internal.Utils.findRequiredView(view, R.id.footer_divider, "field 'footerDivider'");
        // The left-image container ID is assigned to sectionContentOneContainer, and onBind relies
        // on this pairing for the MEDIA_LEFT arrangement.
        holder.sectionContentOneContainer =  butterknife.internal.Utils.findRequiredViewAsType(view, R.id.section_content_type_two_img_left_container, "field 'sectionContentOneContainer'", RelativeLayout.class);
        holder.sectionContentOneViewCover =  butterknife.internal.Utils.findRequiredView(view, R.id.section_content_type_one_view_cover, "field 'sectionContentOneViewCover'");
        holder.sectionContentOneIvPlay =  butterknife.internal.Utils.findRequiredView(view, R.id.section_content_type_one_iv_play, "field 'sectionContentOneIvPlay'");

        holder.sectionContentTwoContainer =  butterknife.internal.Utils.findRequiredViewAsType(view, R.id.section_content_type_two_container, "field 'sectionContentTwoContainer'", RelativeLayout.class);
        holder.sectionContentTwoViewCover =  butterknife.internal.Utils.findRequiredView(view, R.id.section_content_type_two_view_cover, "field 'sectionContentTwoViewCover'");
        holder.sectionContentTwoIvPlay =  butterknife.internal.Utils.findRequiredView(view, R.id.section_content_type_two_iv_play, "field 'sectionContentTwoIvPlay'");

        // The description names the method because this view is looked up only to carry the
        // goDetail click.
        View view2 = butterknife.internal.Utils.findRequiredView(view, R.id.root_layout, "method 'goDetail'");
        this.rootLayout = view2;
        // The debouncing listener suppresses repeated clicks that arrive in quick succession.
        view2.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // goDetail reads the holder's current message at tap time, so a recycled holder
                // opens whatever it is bound to now.
                holder.goDetail();
            }
        });
    }

}
