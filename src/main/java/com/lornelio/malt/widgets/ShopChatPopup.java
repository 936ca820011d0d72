/*
 * Fills a popup from a shop chat model: a heading with the shop name and one inflated row per
 * phone number, where each row opens the dialer. setChat can be called again and rebuilds the rows
 * from scratch. Tapping the root area or cancel dismisses the popup and then calls the close
 * listener. Dialing dismisses the popup without calling the listener.
 */
package com.lornelio.malt.widgets;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.FeedShopChatMo;
import com.solnorio.android.views.BasePopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * The call popup of a shop chat: it lists the shop's phone numbers, and a tap on one opens the
 * dialer with it. Closing it tells the listener, which goes back to the consultation popup.
 */
public class ShopChatPopup extends BasePopupWindow {

    public interface CloseListener {
        void onClose();
    }

    private FeedShopChatMo chat;
    private CloseListener listener;
    private TextView shopNameText;
    private LinearLayout phoneLayout;

    public ShopChatPopup(Context context, View contentView, FeedShopChatMo chat) {
        super(context, contentView);
        shopNameText = contentView.findViewById(R.id.tv_shop_name);
        phoneLayout = contentView.findViewById(R.id.ll_phones);
        // The popup itself is the click listener of both the root and the cancel view; onClick
        // handles them the same way.
        contentView.findViewById(R.id.root).setOnClickListener(this);
        contentView.findViewById(R.id.tv_cancel).setOnClickListener(this);
        setChat(chat);
    }

    public void setListener(CloseListener listener) {
        this.listener = listener;
    }

    public void setChat(FeedShopChatMo chat) {
        this.chat = chat;
        // Old rows are removed first so that a repeated setChat does not append a second set of
        // numbers.
        phoneLayout.removeAllViews();
        if (chat == null) {
            shopNameText.setText("");
            return;
        }
        // The shop name is shown when present, else the chat's name.
        shopNameText.setText(!TextUtils.isEmpty(chat.shopName) ? chat.shopName : chat.name);
        for (final String phone : getPhones(chat)) {
            TextView phoneView = (TextView) LayoutInflater.from(context)
                    .inflate(R.layout.item_consultation_phone, phoneLayout, false);
            phoneView.setText(phone);
            phoneView.setOnClickListener(v -> dial(phone));
            phoneLayout.addView(phoneView);
        }
    }

    /** The shop's own numbers, else the number of its phone decoration. */
    private static List<String> getPhones(FeedShopChatMo chat) {
        List<String> phones = new ArrayList<>();
        // Empty entries are skipped. The decoration number is used only when no own number is
        // left, so the two sources never appear together.
        if (chat.telephones != null) {
            for (String phone : chat.telephones) {
                if (!TextUtils.isEmpty(phone)) {
                    phones.add(phone);
                }
            }
        }
        if (phones.isEmpty() && chat.hasTel() && !TextUtils.isEmpty(chat.decorationInfo.tel.phone)) {
            phones.add(chat.decorationInfo.tel.phone);
        }
        return phones;
    }

    private void dial(String phone) {
        try {
            // ACTION_DIAL opens the dialer with the number filled in; it places no call itself,
            // and the user still has to confirm.
            Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
            // Starting an activity from a context that is not an activity requires a new task, and
            // the popup's context may be either.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        dismiss();
    }

    @Override
    public void onClick(View v) {
        // Dismisses first, then tells the listener, so the listener's next popup opens after this
        // one is gone.
        dismiss();
        if (listener != null) {
            listener.onClose();
        }
    }
}
