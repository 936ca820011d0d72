/*
 * Renders a card-style chat message from CardMessageContent, on both the send and receive side, by
 * filling the header, title, content, button and footer sections of one shared layout. onBind
 * reads the content model, shows or hides each section, and picks one of four media arrangements
 * from placeType. setRickTxt turns each list of styled segments into coloured, clickable text for
 * every text section. A recycled holder keeps its views between binds, so onBind resets the
 * visibility, line limits and image requests it touches. Taps on the row go to goDetail, while
 * button taps and text segments route through RouteUtils.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.im.msgmodel.MsgRickTextMsgModel;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.databinding.ImageBindingUtils;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.web.MaltWebToolbarAct;
import com.solnorio.android.utils.LibAppUtil;
import com.makeramen.roundedimageview.RoundedImageView;
import com.ixderia.module_im.annotation.EnableContextMenu;
import com.ixderia.module_im.annotation.ReceiveLayout;
import com.ixderia.module_im.annotation.SendLayout;
import com.ixderia.module_im.annotation.ViewHolderRegistration;
import com.ixderia.module_im.client.message.CardMessageContent;
import com.ixderia.module_im.client.message.core.MessageDirection;
import com.ixderia.module_im.model.UiMessage;
import com.ixderia.module_im.widgets.BubbleImageView;

import java.util.List;

@EnableContextMenu
@ViewHolderRegistration(value = CardMessageContent.class)
@SendLayout(value = R.layout.module_im_conversation_item_common_card)
@ReceiveLayout(value = R.layout.module_im_conversation_item_common_card)
public class CommonCardMessageContentViewHolder extends NormalMessageContentViewHolder {

    /**
     * Header row; onBind hides it only when there is neither a header title list nor a header icon
     * URL.
     */
    @BindView(R.id.section_header)
    RelativeLayout sectionHeader;
    @BindView(R.id.section_header_icon)
    RoundedImageView sectionHeaderIcon;
    @BindView(R.id.section_header_title)
    TextView sectionHeaderTitle;
    @BindView(R.id.card_title)
    TextView cardTitle;
    /**
     * Vertical content block used by MEDIA_BOTTOM and MEDIA_TOP: text with an image below it
     * (llSectionContentTypeOneImg) or above it (llSectionContentTypeOneImgTop), and only one of
     * the two is shown per bind.
     */
    @BindView(R.id.section_content_type_one)
    LinearLayout llSectionContentTypeOne;
    @BindView(R.id.section_content_type_one_title)
    TextView llSectionContentTypeOneTitle;
    @BindView(R.id.section_content_type_one_img)
    BubbleImageView llSectionContentTypeOneImg;
    @BindView(R.id.section_content_type_one_img_top)
    BubbleImageView llSectionContentTypeOneImgTop;
    /**
     * Horizontal content block used by MEDIA_LEFT and every other placeType: text beside a left or
     * a right image container.
     */
    @BindView(R.id.section_content_type_two)
    LinearLayout llSectionContentTypeTwo;
    @BindView(R.id.section_content_type_two_title)
    TextView llSectionContentTypeTWoTitle;
    @BindView(R.id.section_content_type_two_img)
    ImageView llSectionContentTypeTwoImg;
    //左
    @BindView(R.id.section_content_type_two_img_left)
    ImageView llSectionContentTypeTwoImgLeft;

    @BindView(R.id.section_btn_divider)
    View sectionBtnDivider;

    /**
     * Button row; it is shown only when the content has a left button, and the right button and
     * its divider can appear only in that case.
     */
    @BindView(R.id.section_btn)
    LinearLayout llSectionBtnContainer;
    @BindView(R.id.left_action_btn)
    TextView leftActionBtn;
    @BindView(R.id.right_action_btn)
    TextView rightActionBtn;
    @BindView(R.id.btn_divider)
    View actionBtnDivider;

    @BindView(R.id.section_footer)
    LinearLayout llSectionFooter;
    @BindView(R.id.section_footer_icon)
    RoundedImageView sectionFooterIcon;
    @BindView(R.id.section_footer_txt)
    TextView sectionFooterText;

    @BindView(R.id.card_label_container)
    LinearLayout llCardLabelContainer;
    @BindView(R.id.footer_divider)
    View footerDivider;

    /**
     * Despite its name, this container holds the left image of the horizontal block
     * (llSectionContentTypeTwoImgLeft), together with the cover and play views below.
     */
    @BindView(R.id.section_content_type_two_img_left_container)
    RelativeLayout sectionContentOneContainer;
    @BindView(R.id.section_content_type_one_view_cover)
    View sectionContentOneViewCover;
    @BindView(R.id.section_content_type_one_iv_play)
    View sectionContentOneIvPlay;

    /**
     * Container for the right image of the horizontal block, with its own cover and play views.
     */
    @BindView(R.id.section_content_type_two_container)
    RelativeLayout sectionContentTwoContainer;
    @BindView(R.id.section_content_type_two_view_cover)
    View sectionContentTwoViewCover;
    @BindView(R.id.section_content_type_two_iv_play)
    View sectionContentTwoIvPlay;

    /**
     * Glide target of the last bitmap request started by loadImage, kept so the next call can
     * cancel it.
     */
    private SimpleTarget<Bitmap> pendingImageTarget;

    public CommonCardMessageContentViewHolder(FragmentActivity fragment, RecyclerView.Adapter adapter, View itemView) {
        super(fragment, adapter, itemView);
    }

    /**
     * Decides per context-menu tag. It defers to the parent filter for "banned", "banned_cancel"
     * and "delete", and for "recall" only on messages this side sent. "recall" on a received
     * message and every other tag return true without asking the parent.
     */
    @Override
    public boolean contextMenuItemFilter(UiMessage message, String tag) {
        if (tag.equals("banned") || tag.equals("banned_cancel")) {
            return super.contextMenuItemFilter(message, tag);
        } else if (tag.equals("recall")) {
            if (message.message.direction == MessageDirection.Send) {
                return super.contextMenuItemFilter(message, tag);

            } else {
                return true;
            }
        } else if (tag.equals("delete")) {
            return super.contextMenuItemFilter(message, tag);
        }
        return true;
    }

    @Override
    public void onBind(UiMessage message) {
        // The cast relies on the registration above, so only CardMessageContent reaches this
        // holder; null content returns before any view is touched and leaves whatever the previous
        // bind showed.
        CardMessageContent moduleImContent = (CardMessageContent) message.message.content;
        if (moduleImContent == null) {
            return;
        }
        // header
        if (moduleImContent.headerTitle == null && TextUtils.isEmpty(moduleImContent.headerIcon)) {
            sectionHeader.setVisibility(View.GONE);
        } else {
            // Reaching here means a title list or an icon exists; a non-null but empty title list
            // still keeps the header, and setRickTxt then hides only the title text.
            sectionHeader.setVisibility(View.VISIBLE);

            setRickTxt(sectionHeaderTitle, moduleImContent.headerTitle);
            if (TextUtils.isEmpty(moduleImContent.headerIcon)) {
                sectionHeaderIcon.setVisibility(View.GONE);
            } else {
                sectionHeaderIcon.setVisibility(View.VISIBLE);
                ImageBindingUtils.loadImage(sectionHeaderIcon, moduleImContent.headerIcon);
            }

            // Labels are removed before they are re-added because a recycled row still holds the
            // children of its previous message; with null or empty headerLabels the container ends
            // up empty.
            llCardLabelContainer.removeAllViews();
            if (moduleImContent.headerLabels != null && moduleImContent.headerLabels.size() > 0) {
                for (String text : moduleImContent.headerLabels) {
                    // Inflating with a null parent drops the label root's own layout params, so
                    // the container applies its defaults when the view is added.
                    View child = LayoutInflater.from(context).inflate(R.layout.layout_card_label, null);
                    ((TextView)child.findViewById(R.id.tv_type)).setText(text);
                    llCardLabelContainer.addView(child);
                }
            }
        }
        // title
        setRickTxt(cardTitle, moduleImContent.cardTitle);
        // A limit of 0 or less means unlimited. The MAX_VALUE reset is needed so a recycled view
        // does not keep the previous card's line cap.
        if (moduleImContent.titleLimit > 0) {
            cardTitle.setMaxLines(moduleImContent.titleLimit);
        } else {
            cardTitle.setMaxLines(Integer.MAX_VALUE);
        }
        // The same rule applies to the content text, set on both block variants so whichever one
        // is shown gets it.
        if (moduleImContent.contentLimit > 0) {
            llSectionContentTypeOneTitle.setMaxLines(moduleImContent.contentLimit);
            llSectionContentTypeTWoTitle.setMaxLines(moduleImContent.contentLimit);
        } else {
            llSectionContentTypeOneTitle.setMaxLines(Integer.MAX_VALUE);
            llSectionContentTypeTWoTitle.setMaxLines(Integer.MAX_VALUE);
        }
        //上下两个
        if (TextUtils.equals(moduleImContent.placeType, CardContentPlaceType.Media_BOTTOM.type)) {
            // MEDIA_BOTTOM: vertical block with the image below the text; the top image view is
            // hidden so only one image slot is active.
            llSectionContentTypeOne.setVisibility(View.VISIBLE);
            llSectionContentTypeTwo.setVisibility(View.GONE);
            llSectionContentTypeOneImg.setVisibility(View.VISIBLE);
            llSectionContentTypeOneImgTop.setVisibility(View.GONE);

            setRickTxt(llSectionContentTypeOneTitle, moduleImContent.cardContent);

            if (moduleImContent.contentImage == null) {
                llSectionContentTypeOneImg.setVisibility(View.GONE);
            } else {
                llSectionContentTypeOneImg.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParams = llSectionContentTypeOneImg.getLayoutParams();
                int height;
                //大于0说明有宽高
                if (moduleImContent.contentImage.height > 0 && moduleImContent.contentImage.width > 0) {
                    // With both dimensions known, a height above the layout width minus 24dp is
                    // scaled to the layout width while keeping the aspect ratio; otherwise the raw
                    // height is used as pixels. Example with a layout width of 600 px and 24dp =
                    // 72 px: a 400x800 image exceeds 528, so height = 600*800/400 = 1200, while a
                    // 400x300 image keeps 300. Multiplying before dividing keeps integer
                    // precision.
                    if (moduleImContent.contentImage.height > (layoutParams.width - com.like.Utils.dipToPixels(context, 24))) {
                        height = (layoutParams.width * moduleImContent.contentImage.height / moduleImContent.contentImage.width);
                        layoutParams.height = height;
                    } else {
                        layoutParams.height = moduleImContent.contentImage.height;
                    }
                } else {
                    // Missing or non-positive dimensions fall back to a fixed height of 145dp.
                    layoutParams.height = (int) com.like.Utils.dipToPixels(context, 145);
                }
                llSectionContentTypeOneImg.setLayoutParams(layoutParams);

                // The image goes through loadImage, which cancels this holder's earlier request
                // before starting the new one.
                loadImage(llSectionContentTypeOneImg, moduleImContent.contentImage.url);
            }
        //左右两个
        } else if (TextUtils.equals(moduleImContent.placeType, CardContentPlaceType.Media_LEFT.type)) {
            // MEDIA_LEFT: horizontal block with only the left image container; the right container
            // is hidden.
            llSectionContentTypeOne.setVisibility(View.GONE);
            llSectionContentTypeTwo.setVisibility(View.VISIBLE);
            sectionContentTwoContainer.setVisibility(View.GONE);
            sectionContentOneContainer.setVisibility(View.VISIBLE);

            setRickTxt(llSectionContentTypeTWoTitle, moduleImContent.cardContent);

            if (moduleImContent.contentImage == null) {
                sectionContentOneContainer.setVisibility(View.GONE);
            } else {
                llSectionContentTypeTwoImgLeft.setVisibility(View.VISIBLE);
                // This image is loaded into Glide's view target with a default placeholder rather
                // than through loadImage, so pendingImageTarget is not involved here.
                Glide.with(context)
                        .load(moduleImContent.contentImage.url)
                        .placeholder(R.mipmap.ic_link_default)
                        .into(llSectionContentTypeTwoImgLeft);
                // Only the exact fileType "VIDEO" shows the cover and play views; any other value,
                // including null, hides them.
                if (TextUtils.equals(moduleImContent.contentImage.fileType, "VIDEO")) {
                    sectionContentOneViewCover.setVisibility(View.VISIBLE);
                    sectionContentOneIvPlay.setVisibility(View.VISIBLE);
                } else {
                    sectionContentOneViewCover.setVisibility(View.GONE);
                    sectionContentOneIvPlay.setVisibility(View.GONE);
                }
                ViewGroup.LayoutParams layoutParams = sectionContentOneContainer.getLayoutParams();
                //大于0说明有宽高
                if (moduleImContent.contentImage.height > 0 && moduleImContent.contentImage.width > 0) {
                    // Here the width and height are treated as dp and converted, unlike the
                    // vertical block, which uses the height as pixels. Without both dimensions the
                    // container becomes a 40dp square.
                    layoutParams.height = (int) com.like.Utils.dipToPixels(context, moduleImContent.contentImage.height);
                    layoutParams.width = (int) com.like.Utils.dipToPixels(context, moduleImContent.contentImage.width);
                } else {
                    layoutParams.height = (int) com.like.Utils.dipToPixels(context, 40);
                    layoutParams.width = (int) com.like.Utils.dipToPixels(context, 40);
                }
            }
        //上下中的图片在上
        } else if (TextUtils.equals(moduleImContent.placeType, CardContentPlaceType.Media_TOP.type)) {
            // MEDIA_TOP: same sizing and loading as MEDIA_BOTTOM, but the image sits above the
            // text in llSectionContentTypeOneImgTop.
            llSectionContentTypeOne.setVisibility(View.VISIBLE);
            llSectionContentTypeTwo.setVisibility(View.GONE);
            llSectionContentTypeOneImg.setVisibility(View.GONE);
            llSectionContentTypeOneImgTop.setVisibility(View.VISIBLE);

            setRickTxt(llSectionContentTypeOneTitle, moduleImContent.cardContent);

            if (moduleImContent.contentImage == null) {
                llSectionContentTypeOneImgTop.setVisibility(View.GONE);
            } else {
                llSectionContentTypeOneImgTop.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParams = llSectionContentTypeOneImgTop.getLayoutParams();
                int height;
                //大于0说明有宽高
                if (moduleImContent.contentImage.height > 0 && moduleImContent.contentImage.width > 0) {
                    if (moduleImContent.contentImage.height > (layoutParams.width - com.like.Utils.dipToPixels(context, 24))) {
                        height = (layoutParams.width * moduleImContent.contentImage.height / moduleImContent.contentImage.width);
                        layoutParams.height = height;
                    } else {
                        layoutParams.height = moduleImContent.contentImage.height;
                    }
                } else {
                    layoutParams.height = (int) com.like.Utils.dipToPixels(context, 145);
                }
                llSectionContentTypeOneImgTop.setLayoutParams(layoutParams);

                loadImage(llSectionContentTypeOneImgTop, moduleImContent.contentImage.url);
            }
        //左右中的图片在右
        } else {
            // Every other placeType, including MEDIA_RIGHT, null and unknown values, gets the
            // horizontal block with the image on the right.
            llSectionContentTypeOne.setVisibility(View.GONE);
            llSectionContentTypeTwo.setVisibility(View.VISIBLE);
            sectionContentTwoContainer.setVisibility(View.VISIBLE);
            sectionContentOneContainer.setVisibility(View.GONE);

            setRickTxt(llSectionContentTypeTWoTitle, moduleImContent.cardContent);

            if (moduleImContent.contentImage == null) {
                sectionContentTwoContainer.setVisibility(View.GONE);
            } else {
                llSectionContentTypeTwoImg.setVisibility(View.VISIBLE);
                Glide.with(context)
                        .load(moduleImContent.contentImage.url)
                        .placeholder(R.mipmap.ic_link_default)
                        .into(llSectionContentTypeTwoImg);
                if (TextUtils.equals(moduleImContent.contentImage.fileType, "VIDEO")) {
                    sectionContentTwoViewCover.setVisibility(View.VISIBLE);
                    sectionContentTwoIvPlay.setVisibility(View.VISIBLE);
                } else {
                    sectionContentTwoViewCover.setVisibility(View.GONE);
                    sectionContentTwoIvPlay.setVisibility(View.GONE);
                }
                // Same dp-based sizing and 40dp square fallback as the left-image case.
                ViewGroup.LayoutParams layoutParams = sectionContentTwoContainer.getLayoutParams();
                //大于0说明有宽高
                if (moduleImContent.contentImage.height > 0 && moduleImContent.contentImage.width > 0) {
                    layoutParams.height = (int) com.like.Utils.dipToPixels(context, moduleImContent.contentImage.height);
                    layoutParams.width = (int) com.like.Utils.dipToPixels(context, moduleImContent.contentImage.width);
                } else {
                    layoutParams.height = (int) com.like.Utils.dipToPixels(context, 40);
                    layoutParams.width = (int) com.like.Utils.dipToPixels(context, 40);
                }
            }
        }
        // btn
        if (moduleImContent.leftBtn == null) {
            // Without a left button, the whole row and its divider are hidden even when a right
            // button is present.
            sectionBtnDivider.setVisibility(View.GONE);
            llSectionBtnContainer.setVisibility(View.GONE);
        } else {
            sectionBtnDivider.setVisibility(View.VISIBLE);
            llSectionBtnContainer.setVisibility(View.VISIBLE);

            leftActionBtn.setText(moduleImContent.leftBtn.text);
            if (!TextUtils.isEmpty(moduleImContent.leftBtn.textColor)) {
                // Color.parseColor throws IllegalArgumentException on a string it cannot parse; an
                // empty color leaves the text colour as it was.
                leftActionBtn.setTextColor(Color.parseColor(moduleImContent.leftBtn.textColor));
            }

            // A new listener is set on every bind, so it captures this bind's content; an empty
            // scheme makes the tap do nothing.
            leftActionBtn.setOnClickListener(v -> {
                if (!TextUtils.isEmpty(moduleImContent.leftBtn.scheme)) {
                    if (AppSdk.isMalt4C()) {
                        // Replaces the shared scheme prefix with one of two app-specific prefixes
                        // chosen by AppSdk.isMalt4C(); a scheme without that prefix passes through
                        // unchanged.
                        RouteUtils.openUrl(context, moduleImContent.leftBtn.scheme.replace("ixderia://ixderia", "maltbabyc://ixderia_c"));
                    } else {
                        RouteUtils.openUrl(context, moduleImContent.leftBtn.scheme.replace("ixderia://ixderia", "maltbabyb://ixderia_b"));
                    }
                }

            });

            if (moduleImContent.rightBtn == null) {
                rightActionBtn.setVisibility(View.GONE);
                actionBtnDivider.setVisibility(View.GONE);
            } else {
                rightActionBtn.setVisibility(View.VISIBLE);
                actionBtnDivider.setVisibility(View.VISIBLE);

                rightActionBtn.setText(moduleImContent.rightBtn.text);
                if (!TextUtils.isEmpty(moduleImContent.rightBtn.textColor)) {
                    rightActionBtn.setTextColor(Color.parseColor(moduleImContent.rightBtn.textColor));
                }
                // Same routing rule as the left button.
                rightActionBtn.setOnClickListener(v -> {
                    if (!TextUtils.isEmpty(moduleImContent.rightBtn.scheme)) {
                        if (AppSdk.isMalt4C()) {
                            RouteUtils.openUrl(context, moduleImContent.rightBtn.scheme.replace("ixderia://ixderia", "maltbabyc://ixderia_c"));
                        } else {
                            RouteUtils.openUrl(context, moduleImContent.rightBtn.scheme.replace("ixderia://ixderia", "maltbabyb://ixderia_b"));
                        }
                    }
                });
            }
        }
        // footer
        if (moduleImContent.footerTitle == null && TextUtils.isEmpty(moduleImContent.footerIcon)) {
            // The footer is hidden only when there is no footer title list and no footer icon, the
            // same rule as the header.
            llSectionFooter.setVisibility(View.GONE);
            footerDivider.setVisibility(View.GONE);
        } else {
            llSectionFooter.setVisibility(View.VISIBLE);
            footerDivider.setVisibility(View.VISIBLE);

            if (TextUtils.isEmpty(moduleImContent.footerIcon)) {
                sectionFooterIcon.setVisibility(View.GONE);
            } else {
                sectionFooterIcon.setVisibility(View.VISIBLE);
                ImageBindingUtils.loadImage(sectionFooterIcon, moduleImContent.footerIcon);
            }

            setRickTxt(sectionFooterText, moduleImContent.footerTitle);
        }
    }

    /**
     * Joins every segment's text into one string, then walks the segments again with a running
     * offset to colour each segment's range and make it clickable. Example: segments "Hi " (color
     * set) and "there" give a colour span over 0..3 and click spans over 0..3 and 3..8. A null or
     * empty list hides the view.
     */
    public void setRickTxt(TextView textView, List<MsgRickTextMsgModel> cards) {
        if (cards == null || cards.size() == 0) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            int fontSize = 0;
            for (int i = 0; i < cards.size(); i++) {
                builder.append(cards.get(i).text);
                // The loop overwrites fontSize on each pass, so only the last segment's size is
                // applied, and it applies to the whole view.
                fontSize = cards.get(i).fontSize;
            }

            SpannableString spannableString = new SpannableString(builder.toString());
            int lastPosition = 0;
            for (int i = 0; i < cards.size(); i++) {
                MsgRickTextMsgModel model = cards.get(i);

                if (!TextUtils.isEmpty(model.color)) {
                    // The colour span covers exactly this segment; segments without a color keep
                    // the view's text colour.
                    spannableString.setSpan(
                            new ForegroundColorSpan(Color.parseColor(model.color)),
                            lastPosition,
                            lastPosition + model.text.length(),
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                }

                // Every segment gets a click span, even one without a scheme, and a tap passes
                // that segment's scheme to RouteUtils.openUrl.
                spannableString.setSpan(new NoUnderlineClickableSpan() {
                            @Override
                            public void onClick(View view) {
                                RouteUtils.openUrl(context, model.scheme);
                            }
                        },
                        lastPosition,
                        lastPosition + model.text.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                // The offset must advance by the same length used for the spans so that each
                // segment's ranges line up with the joined string.
                lastPosition += model.text.length();
            }

            //size
            if (fontSize > 0) {
                // The one-argument setTextSize uses sp units; a size of 0 or less leaves the
                // current size.
                textView.setTextSize(fontSize);
            }
            textView.setText(spannableString);
        }
    }

    /**
     * ClickableSpan drawn without the default underline; the empty onClick is overridden by each
     * instance created in setRickTxt.
     */
    public class NoUnderlineClickableSpan extends ClickableSpan {
        @Override
        public void onClick(View view) {
        }
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }
    }

    /**
     * Runs on taps on the row's root layout, wired by the binding class. It reads the content from
     * the message field and does nothing when the card has no scheme.
     */
    @OnClick(R.id.root_layout)
    public void goDetail() {
        CardMessageContent moduleImContent = (CardMessageContent) message.message.content;
        if (TextUtils.isEmpty(moduleImContent.scheme)) {
            return;
        }
        // Any scheme starting with "http" is URI-decoded and opened in the in-app web screen.
        // Other schemes get the same prefix rewrite as the buttons, chosen here by
        // LibAppUtil.isClientApp().
        if (moduleImContent.scheme.startsWith("https") || moduleImContent.scheme.startsWith("http")) {
            String uri = Uri.decode(moduleImContent.scheme);
            MaltWebToolbarAct.openWebUrl(context, uri);
        } else {
            if (!TextUtils.isEmpty(moduleImContent.scheme)) {
                if (LibAppUtil.isClientApp()) {
                    RouteUtils.openUrl(context, moduleImContent.scheme.replace("ixderia://ixderia", "maltbabyc://ixderia_c"));
                } else {
                    RouteUtils.openUrl(context, moduleImContent.scheme.replace("ixderia://ixderia", "maltbabyb://ixderia_b"));
                }
            }
        }
    }

    /**
     * Clears the view and cancels the previous pending request first, so a recycled holder does
     * not show a bitmap from an older bind that finishes late. An empty URL leaves the view blank.
     */
    private void loadImage(final BubbleImageView imageView, String url) {
        imageView.setImageDrawable(null);
        Glide.with(context).clear(pendingImageTarget);
        pendingImageTarget = null;
        if (!TextUtils.isEmpty(url)) {
            pendingImageTarget = Glide.with(context)
                    .asBitmap()
                    .load(url)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap glideBitmap, @Nullable Transition<? super Bitmap> transition) {
                            // The bitmap is set directly on the view captured for this request.
                            imageView.setImageBitmap(glideBitmap);
                        }
                    });
        }
    }

    /**
     * onBind compares these values' type strings with placeType; it never compares MEDIA_RIGHT,
     * which is reached through the final else branch.
     */
    public enum CardContentPlaceType {
        Media_TOP("MEDIA_TOP"),
        Media_BOTTOM("MEDIA_BOTTOM"),
        //还有右边图片左边文字
        Media_RIGHT("MEDIA_RIGHT"),
        //左边图片右边文字
        Media_LEFT("MEDIA_LEFT");

        /**
         * The string that TextUtils.equals matches against placeType, case-sensitively.
         */
        private String type;

        CardContentPlaceType(String type) {
            this.type = type;
        }

    }
}
