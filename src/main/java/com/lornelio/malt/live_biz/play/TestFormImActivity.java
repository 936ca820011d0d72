/*
 * Test screen that inflates a layout holding an ImPlayView and releases that view when it is
 * destroyed.
 */
package com.lornelio.malt.live_biz.play;

import android.os.Bundle;

import com.lornelio.malt.live_biz.R;
import com.lornelio.malt.live_biz.view.ImPlayView;
import com.solnorio.android.ui.BaseEnjoyActivity;

public class TestFormImActivity extends BaseEnjoyActivity {

    private ImPlayView mImPlayView;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.activity_test_form_im);
        mImPlayView = findViewById(R.id.im_play_view);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, using the view found in onInit.
        mImPlayView.release();
    }
}
