/*
 * Builds a card message's display fields from a stored message record. loadFromTableInfo parses
 * the record's JSON content and hands it to loadFromContentModel, which copies the header, footer,
 * title, body, media, button and line-limit fields out of the card model. Parts missing from the
 * card leave the matching fields as they were.
 */
package com.ixderia.module_im.client.message;

import android.text.TextUtils;

import com.lornelio.lib.app.db.MessageTableInfo;
import com.lornelio.malt.api.util.GsonUtils;
import com.lornelio.malt.api.model.im.msgmodel.MsgButtonModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgCardModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgContentModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgFileModel;
import com.lornelio.malt.api.model.im.msgmodel.MsgRickTextMsgModel;
import com.ixderia.module_im.client.message.core.MessageType;

import java.util.ArrayList;
import java.util.List;

@MessageType(typeId = 17)
public class CardMessageContent extends MessageContent {
    public int titleLimit, contentLimit;
    public MsgFileModel contentImage;
    public String headerIcon, footerIcon, scheme;
    public MsgButtonModel leftBtn, rightBtn;
    public List<MsgRickTextMsgModel> cardTitle, cardContent, headerTitle, footerTitle;
    public String placeType;
    public List<String> headerLabels;

    /**
     * A null record returns at once; a null parse result stops at loadFromContentModel's null
     * check.
     */
    public void loadFromTableInfo(MessageTableInfo tableInfo) {
        if (tableInfo == null) return;
        MsgContentModel msgContentModel = GsonUtils.fromJson(tableInfo.getContent(), MsgContentModel.class);
        loadFromContentModel(msgContentModel);
    }

    public void loadFromContentModel(MsgContentModel msgContentModel) {
        MsgCardModel card = msgContentModel != null ? msgContentModel.card : null;
        if (card == null) {
            return;
        }

        // Icons, media and buttons are assigned only when present, so on a reused object an absent
        // part keeps its earlier value.
        if (card.headIcon != null) {
            headerIcon = card.headIcon.getThumbnailUrl();
        }
        if (card.footerIcon != null) {
            footerIcon = card.footerIcon.getThumbnailUrl();
        }
        if (card.media != null) {
            contentImage = card.media;
        }
        cardTitle = card.title;
        cardContent = card.content;
        headerTitle = card.headTitle;
        footerTitle = card.footerTitle;
        scheme = card.scheme;
        // Only the first two buttons are kept: three buttons fill leftBtn and rightBtn and drop
        // the third, while one button fills leftBtn and leaves rightBtn untouched.
        if (card.buttons != null) {
            if (card.buttons.size() > 0) {
                leftBtn = card.buttons.get(0);
            }
            if (card.buttons.size() > 1) {
                rightBtn = card.buttons.get(1);
            }
        }
        // A card with no body text and media placed at the left or right gets a single grey "查看详情"
        // line as its body; every other case uses the card's own content, which may be null.
        if (card.content == null&&(TextUtils.equals(card.placeType,"MEDIA_RIGHT")||TextUtils.equals(card.placeType,"MEDIA_LEFT"))){
            MsgRickTextMsgModel msgRickTextMsgModel = new MsgRickTextMsgModel();
            msgRickTextMsgModel.text = "查看详情";
            msgRickTextMsgModel.color = "#ff999999";
            List<MsgRickTextMsgModel> textMsgModels = new ArrayList<>();
            textMsgModels.add(msgRickTextMsgModel);
            cardContent = textMsgModels;
        }else {
            cardContent = card.content;
        }
        placeType = card.placeType;
        titleLimit = card.titleLineLimit;
        contentLimit = card.contentLineLimit;
        headerLabels = card.headLabels;
    }

    /**
     * Cards contribute an empty summary string.
     */
    @Override
    public String getSummary(Message message) {
        return "";
    }
}
