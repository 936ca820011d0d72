/*
 * Hosts the extension panel for one conversation. bind pulls the extensions for the conversation
 * from the registry, puts them in a pager and attaches each with its list index, and release
 * detaches them again. A click on a grid icon resolves to an extension, whose ExtContextMenuItem
 * methods are found by reflection and either run directly or offered in a dialog. Extensions
 * launch activities through startActivityForResult, which packs their request code and index into
 * one code, and dispatchActivityResult unpacks such codes to route results. bind must run before
 * release, clicks and dispatch, since exts is only set there.
 */
package com.lornelio.malt.ui.im.conversation.ext.core;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.lornelio.malt.ui.im.viewmodel.ConversationViewModel;
import com.lqr.emoji.ViewPagerFixed;
import com.ixderia.module_im.annotation.ExtContextMenuItem;
import com.ixderia.module_im.client.model.Conversation;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class ConversationExtPanel {

    private FragmentActivity activity;
    private FrameLayout container;
    private ViewPagerFixed pager;

    private List<ConversationExt> exts;
    private Conversation conversation;

    private boolean needsReload = true;

    public ConversationExtPanel(FragmentActivity activity, FrameLayout container, ViewPagerFixed pager) {
        this.activity = activity;
        this.container = container;
        this.pager = pager;
    }

    /**
     * Only methods declared on the extension's own class count, and each is invoked with the
     * container view and the current conversation, so annotated methods must take (View,
     * Conversation); reflection errors are printed and swallowed.
     */
    private void invokeAnnotated(final ConversationExt ext) {
        List<ExtMethod> selectedMethods = new ArrayList<>();
        Class<?> cls = ext.getClass();
        Method[] methods = cls.getDeclaredMethods();
        for (Method m : methods) {
            if (m.isAnnotationPresent(ExtContextMenuItem.class)) {
                ExtContextMenuItem annotation = m.getAnnotation(ExtContextMenuItem.class);
                selectedMethods.add(new ExtMethod(annotation, m));
            }
        }

        if (selectedMethods.size() > 0) {
            if (selectedMethods.size() == 1) {
                try {
                    selectedMethods.get(0).method.invoke(ext, container, conversation);
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                }
            } else {
                // Dialog rows use the annotation titles in the same order as selectedMethods, so
                // the picked position indexes straight into that list.
                List<String> stringList = new ArrayList<>(selectedMethods.size());
                for (ExtMethod each :
                        selectedMethods) {
                    stringList.add(each.annotation.title());
                }
                new MaterialDialog.Builder(activity)
                        .items(stringList).itemsCallback((dialog, itemView, which, text) -> {
                    invokeSelected(selectedMethods, ext, dialog, itemView, which, text);
                }).show();
            }
        }
    }

    private void invokeSelected(List<ExtMethod> selectedMethods, final ConversationExt ext, MaterialDialog dialog, View itemView, int which, CharSequence text) {
        try {
            selectedMethods.get(which).method.invoke(ext, container, conversation);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    /**
     * The index given to attach is the extension's position in exts, the same number
     * dispatchActivityResult later reads from the low 7 bits.
     */
    public void bind(ConversationViewModel viewModel, Conversation conversation) {
        this.conversation = conversation;
        setupPager(pager);

        for (int i = 0; i < exts.size(); i++) {
            exts.get(i).attach(activity, viewModel, conversation, this, i);
        }

    }

    public void release() {
        for (int i = 0; i < exts.size(); i++) {
            exts.get(i).detach();
        }
    }

    private void setupPager(ViewPagerFixed pager) {
        // exts is replaced on every bind; with an empty list the pager's adapter is left as it
        // was.
        exts = ConversationExtRegistry.getInstance().getExtsFor(conversation);
        if (exts.isEmpty()) {
            return;
        }
        pager.setAdapter(new ConversationExtPagerAdapter(exts, index -> onExtClicked(index)));
    }

    private void onExtClicked(int index) {
        invokeAnnotated(exts.get(index));
    }

    public void resetViews() {
        // Removes every child except the first, counting down so the remaining indices stay valid
        // while views are removed.
        for (int i = container.getChildCount() - 1; i > 0; i--) {
            container.removeViewAt(i);
        }
        needsReload = true;
    }

    public void startActivityForResult(Intent intent, int request, int index) {
        // Example: request 0xF4 with index 1 gives (0xF4 << 7) | 0x8000 = 0xFA00, plus 1 = 0xFA01;
        // the parts decode back only while index stays in 0–127 and request in 0–255, since the
        // index is added rather than masked.
        activity.startActivityForResult(intent, (((request << 7) | 0x8000) + index));
    }

    private static class ExtMethod {
        ExtContextMenuItem annotation;
        Method method;

        ExtMethod(ExtContextMenuItem annotation, Method method) {
            this.annotation = annotation;
            this.method = method;
        }
    }

    public void dispatchActivityResult(int requestCode, int resultCode, Intent data) {
        // low 7 bits: extension index; next 8 bits: the extension's own request code
        int index = requestCode & 0x7f;
        // 0xFA01 gives index 1 and code 0xF4; the extension receives only its own code, because
        // the 0xff mask drops the 0x8000 marker bit.
        exts.get(index).onActivityResult(requestCode >> 7 & 0xff, resultCode, data);
    }
}
