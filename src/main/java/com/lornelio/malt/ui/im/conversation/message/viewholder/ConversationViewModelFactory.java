/*
 * Supplies a ViewModelProvider with a ConversationViewModel for the single conversation given at
 * construction.
 */
package com.lornelio.malt.ui.im.conversation.message.viewholder;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.lornelio.malt.ui.im.viewmodel.ConversationViewModel;
import com.ixderia.module_im.client.model.Conversation;

public class ConversationViewModelFactory extends ViewModelProvider.NewInstanceFactory {

    private Conversation conversation;

    public ConversationViewModelFactory(Conversation conversation) {
        this.conversation = conversation;
    }

    public ConversationViewModelFactory(Conversation conversation, String from) {
        this.conversation = conversation;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // The requested class is ignored and the result is cast unchecked, so only
        // ConversationViewModel or one of its supertypes may be requested.
        return (T) new ConversationViewModel(conversation);
    }
}
