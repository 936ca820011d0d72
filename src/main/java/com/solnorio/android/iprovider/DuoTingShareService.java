/*
 * Declares an ARouter-provided sharing contract with no behavior of its own. Most methods take
 * runs of same-typed Strings, so argument order is checked only by position.
 */
package com.solnorio.android.iprovider;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

public interface DuoTingShareService extends IProvider {
    void shareToUser(String event, long orderId);

    /**
     * After the boolean come four consecutive Strings, so they are easy to swap without a compile
     * error.
     */
    void shareMoment(Context context, long userId, long feedId, boolean mediaType, String itemName, String covertUrl, String itemImage, String item);

    void showShareSheet();

    void shareText(String bizType, String text);

    void shareLink(Context context, String link, String title, String content, String event, String picture);
}
