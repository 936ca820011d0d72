/*
 * List item wrapping one ChatMessageBean, stored as given by the constructor, and rendered with
 * the current chat file layout.
 */
package com.lornelio.malt.ui.vm;

import com.lornelio.malt.R;
import com.lornelio.malt.api.model.ChatMessageBean;
import com.solnorio.android.vm.BaseViewModel;

public class ChatCurrentFileVM extends BaseViewModel {

    public ChatMessageBean message;

    public ChatCurrentFileVM(ChatMessageBean message) {
        this.message = message;
    }

    @Override
    public int getItemViewLayoutId() {
        return R.layout.item_chat_current_file;
    }
}
