/*
 * Inflates the page, finds the detail template by id and calls lazyLoad on it, then returns the
 * root view.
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
import com.ixderia.module_test.databinding.FragmentTemplateDetailBinding;
import com.lornelio.malt.template.view.TemplateDetailView;

/**
 * Template demo: the detail template (a user's header and the items below), loaded when the page first shows.
 */
public class TemplateDetailFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs each time the view is created again, such as after a return from the back stack, so
        // lazyLoad is called again then too.
        FragmentTemplateDetailBinding binding = FragmentTemplateDetailBinding.inflate(inflater, container, false);
        TemplateDetailView listView = binding.getRoot().findViewById(R.id.templateDetailView);
        listView.lazyLoad();
        return binding.getRoot();
    }
}
