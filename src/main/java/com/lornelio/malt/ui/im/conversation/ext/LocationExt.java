/*
 * Location option in the conversation menu: tapping it only shows a deduplicated toast, so nothing
 * is launched from here. The result handler still sends a location message from any OK result that
 * carries a LOCATION extra.
 */
package com.lornelio.malt.ui.im.conversation.ext;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.SchoolLocationMO;
import com.lornelio.malt.ui.im.conversation.ext.core.ConversationExt;
import com.solnorio.android.common.ToastUtils;
import com.ixderia.module_im.annotation.ExtContextMenuItem;
import com.ixderia.module_im.client.model.Conversation;

public class LocationExt extends ConversationExt {

    private int request_code = 192;

    @ExtContextMenuItem(title = "位置")
    public void pickLocation(View v, Conversation conversation) {
        ToastUtils.showDeduped(context, "暂不支持位置功能");
    }

    /**
     * 192 << 7 is 24576, and an OR with 0x8003 gives 57347.
     */
    private int CHOOSE_REQUEST = (request_code << 7) | 0x8003;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // requestCode is not compared; an OK resultCode, a non-null intent and a non-null extra
        // are the only conditions for sending.
        if (resultCode != Activity.RESULT_OK) return;
        if (data == null) return;
        SchoolLocationMO location = (SchoolLocationMO) data.getSerializableExtra("LOCATION");
        if (location != null) {
            conversationViewModel.sendLocationMessage(location);
        }
    }

    @Override
    public int getIconRes() {
        return R.mipmap.ic_func_location;
    }

    @Override
    public String getTitle(Context context) {
        return "位置";
    }
}
