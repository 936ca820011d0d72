/*
 * Inflates the page, finds the expandable action list template by id and calls lazyLoad on it
 * before returning the root.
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
import com.ixderia.module_test.databinding.FragmentTemplateExpandActionListBinding;
import com.lornelio.malt.template.view.TemplateExpandActionListView;

/**
 * Template demo: the expandable list whose rows carry actions, loaded when the page first shows.
 */
public class TemplateExpandActionListFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToParent stays false; the fragment attaches the returned root to container.
        FragmentTemplateExpandActionListBinding binding = FragmentTemplateExpandActionListBinding.inflate(inflater, container, false);
        // findViewById yields null if the layout lacks this id, and the next line would then
        // throw.
        TemplateExpandActionListView listView = binding.getRoot().findViewById(R.id.templateExpandActionListView);
        listView.lazyLoad();
        return binding.getRoot();
    }
}
