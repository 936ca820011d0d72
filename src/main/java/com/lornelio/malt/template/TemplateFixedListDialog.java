/*
 * Inflates the dialog's content, calls lazyLoad on the fixed list template through its generated
 * binding field and returns the root, which the dialog shows as its content.
 */
package com.lornelio.malt.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.ixderia.module_test.databinding.DialogTemplateFixedListBinding;

/**
 * Template demo: the fixed-height list template shown in a dialog, loaded when the dialog opens.
 */
public class TemplateFixedListDialog extends DialogFragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The generated field saves an id lookup; it exists because the layout declares that view.
        DialogTemplateFixedListBinding binding = DialogTemplateFixedListBinding.inflate(inflater, container, false);
        binding.templateListFixedView.lazyLoad();
        return binding.getRoot();
    }
}
