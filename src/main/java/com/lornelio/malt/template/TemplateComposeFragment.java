/*
 * Builds the page's view from its binding, looks up the horizontal and the vertical list template
 * by id and calls lazyLoad on each, horizontal first, before returning the root.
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
import com.ixderia.module_test.databinding.FragmentTemplateComposeBinding;
import com.lornelio.malt.template.view.TemplateHorizontalListView;
import com.lornelio.malt.template.view.TemplateVerticalListView;

/**
 * Template demo: two templates composed on one page, the horizontal list above the vertical one;
 * both load when the page first shows.
 */
public class TemplateComposeFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent is false because the fragment adds the returned view to container itself.
        FragmentTemplateComposeBinding binding = FragmentTemplateComposeBinding.inflate(inflater, container, false);
        // Both ids must exist in this layout with these view types; a missing id gives null and
        // the lazyLoad call below then throws.
        TemplateHorizontalListView top = binding.getRoot().findViewById(R.id.templateHorizontalListView);
        TemplateVerticalListView list = binding.getRoot().findViewById(R.id.templateListView);
        top.lazyLoad();
        list.lazyLoad();
        return binding.getRoot();
    }
}
