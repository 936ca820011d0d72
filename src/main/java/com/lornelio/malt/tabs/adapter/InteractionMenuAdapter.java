/*
 * Binds one entry of the interaction menu: circles, icon and cover are sized from a fifth of the
 * screen width left after six 14dp gaps, and the first entry alone gets a 14dp left margin. The
 * interactionBizType string picks the placeholder icon and, for DUO_TING and ZHI_BO, a centred
 * border and a hidden cover. highLight and needAnimate choose between the static ring and the
 * animated avatar. The badge text in tv_label is built from label and count, and its content
 * decides its padding and corner. setTextColorWhite only sets a flag read during bindView, so it
 * affects entries bound afterwards.
 */
package com.lornelio.malt.tabs.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.R;
import com.lornelio.malt.api.model.InteractionStatisticsMo;
import com.lornelio.malt.ui.im.common2.DisplayUtils;
import com.lornelio.malt.widgets.AnimateAvatarView;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.solnorio.android.utils.ScreenUtils2;

import java.util.List;

public class InteractionMenuAdapter extends BaseSimpleAdapter<InteractionStatisticsMo, BaseViewHolder> {

    /**
     * False by default, which gives the gray label color.
     */
    private boolean isWhite;

    public InteractionMenuAdapter(Context context, int layoutResId, @Nullable List<InteractionStatisticsMo> data) {
        super(context, layoutResId, data);
    }

    public void setTextColorWhite(boolean isWhite) {
        this.isWhite = isWhite;
    }

