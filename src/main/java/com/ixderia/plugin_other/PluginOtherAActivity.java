/*
 * Provides a plugin screen at the route "/plugin_other_api/a". Its onInit inflates the
 * data-binding layout and shows a fixed label in one text view.
 */
package com.ixderia.plugin_other;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.solnorio.android.ui.BaseEnjoyActivity4Plugin;
import com.ixderia.plugin_other.databinding.ActivityPluginOtherABinding;

@Route(path = "/plugin_other_api/a")
public class PluginOtherAActivity extends BaseEnjoyActivity4Plugin {

    public static final String TAG = "PluginOtherAActivity";

    private ActivityPluginOtherABinding mBinding;

    @Override
    public void onInit(@Nullable Bundle savedInstanceState) {
        // setContentView both inflates the layout and sets it as content, so mBinding is only set
        // once onInit has run.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_plugin_other_a);

        mBinding.tvInfo.setText("PluginOther A");

    }

}
