/*
 * Inflates the page, calls lazyLoad on the vertical list template through its binding field and
 * returns the root view.
 */
package com.lornelio.malt.template;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.ixderia.module_test.databinding.FragmentTemplateVListBinding;

/**
 * Template demo: the vertical list template, loaded when the page first shows.
 */
public class TemplateVerticalListFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached to container here; the fragment does that with the returned root, and a
        // second attach would give the view two parents.
        FragmentTemplateVListBinding binding = FragmentTemplateVListBinding.inflate(inflater, container, false);
        binding.templateListView.lazyLoad();
        return binding.getRoot();
    }
}
