/*
 * Holds the app-wide set of conversation extensions as a lazily created singleton and hands each
 * conversation the subset it should show. The constructor registers the built-in extensions in a
 * fixed order. That order decides each extension's index in the panel, which the packed request
 * codes rely on.
 */
package com.lornelio.malt.ui.im.conversation.ext.core;

import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.ui.im.conversation.ext.FileExt;
import com.lornelio.malt.ui.im.conversation.ext.ImageExt;
import com.lornelio.malt.ui.im.conversation.ext.LiveCreateExt;
import com.lornelio.malt.ui.im.conversation.ext.LocationExt;
import com.lornelio.malt.ui.im.conversation.ext.ShootExt;
import com.lornelio.malt.ui.im.conversation.ext.TaskExt;
import com.ixderia.module_im.client.model.Conversation;

import java.util.ArrayList;
import java.util.List;

public class ConversationExtRegistry {

    private static ConversationExtRegistry instance;


    /**
     * synchronized so that concurrent first calls build only one registry.
     */
    public static synchronized ConversationExtRegistry getInstance() {
        if (instance == null) {
            instance = new ConversationExtRegistry();
        }
        return instance;
    }

    private List<ConversationExt> exts = new ArrayList<>();

    private ConversationExtRegistry() {
        registerDefaults();
    }

    /**
     * In the registry list, ImageExt takes position 0, ShootExt 1, FileExt 2 and LocationExt 3,
     * and TaskExt and LiveCreateExt take 4 and 5 only when AppSdk.isMalt4C() is false.
     */
    private void registerDefaults() {
        register(ImageExt.class);
        register(ShootExt.class);
        register(FileExt.class);
        register(LocationExt.class);

        if(!AppSdk.isMalt4C()){
             register(TaskExt.class);
             register(LiveCreateExt.class);
        }
    }

    public void register(Class<? extends ConversationExt> cls) {
        try {
            // Each class needs a public no-argument constructor; a failure is printed and the
            // class is skipped, which moves every later extension down one position.
            ConversationExt ext = cls.getConstructor().newInstance();
            exts.add(ext);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds a new list on each call, in registration order, but it holds the same shared
     * extension instances every time, so attach and detach from different panels act on the same
     * objects.
     */
    public List<ConversationExt> getExtsFor(Conversation conversation) {
        List<ConversationExt> filteredExts = new ArrayList<>();
        for (ConversationExt ext :
                exts) {
            if (!ext.canShow(conversation)) {
                filteredExts.add(ext);
            }
        }
        return filteredExts;
    }
}
