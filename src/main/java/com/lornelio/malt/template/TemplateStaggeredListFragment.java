/*
 * Inflates the page, calls lazyLoad on the staggered grid template through its binding field and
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

import com.ixderia.module_test.databinding.FragmentTemplateStaggeredListBinding;

/**
 * Template demo: the staggered grid template, loaded when the page first shows.
 */
public class TemplateStaggeredListFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Runs each time the view is rebuilt, so lazyLoad is called again after a return from the
        // back stack.
        FragmentTemplateStaggeredListBinding binding = FragmentTemplateStaggeredListBinding.inflate(inflater, container, false);
        binding.templateStaggeredListView.lazyLoad();
        return binding.getRoot();
    }
}