    @Override
    protected void bindView(BaseViewHolder helper, InteractionStatisticsMo item) {
        //大小1:1
        int allWidth = ScreenUtils2.getScreenWidth(mContext) - DisplayUtils.dpToPx(14) * 6;
        // For example, a 1080px screen at density 3 gives 1080 − 6 × 42 = 828, so each square cell
        // is 828 / 5 = 165px.
        LinearLayout.LayoutParams llParams = (LinearLayout.LayoutParams) helper.getView(R.id.animate_avatar).getLayoutParams();
        llParams.height = allWidth / 5;
        llParams.width = allWidth / 5;
        llParams = (LinearLayout.LayoutParams) helper.getView(R.id.outer_root).getLayoutParams();
        llParams.height = allWidth / 5;
        llParams.width = allWidth / 5;
        FrameLayout.LayoutParams flParams = (FrameLayout.LayoutParams) helper.getView(R.id.fl_outer).getLayoutParams();
        // The outer frame is 10dp smaller than the cell: 165 − 30 = 135px in the example.
        flParams.height = allWidth / 5 - DisplayUtils.dpToPx(10);
        flParams.width = allWidth / 5 - DisplayUtils.dpToPx(10);
        flParams = (FrameLayout.LayoutParams) helper.getView(R.id.border).getLayoutParams();
        // Both branches give the border the same size, 3dp inside the outer frame (126px in the
        // example); only highlighted, DUO_TING and ZHI_BO entries are centred.
        if (item.highLight || item.typeResp.interactionBizType.equals("DUO_TING")
                || item.typeResp.interactionBizType.equals("ZHI_BO")) {
            flParams.height = allWidth / 5 - DisplayUtils.dpToPx(3) - DisplayUtils.dpToPx(10);
            flParams.width = allWidth / 5 - DisplayUtils.dpToPx(3) - DisplayUtils.dpToPx(10);
            flParams.gravity = Gravity.CENTER;
        } else {
            flParams.height = allWidth / 5 - DisplayUtils.dpToPx(3) - DisplayUtils.dpToPx(10);
            flParams.width = allWidth / 5 - DisplayUtils.dpToPx(3) - DisplayUtils.dpToPx(10);
            flParams.gravity = Gravity.NO_GRAVITY;
        }
        flParams = (FrameLayout.LayoutParams) helper.getView(R.id.interaction_icon).getLayoutParams();
        // Icon and cover sit 5dp inside the outer frame, 120px in the example.
        flParams.height = allWidth / 5 - DisplayUtils.dpToPx(5) - DisplayUtils.dpToPx(10);
        flParams.width = allWidth / 5 - DisplayUtils.dpToPx(5) - DisplayUtils.dpToPx(10);
        flParams = (FrameLayout.LayoutParams) helper.getView(R.id.cover).getLayoutParams();
        flParams.height = allWidth / 5 - DisplayUtils.dpToPx(5) - DisplayUtils.dpToPx(10);
        flParams.width = allWidth / 5 - DisplayUtils.dpToPx(5) - DisplayUtils.dpToPx(10);
        flParams.gravity = Gravity.CENTER;
        RecyclerView.LayoutParams rvParams = (RecyclerView.LayoutParams) helper.getView(R.id.root).getLayoutParams();
        // Later positions are set to zero explicitly so a recycled holder never keeps the first
        // entry's margin.
        if (helper.getAdapterPosition() == 0) {
            rvParams.leftMargin = DisplayUtils.dpToPx(14);
        } else {
            rvParams.leftMargin = DisplayUtils.dpToPx(0);
        }

        // Types not listed below, such as ZHI_BO and GROUP_CHAT, keep the default avatar as
        // placeholder.
        int iconRes = R.drawable.dooluu_default_avatar;
        if (item.typeResp.interactionBizType.equals("TASK_MESSAGE")) {
            //任务信息
            iconRes = R.mipmap.ic_task;
        } else if (item.typeResp.interactionBizType.equals("INTERACTIVE_MESSAGE")) {
            //动态
            iconRes = R.mipmap.ic_my;
        } else if (item.typeResp.interactionBizType.equals("NOTICE_MESSAGE")) {
            //系统通知
            iconRes = R.mipmap.icon_announcements;
        } else if (item.typeResp.interactionBizType.equals("SYS_MESSAGE")) {
            //系统动态信息
            iconRes = R.mipmap.ic_message;
        } else if (item.typeResp.interactionBizType.equals("DUO_TING")) {
            //多听
            iconRes = R.mipmap.ic_duoting_default_icon;
        }
        // The same icon goes into both the static view and the animated avatar, so whichever is
        // visible shows it.
        Glide.with(mContext).load(item.icon).placeholder(iconRes).into((ImageView) helper.getView(R.id.interaction_icon));
        Glide.with(mContext).load(item.icon).placeholder(iconRes)
                .into(((AnimateAvatarView) helper.getView(R.id.animate_avatar)).getAvatarView());
        helper.setText(R.id.interaction_label, item.title);
        if (isWhite) {
            helper.setTextColor(R.id.interaction_label, mContext.getResources().getColor(R.color.white));
        } else {
            helper.setTextColor(R.id.interaction_label, mContext.getResources().getColor(R.color.color_999999));
        }
        // outer_root and animate_avatar are always set to opposite states; only a highlighted
        // non-DUO_TING entry with needAnimate swaps them from the state used in the other cases.
        if (item.typeResp.interactionBizType.equals("DUO_TING")) {
            helper.setBackgroundRes(R.id.fl_outer, R.drawable.bg_circle_oval_gray_stroke);
            helper.setGone(R.id.outer_root, true);
            helper.setGone(R.id.animate_avatar, false);
        } else {
            if (item.highLight) {
                helper.setGone(R.id.outer_root, !item.needAnimate);
                helper.setGone(R.id.animate_avatar, item.needAnimate);
                helper.setBackgroundRes(R.id.fl_outer, R.drawable.bg_gradient_fc5855_ffbd29);
            } else {
                helper.setBackgroundRes(R.id.fl_outer, R.drawable.bg_gradient_cccccc_eeeeee);
                helper.setGone(R.id.outer_root, true);
                helper.setGone(R.id.animate_avatar, false);
            }
        }
        // The cover is hidden for DUO_TING and ZHI_BO so their icon shows through.
        if (item.typeResp.interactionBizType.equals("DUO_TING") ||
                item.typeResp.interactionBizType.equals("ZHI_BO")) {
            helper.setVisible(R.id.cover, false);
        } else {
            helper.setVisible(R.id.cover, true);
        }
        helper.setVisible(R.id.iv_duoting_label, item.typeResp.interactionBizType.equals("DUO_TING"));
        StringBuilder labelStr = new StringBuilder();
        if (!TextUtils.isEmpty(item.label)) {
            //显示label
            labelStr.append(item.label);
        }
        // Counts 1–99 are appended after the label, so count 5 gives "5", or the label followed by
        // 5; at 100 or more a label gets "99+", while no label clears the text and shows the more
        // icon instead.
        if (item.count > 0 && item.count < 100) {
            labelStr.append(item.count);
            helper.setVisible(R.id.iv_more_label, false);
            helper.setVisible(R.id.ic_chat_not_disturb, false);
        } else if (item.count >= 100) {
            if (!TextUtils.isEmpty(item.label)) {
                labelStr.append("99+");
                helper.setVisible(R.id.iv_more_label, false);
            } else {
                labelStr = new StringBuilder();
                helper.setVisible(R.id.iv_more_label, true);
            }
            helper.setVisible(R.id.ic_chat_not_disturb, false);
        } else {
            helper.setVisible(R.id.iv_more_label, false);
            // With no count, a highlighted group chat shows the do-not-disturb icon in place of
            // any label text.
            if (item.highLight && item.typeResp.interactionBizType.equals("GROUP_CHAT")) {
                labelStr = new StringBuilder();
                helper.setVisible(R.id.ic_chat_not_disturb, true);
                helper.setVisible(R.id.tv_label, false);
            } else {
                helper.setVisible(R.id.ic_chat_not_disturb, false);
                helper.setVisible(R.id.tv_label, true);
            }
        }

        // tv_label's final visibility is always decided next from whether the built text is empty.
        helper.setText(R.id.tv_label, labelStr.toString());
        TextView labelView = null;
        if (TextUtils.isEmpty(labelStr.toString())) {
            helper.setVisible(R.id.tv_label, false);
        } else {
            helper.setVisible(R.id.tv_label, true);
            labelView = helper.getView(R.id.tv_label);
            flParams = (FrameLayout.LayoutParams) helper.getView(R.id.tv_label).getLayoutParams();
            // Text with a label or longer than two characters gets 6dp side padding and sits
            // bottom-centre; a bare count like "5" or "99" sits at the bottom-right corner with no
            // padding.
            if (labelStr.toString().length() > 2 || !TextUtils.isEmpty(item.label)) {
                labelView.setPadding(DisplayUtils.dpToPx(6), 0, DisplayUtils.dpToPx(6), 0);
                flParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;

            } else {
                labelView.setPadding(0, 0, 0, 0);
                flParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
            }
        }

    }
}
