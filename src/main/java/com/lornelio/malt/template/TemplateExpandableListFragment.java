/*
 * Inflates the page, finds the expandable list template by id and calls lazyLoad on it, then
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

import com.ixderia.module_test.R;
import com.ixderia.module_test.databinding.FragmentTemplateExpandListBinding;
import com.lornelio.malt.template.view.TemplateExpandableListView;

/**
 * Template demo: the expandable list template, loaded when the page first shows.
 */
public class TemplateExpandableListFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentTemplateExpandListBinding binding = FragmentTemplateExpandListBinding.inflate(inflater, container, false);
        // The id must exist in this layout as a TemplateExpandableListView; a null result makes
        // lazyLoad throw.
        TemplateExpandableListView listView = binding.getRoot().findViewById(R.id.templateExpandableListView);
        // Called on every view creation, so a view rebuilt after the back stack calls lazyLoad
        // again.
        listView.lazyLoad();
        return binding.getRoot();
    }
}
