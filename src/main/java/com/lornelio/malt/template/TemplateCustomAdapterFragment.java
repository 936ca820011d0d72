/*
 * Inflates the page, finds the custom-adapter list template by id and calls lazyLoad on it before
 * returning the root view.
 */
package com.lornelio.malt.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixderia.module_test.R;
import com.ixderia.module_test.databinding.FragmentTemplateCustomAdapterBinding;
import com.lornelio.malt.template.view.TemplateCustomAdapterListView;

/**
 * Template demo: a list template with its own adapter (feed rows), loaded when the page first shows.
 */
public class TemplateCustomAdapterFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here: the fragment places the returned view into container.
        FragmentTemplateCustomAdapterBinding binding = FragmentTemplateCustomAdapterBinding.inflate(inflater, container, false);
        // Looked up by id on the root, so the layout must hold this id as that template type;
        // otherwise lazyLoad fails on null.
        TemplateCustomAdapterListView listView = binding.getRoot().findViewById(R.id.templateCustomAdapterListView);
        listView.lazyLoad();
        return binding.getRoot();
    }
}
