/*
 * Inflates the page, calls lazyLoad on the horizontal list template through its binding field and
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

import com.ixderia.module_test.databinding.FragmentTemplateHListBinding;

/**
 * Template demo: the horizontal list template, loaded when the page first shows.
 */
public class TemplateHorizontalListFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Left unattached; the fragment adds the returned root to container.
        FragmentTemplateHListBinding binding = FragmentTemplateHListBinding.inflate(inflater, container, false);
        // Runs on each view creation, so a rebuilt view calls lazyLoad again.
        binding.templateHorizontalListView.lazyLoad();
        return binding.getRoot();
    }
}
