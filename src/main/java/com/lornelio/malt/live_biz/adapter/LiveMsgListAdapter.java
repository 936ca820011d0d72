/*
 * Renders chat and action messages as one styled line of text per row. bindView builds a
 * SpannableString with MoonUtils emoticon replacement and then colors ranges of it. User-action
 * messages get one colored, clickable range per rich-text segment, while ordinary messages get an
 * orange sender prefix followed by the body. A tap on a segment opens that segment's scheme
 * through RouteUtils via the LinkSpan subclass.
 */
package com.lornelio.malt.live_biz.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseViewHolder;
import com.lornelio.malt.api.constants.LiveUserRoleEnum;
import com.lornelio.malt.api.model.im.msgmodel.MsgModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgRickTextMsgModel;
import com.lornelio.malt.api.model.im.utils.ImMessageTypeConstants;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.live_biz.R;
import com.solnorio.android.ui.adapter.BaseSimpleAdapter;
import com.lqr.emoji.MoonUtils;

import java.util.List;

public class LiveMsgListAdapter extends BaseSimpleAdapter<MsgModel, BaseViewHolder> {
    private OnItemClickListener onItemClick;
    Context mContext;

    public LiveMsgListAdapter(Context context, int layoutResId, @Nullable List<MsgModel> data) {
        super(context, layoutResId, data);
        mContext = context;
    }

    public void setOnItemClick(OnItemClickListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    protected void bindView(BaseViewHolder holder, MsgModel item) {
        // The prefix stays empty when there is no operator, and its length then drives the span
        // offsets below.
        String name = "";
        if (item.operator!=null) {
            name = item.operator.getDisplayName() + " :   ";
        }
        // Both branches touch tv_tag, so a recycled row never keeps the teacher label from a
        // previous message.
        if (item.operator != null && TextUtils.equals(item.operator.operateRole, LiveUserRoleEnum.TEACHER.name)) {
            holder.setGone(R.id.tv_tag, true);
            holder.setText(R.id.tv_tag, "讲师");
        }else{
            holder.setGone(R.id.tv_tag, false);
        }

        String contentText = item.content.text;
        SpannableString spannableString;
        if (TextUtils.equals(item.type, ImMessageTypeConstants.USER_ACTION_CODE)) {
            spannableString = MoonUtils.replaceEmoticons(mContext, contentText, (float) 0.42, 0);
            if (item.content != null && item.content.richText != null) {
                // Segments are taken to lie back to back from the start of contentText, with
                // position as the running offset. For example, segments "Tom" and " joined" cover
                // [0,3) and [3,10). If their lengths add up past the text, setSpan throws
                // IndexOutOfBoundsException.
                int position = 0;
                for (int i = 0; i < item.content.richText.size(); i++) {
                    MsgRickTextMsgModel msgRickTextMsgModel = item.content.richText.get(i);
                    // Color.parseColor throws IllegalArgumentException on an unparseable color
                    // string.
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(msgRickTextMsgModel.color)), position, position + msgRickTextMsgModel.text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // Each segment gets its own LinkSpan that captures that segment, so a tap
                    // routes to that segment's scheme.
                    spannableString.setSpan(new LinkSpan() {
                        @Override
                        public void onClick(View widget) {
                            RouteUtils.openUrl(mContext, msgRickTextMsgModel.scheme);
                        }
                    }, position, position + msgRickTextMsgModel.text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    position += msgRickTextMsgModel.text.length();
                }
            }

        } else {
            spannableString = MoonUtils.replaceEmoticons(mContext, name + contentText, (float) 0.42, 0);
            // For example, name "Amy :   " (8 chars) with body "hi" gives orange [0,8) and white
            // [8,10). With no operator the prefix span is empty and the body is colored orange
            // instead.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9600")), 0, name.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            if (contentText != null) {
                if (TextUtils.isEmpty(name)) {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF9600")), name.length(), name.length() + contentText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                } else {
                    spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#ffffff")), name.length(), name.length() + contentText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                }
            }
        }

        holder.setText(R.id.tv_comment, spannableString);
    }

    /**
     * Clickable span drawn without an underline.
     */
    public class LinkSpan extends ClickableSpan {


        /**
         * Skipping super also skips ClickableSpan's default link color, so the ForegroundColorSpan
         * set in bindView decides the color.
         */
        @Override
        public void updateDrawState(@NonNull TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(@NonNull View widget) {

        }
    }


    public interface OnItemClickListener {

    }


}
