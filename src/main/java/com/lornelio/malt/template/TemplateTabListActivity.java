package com.lornelio.malt.template;

import android.os.Bundle;

import com.ixderia.module_test.databinding.FragmentTemplateTabListBinding;
import com.solnorio.android.ui.BaseEnjoyActivity;

/**
 * Template demo: the list template as a screen of its own (under the app's toolbar), loaded when
 * the screen opens.
 */
public class TemplateTabListActivity extends BaseEnjoyActivity {

    @Override
    public void onInit(Bundle savedInstanceState) {
        FragmentTemplateTabListBinding binding = FragmentTemplateTabListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.templateListView.lazyLoad();
    }

    @Override
    public String getToolbarTitle() {
        return "TemplateTabList";
    }
}
