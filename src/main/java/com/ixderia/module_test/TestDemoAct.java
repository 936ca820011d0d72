/*
 * A menu screen that opens each template demo from one button. Most buttons start
 * BaseTitleFragmentActivity with a template fragment class and a title string, the tab-list button
 * starts its own activity, and the dialog button shows a dialog fragment over this screen. The
 * activity keeps no other state beyond its binding.
 */
package com.ixderia.module_test;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.lornelio.base.BaseTitleFragmentActivity;
import com.lornelio.malt.template.TemplateComposeFragment;
import com.lornelio.malt.template.TemplateCustomAdapterFragment;
import com.lornelio.malt.template.TemplateDetailFragment;
import com.lornelio.malt.template.TemplateExpandActionListFragment;
import com.lornelio.malt.template.TemplateExpandableListFragment;
import com.lornelio.malt.template.TemplateFixedListDialog;
import com.lornelio.malt.template.TemplateHorizontalListFragment;
import com.lornelio.malt.template.TemplateListFixedFragment;
import com.lornelio.malt.template.TemplateStaggeredListFragment;
import com.lornelio.malt.template.TemplateTabListActivity;
import com.lornelio.malt.template.TemplateVerticalListFragment;
import com.solnorio.android.ui.BaseEnjoyActivity;
import com.ixderia.module_test.databinding.ActivityTestDemoBinding;

public class TestDemoAct extends BaseEnjoyActivity {

    private static final String TAG = "TestDemoAct";

    private ActivityTestDemoBinding mBinding;

    @Override
    public void onInit(Bundle savedInstanceState) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_test_demo);
        // Inside a lambda, this already refers to the activity, so act is only a shorter name for
        // the same instance.
        TestDemoAct act = this;
        // The third argument is the title string passed to the host activity, one distinct string
        // per template.
        mBinding.tvTemplateVList.setOnClickListener(v -> BaseTitleFragmentActivity.start(act, TemplateVerticalListFragment.class, "TemplateVerticalList"));
        mBinding.tvTemplateHList.setOnClickListener(v -> BaseTitleFragmentActivity.start(act, TemplateHorizontalListFragment.class, "TemplateHorizontalList"));
        mBinding.tvTemplateFixedList.setOnClickListener(v -> BaseTitleFragmentActivity.start(act, TemplateListFixedFragment.class, "TemplateFixedList"));
        mBinding.tvTemplateStaggeredList.setOnClickListener(v -> BaseTitleFragmentActivity.start(act, TemplateStaggeredListFragment.class, "TemplateStaggeredList"));
        mBinding.tvTemplateExpandableList.setOnClickListener(v -> BaseTitleFragmentActivity.start(act, TemplateExpandableListFragment.class, "TemplateExpandableList"));
        mBinding.tvTemplateExpandableActionList.setOnClickListener(v -> BaseTitleFragmentActivity.start(act, TemplateExpandActionListFragment.class, "TemplateExpandActionList"));
        mBinding.tvTemplateDetail.setOnClickListener(v -> BaseTitleFragmentActivity.start(act, TemplateDetailFragment.class, "TemplateDetail"));
        mBinding.tvTemplateDialogList.setOnClickListener(v -> showDialogList());
        // The tab list is a full activity, not a fragment, so it is started with a plain Intent
        // instead of the fragment host.
        mBinding.tvTemplateTabList.setOnClickListener(v -> startActivity(new Intent(act, TemplateTabListActivity.class)));
        mBinding.tvTemplateCompose.setOnClickListener(v -> BaseTitleFragmentActivity.start(act, TemplateComposeFragment.class, "TemplateCompose"));
        mBinding.tvTemplateCustomAdapter.setOnClickListener(v -> BaseTitleFragmentActivity.start(act, TemplateCustomAdapterFragment.class, "TemplateCustomAdapter"));
    }

    private void showDialogList() {
        // Each click creates and shows a new instance, so quick repeated clicks can show more than
        // one dialog.
        TemplateFixedListDialog dialog = new TemplateFixedListDialog();
        dialog.show(getSupportFragmentManager(), "");
    }

    @Override
    public String getPageName() {
        // The page name is the same constant used as the log tag.
        return TAG;
    }

    @Override
    public String getToolbarTitle() {
        // The toolbar title is fixed and does not change with the template that is opened.
        return "Demo";
    }

}
