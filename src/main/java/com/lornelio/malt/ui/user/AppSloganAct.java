/*
 * Shows the welcome slogan screen: a guide view that plays on its own and one enter button that
 * leads to the home tabs or to first-baby setup. onInit binds the views and picks the guide text
 * by product variant. onResume and onPause start and stop the guide's auto-play. A click on the
 * enter view calls gotoHome, which starts the next screen and finishes this one.
 */
package com.lornelio.malt.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornelio.malt.R;
import com.lornelio.malt.sdk.AppSdk;
import com.lornelio.malt.tabs.MainTabAct;
import com.lornelio.malt.ui.baby.AddFirstBabyAct;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.lornelio.malt.utils.LaunchTimer;
import com.lornelio.malt.widgets.GuideView;
import com.solnorio.android.ui.BaseEnjoyActivity;

public class AppSloganAct extends BaseEnjoyActivity implements View.OnClickListener {
    private static final String TAG = "AppSloganAct";

    private TextView mTvSkip;

    private LinearLayout mLlEnter;
    private GuideView mGuide;
    private LinearLayout mLlBot;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_app_slogan);

        // Sets the static LaunchTimer.disabled flag to true; being static, it stays set for the
        // whole process after this screen finishes.
        LaunchTimer.disabled = true;

        findViewById(R.id.tv_enter_app).setOnClickListener(this);
        mLlEnter = findViewById(R.id.tv_enter_app);
        mGuide = findViewById(R.id.guideView);
        mLlBot = findViewById(R.id.ll_bot);
        TextView tvGuide = findViewById(R.id.tv_guide);
        if (AppSdk.isMalt4C()){
            tvGuide.setText(getString(R.string.app_start_use_c));
        }else {
            tvGuide.setText(getString(R.string.app_start_use_b));
        }

        // Links the bottom layout to the guide view before onResume first calls startAutoPlay.
        mGuide.setView(mLlBot);
        mLlEnter.setOnClickListener(this);
    }



    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_enter_app) {
            gotoHome();
        }
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public boolean isDisplayHomeAsUpEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // mGuide is only assigned in onInit, so the null check covers a resume or pause that comes
        // before it has run.
        if (mGuide != null) {
            mGuide.startAutoPlay();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mGuide != null) {
            mGuide.stopAutoPlay();
        }
    }

    // ----------------------------------------------------------------------

    private void gotoHome() {
        // Non-C variants always go to MainTabAct. The C variant goes there only when hasBabyTab is
        // true, and otherwise to AddFirstBabyAct. finish() then removes this screen, so Back does
        // not return to it.
        if (!AppSdk.isMalt4C()) {
            RouteUtils.startActivity(this, MainTabAct.class);
        } else {
            if (AppSdk.hasBabyTab()) {
                RouteUtils.startActivity(this, MainTabAct.class);
            } else {
                RouteUtils.startActivity(this, AddFirstBabyAct.class);
            }
        }
        finish();
    }

    // ----------------------------------------------------------------------

    @Override
    public String getPageName() {
        return TAG;
    }
}
