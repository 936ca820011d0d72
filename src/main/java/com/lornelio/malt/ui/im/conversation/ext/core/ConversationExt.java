package com.lornelio.malt.ui.im.conversation.ext.core;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.lornelio.malt.ui.im.viewmodel.ConversationViewModel;
import com.ixderia.module_im.client.model.Conversation;

/**
 * One entry of a conversation's extension panel (image, shoot, file, location, task, live).
 * ConversationExtPanel attaches it to the open conversation; its activity results come back
 * through the panel by the index it was attached at.
 */
public abstract class ConversationExt {

    protected FragmentActivity context;
    protected ConversationViewModel conversationViewModel;
    protected Conversation conversation;
    private ConversationExtPanel extPanel;
    private int index;

    protected final void attach(FragmentActivity activity, ConversationViewModel viewModel, Conversation conversation,
                                ConversationExtPanel extPanel, int index) {
        this.context = activity;
        this.conversationViewModel = viewModel;
        this.conversation = conversation;
        this.extPanel = extPanel;
        this.index = index;
    }

    protected final void detach() {
        this.context = null;
        this.conversationViewModel = null;
        this.conversation = null;
        this.extPanel = null;
    }

    /**
     * Starts an activity whose result comes back to this extension's onActivityResult with the
     * same request code (below 256).
     */
    protected final void startActivityForResult(Intent intent, int requestCode) {
        if (requestCode < 0 || requestCode > 0xff) {
            throw new IllegalArgumentException("request code must be in 0..255");
        }
        extPanel.startActivityForResult(intent, requestCode, index);
    }

    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * The registry leaves out an extension whose canShow answers true for the conversation.
     */
    public boolean canShow(Conversation conversation) {
        return false;
    }

    public abstract int getIconRes();

    public abstract String getTitle(Context context);
}
