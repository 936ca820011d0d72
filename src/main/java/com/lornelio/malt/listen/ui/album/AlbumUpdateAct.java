/*
 * Shows a fixed notice page for album updates. After injection it inflates its layout, sets the
 * empty-state text to the pay_before_version string and makes the click-text view visible.
 */
package com.lornelio.malt.listen.ui.album;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.listen.R;
import com.lornelio.malt.listen.databinding.ActAlbumUpdateBinding;
import com.solnorio.android.iprovider.UpdateService;
import com.solnorio.android.ui.BaseEnjoyActivity;

/**
 * 专辑更新页
 */
@Route(path = "/listen/album/update")
public class AlbumUpdateAct extends BaseEnjoyActivity {
    @Autowired(name = "/app/update")
    UpdateService mUpdateService;

    private ActAlbumUpdateBinding mBinding;

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public String getPageName() {
        return "";
    }

    @Override
    public void onInit(Bundle savedInstanceState) {

        // Injection runs before the layout is set, so the autowired service field is filled before
        // the view work below.
        ARouter.getInstance().inject(this);

        mBinding = DataBindingUtil.setContentView(this, R.layout.act_album_update);
        mBinding.inEmpty.tvEmpty.setText(getString(R.string.pay_before_version));
        mBinding.inEmpty.tvClick.setVisibility(View.VISIBLE);

    }

}
