/*
 * Renders template-based chat messages. A template looked up by id becomes one custom row per
 * content model, each filled from the message's parameter map, with up to two action buttons
 * below. onBind resets the item and then resolves the template in a fixed order: the in-memory
 * template cache, then the stored template info (whose JSON is cached and parsed with Gson), then
 * a network fetch whose result is saved to the cache. Whichever source answers, addRealContent
 * builds the rows and buttons and hides the progress bar. boundContent records which message is on
 * screen, so a late network reply for a reused holder is dropped.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.lornelio.lib.app.db.IMTemplateInfo;
import com.lornelio.malt.R;
import com.lornelio.malt.api.service.MaltApi;
import com.lornelio.malt.api.model.im.msgmodel.RealMsgTemplateMo;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.ui.im.ui.ConversationActivity;
import com.solnorio.android.retrofit.ResponseCallback;
import com.solnorio.android.retrofit.RetrofitClient;
import com.solnorio.android.retrofit.RxSchedulers;
import com.google.gson.Gson;
import com.ixderia.module_im.annotation.ContentType;
import com.ixderia.module_im.annotation.ReceiveLayout;
import com.ixderia.module_im.annotation.SendLayout;
import com.ixderia.module_im.annotation.ViewHolderRegistration;
import com.ixderia.module_im.IMTemplateCache;
import com.ixderia.module_im.client.message.MessageContent;
import com.ixderia.module_im.client.message.TemplateMessageContent;
import com.ixderia.module_im.client.message.TextMessageContent;
import com.ixderia.module_im.client.message.core.MessageDirection;
import com.ixderia.module_im.model.UiMessage;
import com.ixderia.module_im.widgets.CustomTemplateLinearLayout;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

@ContentType(value = TemplateMessageContent.class)
@ReceiveLayout(value = R.layout.module_im_conversation_item_common_template)
@SendLayout(value = R.layout.module_im_conversation_item_common_template)
@ViewHolderRegistration
public class CommonTemplateMessageContentViewHolder extends NormalMessageContentViewHolder {
    @BindView(R.id.section_btn_divider)
    View sectionBtnDivider;
    @BindView(R.id.section_btn)
    LinearLayout llSectionBtnContainer;
    @BindView(R.id.ll_add)
    LinearLayout llAdd;
    @BindView(R.id.left_action_btn)
    TextView leftActionBtn;
    @BindView(R.id.right_action_btn)
    TextView rightActionBtn;
    @BindView(R.id.btn_divider)
    View actionBtnDivider;
    /**
     * Made visible at the start of every bind, and hidden once the rows are built or the fetch
     * fails.
     */
    @BindView(R.id.progressBar_template)
    ProgressBar progressBar;
    /**
     * Content of the message this holder currently shows. It is set before the null check, so a
     * pending fetch for an earlier message sees a mismatch.
     */
    private TemplateMessageContent boundContent;


    public CommonTemplateMessageContentViewHolder(FragmentActivity fragmentActivity, RecyclerView.Adapter adapter, View itemView) {
        super(fragmentActivity, adapter, itemView);
    }

    /**
     * Only banned, banned_cancel and delete, plus recall on a message this user sent, go to the
     * parent filter. Every other tag, including recall on a received message, returns true without
     * asking the parent.
     */
    @Override
    public boolean contextMenuItemFilter(UiMessage uiMessage, String tag) {
        if (tag.equals("banned")) {
            return super.contextMenuItemFilter(uiMessage, tag);
        } else if (tag.equals("banned_cancel")) {
            return super.contextMenuItemFilter(uiMessage, tag);
        } else if (tag.equals("recall") && uiMessage.message.direction == MessageDirection.Send) {
            return super.contextMenuItemFilter(uiMessage, tag);
        } else if (!tag.equals("delete")) {
            return true;
        }
        return super.contextMenuItemFilter(uiMessage, tag);
    }

    /**
     * 解析数据样式
     */
    @Override
    public void onBind(UiMessage message) {
        TemplateMessageContent content = (TemplateMessageContent) message.message.content;
        boundContent = content;
        if (content == null) {
            return;
        }
        //获取缓存
        progressBar.setVisibility(View.VISIBLE);
        // The holder is reused, so rows and the button section left by a previous message are
        // cleared before the template is resolved. The section stays hidden unless the template
        // turns out to have buttons.
        llAdd.removeAllViews();
        sectionBtnDivider.setVisibility(View.INVISIBLE);
        llSectionBtnContainer.setVisibility(View.GONE);
        // First source: an already parsed template, rendered at once without parsing or a request.
        RealMsgTemplateMo cacheTemplate = IMTemplateCache.getInstance().getTemplate(content.templateId);
        if (cacheTemplate != null) {
            addRealContent(cacheTemplate, content.mParamsHashMap);
        } else {
            // Second source: stored template info. Its JSON content is put into the in-memory
            // cache so that later binds are served by the first source.
            IMTemplateInfo imTemplateInfo = IMTemplateCache.getInstance().queryTemplateInfo(content.templateId);
            if (imTemplateInfo != null) {
                //放入缓存
                IMTemplateCache.getInstance().putCache(content.templateId, imTemplateInfo.getContent());
                //解析
                RealMsgTemplateMo templateMo = new Gson().fromJson(imTemplateInfo.getContent(), RealMsgTemplateMo.class);
                addRealContent(templateMo, content.mParamsHashMap);
            } else {
                //网络请求
                getRealTemplate(content.templateId, content.mParamsHashMap);
            }
        }
    }

    /**
     * Requires a ConversationActivity context; with any other context no request is made. The
     * subscription is handed to the activity's onLifecycle.
     */
    private void getRealTemplate(final String templateId, final HashMap<String, String> paramsHashMap) {
        if (!(context instanceof ConversationActivity)) return;
        // Captured for an identity check in the callbacks. If the holder has been rebound to
        // another message by the time the reply arrives, nothing is drawn.
        final TemplateMessageContent requestContent = boundContent;

        ((ConversationActivity) context).onLifecycle(RetrofitClient.getInstance().create(MaltApi.class).fetchMsgTemplate(templateId)
                .compose(RxSchedulers.ioToMain())
                .subscribeWith(new ResponseCallback<RealMsgTemplateMo>() {
                    @Override
                    public void onSuccess(RealMsgTemplateMo realMsgTemplateMo) {
                        // A null body is ignored. onError hides the progress bar if the holder
                        // still shows the requesting message.
                        if (realMsgTemplateMo != null) {
                            // Rows are drawn, and the activity's noticeToBottom is called, only if
                            // the holder still shows the requesting message. The template is saved
                            // to the cache either way, so the next bind of this message needs no
                            // request.
                            if (requestContent == boundContent) {
                                addRealContent(realMsgTemplateMo, paramsHashMap);
                                ((ConversationActivity) context).noticeToBottom();
                            }
                            //缓存
                            IMTemplateCache.getInstance().saveTemplate(templateId, realMsgTemplateMo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only hides the progress bar. Nothing is cached, so the next
                        // bind of this message makes the request again.
                        if (requestContent == boundContent) {
                            progressBar.setVisibility(View.GONE);
                        }
                    }
                }));
    }

    /**
     * Builds one CustomTemplateLinearLayout per content model, each bound to the same parameter
     * map; a null content list yields no rows. llAdd is cleared again here so that repeated calls
     * never stack rows.
     */
    private void addRealContent(RealMsgTemplateMo realMsgTemplateMo, HashMap<String, String> paramsHashMap) {
        List<RealMsgTemplateMo.ContentModel> contentModelList = realMsgTemplateMo.content;
        int count = contentModelList != null ? contentModelList.size() : 0;
        llAdd.removeAllViews();
        for (int i = 0; i < count; i++) {
            CustomTemplateLinearLayout customTemplateLinearLayout = new CustomTemplateLinearLayout(context);
            customTemplateLinearLayout.bindContent(contentModelList.get(i), paramsHashMap);
            // A related answer from a row is sent as a new message through the conversation view
            // model. A long press on a row is forwarded to the item's contentFrameLayout, so it
            // acts like a long press on the message itself.
            customTemplateLinearLayout.setRelateAnswerClick(new CustomTemplateLinearLayout.RelateAnswerListener() {
                @Override
                public void onRelateAnswer(MessageContent messageContent) {
                    conversationViewModel.sendMessage(messageContent);
                }

                @Override
                public void onContentLongClick() {
                    View view = itemView.findViewById(R.id.contentFrameLayout);
                    view.performLongClick();
                }
            });
            llAdd.addView(customTemplateLinearLayout);
        }
        progressBar.setVisibility(View.GONE);

        // With no button list the method stops after the rows, and the section stays hidden as
        // onBind left it.
        if (realMsgTemplateMo.bottomBtn == null) {
            return;
        }

        // The button count picks the layout. With 1 button only the left one shows; with 2, both
        // show with the divider between them; any other positive count, for example 3, also shows
        // only the left button, using the first entry. The click lambdas capture this template, so
        // they act on the buttons that were drawn.
        int size = realMsgTemplateMo.bottomBtn.size();
        if (size > 0) {

            sectionBtnDivider.setVisibility(View.VISIBLE);
            llSectionBtnContainer.setVisibility(View.VISIBLE);

            leftActionBtn.setText(realMsgTemplateMo.getFirstBottomBtnText());
            leftActionBtn.setVisibility(View.VISIBLE);
            leftActionBtn.setOnClickListener(v -> {
                contentClick(realMsgTemplateMo.bottomBtn.get(0));
            });

            if (size == 2) {
                rightActionBtn.setText(realMsgTemplateMo.getSecondBottomBtnText());
                rightActionBtn.setVisibility(View.VISIBLE);
                actionBtnDivider.setVisibility(View.VISIBLE);
                rightActionBtn.setOnClickListener(v -> {
                    contentClick(realMsgTemplateMo.bottomBtn.get(1));
                });
            } else {
                rightActionBtn.setVisibility(View.GONE);
                actionBtnDivider.setVisibility(View.GONE);
            }
        } else {
            // An empty list hides both buttons, and the section container stays hidden from
            // onBind.
            leftActionBtn.setVisibility(View.GONE);
            rightActionBtn.setVisibility(View.GONE);
            actionBtnDivider.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * A non-empty href takes precedence over relateAnswer. An href starting with http (which also
     * covers https) is URL-encoded as UTF-8, so that ':' becomes %3A, '/' %2F, '?' %3F and '='
     * %3D, and is passed as the webUrl parameter of the in-app webview route. Other hrefs go to
     * RouteUtils.openUrl unchanged, as does an http href if encoding throws. With no href, a
     * non-empty relateAnswer is sent as a text message; with neither, the click does nothing.
     */
    private void contentClick(RealMsgTemplateMo.BottomBtnModel model) {
        if (!TextUtils.isEmpty(model.href)) {
            String href = model.href;
            if (href.startsWith("http") || href.startsWith("https")) {
                try {
                    href = URLEncoder.encode(href, "UTF-8");
                    href = "ixderia://ixderia/webview?webUrl=" + href;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            RouteUtils.openUrl(context, href);
        } else if (!TextUtils.isEmpty(model.relateAnswer)) {
            TextMessageContent textMessageContent = new TextMessageContent(model.relateAnswer);
            conversationViewModel.sendMessage(textMessageContent);
        }
    }
}
