/*
 * Renders one content item of a template message as styled text or as a sized image inside a
 * layout inflated from custom_template. bindContent picks the branch from the model, applies bold,
 * color and size spans, fills ${key} placeholders from the map, and installs click and long-click
 * handlers on both child views. A click opens the item's href through RouteUtils or passes its
 * relateAnswer as a TextMessageContent to the registered RelateAnswerListener; a long click only
 * notifies that listener.
 */
package com.ixderia.module_im.widgets;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.lornelio.malt.api.model.im.msgmodel.RealMsgTemplateMo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.solnorio.android.utils.GlideUtils;
import com.solnorio.android.utils.ScreenUtils2;
import com.ixderia.module_im.R;
import com.ixderia.module_im.client.message.MessageContent;
import com.ixderia.module_im.client.message.TextMessageContent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomTemplateLinearLayout extends LinearLayout {
    /**
     * May be null; every callback site checks it first, so listener actions do nothing until
     * setRelateAnswerClick is called.
     */
    private RelateAnswerListener relateAnswerListener;
    ImageView ivContent;
    TextView tvContent;

    public void setRelateAnswerClick(RelateAnswerListener relateAnswerListener) {
        this.relateAnswerListener = relateAnswerListener;
    }

    public CustomTemplateLinearLayout(Context context) {
        this(context, null);
    }

    public CustomTemplateLinearLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Both constructors inflate custom_template with this view as parent and must then run
        // bindViews, since ivContent and tvContent come from that inflated tree.
        LayoutInflater.from(context).inflate(R.layout.custom_template, this);
        bindViews();
    }

    private void bindViews() {
        ivContent = findViewById(R.id.iv);
        tvContent = findViewById(R.id.tv);
    }

    public CustomTemplateLinearLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.custom_template, this);
        bindViews();
    }

    public void bindContent(RealMsgTemplateMo.ContentModel contentModel,
                            HashMap<String, String> hashMap) {
        // Text is checked before image; an item that is neither hides both views.
        if (contentModel.isText()) {
            tvContent.setVisibility(VISIBLE);
            ivContent.setVisibility(GONE);
            if (contentModel.hasLink()) {
                tvContent.setTextColor(Color.parseColor("#FF4E6597"));
            } else {
                tvContent.setTextColor(Color.parseColor("#FF333333"));
            }
            // Missing style lists become empty ones, so the loops below simply skip them.
            List<RealMsgTemplateMo.BoldModel> bold = contentModel.bold != null ? contentModel.bold : new ArrayList<>();
            List<RealMsgTemplateMo.ColorModel> color = contentModel.color != null ? contentModel.color : new ArrayList<>();
            List<RealMsgTemplateMo.SizeModel> size = contentModel.size != null ? contentModel.size : new ArrayList<>();

            /**
             * 带有颜色和格式
             */
            final SpannableStringBuilder style = new SpannableStringBuilder(contentModel.content != null ? contentModel.content : "");

            for (RealMsgTemplateMo.BoldModel boldModel : bold) {
                // INCLUSIVE_INCLUSIVE lets text inserted at either edge of a bold range, such as a
                // placeholder value, also turn bold; color and size spans are exclusive and do not
                // grow. Offsets refer to the text before placeholders are replaced.
                style.setSpan(new StyleSpan(Typeface.BOLD), boldModel.start, boldModel.end, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            }
            for (RealMsgTemplateMo.ColorModel colorModel : color) {
                // Color.parseColor throws IllegalArgumentException for a value it cannot parse,
                // which ends bindContent before setText.
                style.setSpan(new ForegroundColorSpan(Color.parseColor(colorModel.value)), colorModel.start, colorModel.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            for (RealMsgTemplateMo.SizeModel sizeModel : size) {
                style.setSpan(new AbsoluteSizeSpan(sizeModel.value, true), sizeModel.start, sizeModel.end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            // 将 ${key} 占位符替换为参数值
            if (contentModel.containParam) {
                // Example: content "Hi ${name}!" with name=Ann searches for "${name}" (length 7),
                // finds it at index 3 and replaces 3..10, giving "Hi Ann!";
                // SpannableStringBuilder.replace shifts spans that lie after the replaced range.
                String key = "";
                int paramLen = 0;
                String newAnswerText = style.toString();

                for (Map.Entry<String, String> item : hashMap.entrySet()) {
                    key = item.getKey();
                    String value = hashMap.get(key);
                    key = "${" + key + "}";
                    paramLen = key.length();
                    int index = newAnswerText.indexOf(key);

                    // Each pass replaces the first remaining occurrence and searches again from
                    // the start, so every occurrence of the key is replaced.
                    while (index != -1) {
                        style.replace(index, index + paramLen, value);
                        newAnswerText = style.toString();
                        index = style.toString().indexOf(key);
                    }
                }
            }

            tvContent.setText(style);
        } else if (contentModel.isImage()) {
            tvContent.setVisibility(GONE);
            ivContent.setVisibility(VISIBLE);

            // Images take a fixed width of 275dp minus 24dp, and the height keeps the aspect ratio
            // with integer division: at density 2 the width is 550 - 48 = 502px, so a 400x300
            // image gets 502 * 300 / 400 = 376px.
            int wContent = ScreenUtils2.dp2px(getContext(), 275) - ScreenUtils2.dp2px(getContext(), 24);
            LayoutParams linearParams = (LayoutParams) ivContent.getLayoutParams();
            if (contentModel.height != 0 && contentModel.width != 0) {
                linearParams.width = wContent;
                linearParams.height = wContent * contentModel.height / contentModel.width;
            } else {
                // Without both dimensions the image view is sized to zero, which also avoids
                // dividing by a zero width.
                linearParams.width = 0;
                linearParams.height = 0;
            }
            ivContent.setLayoutParams(linearParams);
            GlideUtils.loadImageSafely(ivContent, contentModel.content);
        } else {
            tvContent.setVisibility(GONE);
            ivContent.setVisibility(GONE);
        }
        // Listeners are set on both views on every call, replacing earlier ones and capturing this
        // call's contentModel.
        ivContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onContentClick(contentModel);
            }
        });

        ivContent.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (CustomTemplateLinearLayout.this.relateAnswerListener != null) {
                    CustomTemplateLinearLayout.this.relateAnswerListener.onContentLongClick();
                }
                // Returning true consumes the long press so the click handler does not also fire.
                return true;
            }
        });
        tvContent.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onContentClick(contentModel);
            }
        });
        tvContent.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (CustomTemplateLinearLayout.this.relateAnswerListener != null) {
                    CustomTemplateLinearLayout.this.relateAnswerListener.onContentLongClick();
                }
                return true;
            }
        });
    }

    /**
     * href takes priority over relateAnswer; with neither set, a click does nothing.
     */
    private void onContentClick(RealMsgTemplateMo.ContentModel contentModel) {
        if (!TextUtils.isEmpty(contentModel.href)) {
            String linkUrl = contentModel.href;
            if (linkUrl.startsWith("http") || linkUrl.startsWith("https")) {
                try {
                    linkUrl = URLEncoder.encode(linkUrl, "UTF-8");
                    linkUrl = "ixderia://ixderia/webview?webUrl=" + linkUrl;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            RouteUtils.openUrl(this.getContext(), linkUrl);
        } else if (!TextUtils.isEmpty(contentModel.relateAnswer)) {
            // Without a listener, a relateAnswer click is dropped.
            if (relateAnswerListener != null) {
                TextMessageContent content = new TextMessageContent(contentModel.relateAnswer);
                relateAnswerListener.onRelateAnswer(content);
            }
        }
    }

    /**
     * Receives a related answer wrapped as a TextMessageContent, and long presses on either
     * content view.
     */
    public interface RelateAnswerListener {
        void onRelateAnswer(MessageContent messageContent);

        void onContentLongClick();
    }
}
