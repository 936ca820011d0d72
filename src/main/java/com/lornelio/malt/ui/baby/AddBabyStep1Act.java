/*
 * Collects the baby's gender as the first step of adding a baby, then hands off to the second
 * step. Tapping boy or girl launches AddBabyStep2Act for a result with gender 1 or 2, the refresh
 * flag this screen received and a fixed source key. When that step reports success, the result and
 * its data are passed straight back to this screen's caller and the screen closes, so the whole
 * chain unwinds together.
 */
package com.lornelio.malt.ui.baby;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.lornelio.malt.R;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;

@Route(path = "/user/addBaby")
public class AddBabyStep1Act extends BaseEnjoyActivity implements View.OnClickListener {
    private static final String TAG = "AddBabyStep1Act";
    /**
     * Read once from the launching intent and forwarded unchanged to step 2, which uses it to
     * decide whether to return to the caller or go on to step 3.
     */
    private boolean mResultRefresh;

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_add_baby_step_1);
        mResultRefresh = getIntent().getBooleanExtra("baby_result_refresh", false);
        findViewById(R.id.tv_boy).setOnClickListener(this);
        findViewById(R.id.tv_girl).setOnClickListener(this);
        findViewById(R.id.iv_bottom_close).setOnClickListener(this);
    }


    @Override
    public void onResume() {
        super.onResume();
    }



    @Override
    public String getToolbarTitle() {
        return getString(R.string.add_baby_step_1_title);
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        switch (v.getId()) {
            case R.id.iv_bottom_close:
                finish();
                break;
            case R.id.tv_boy:
                bundle.putBoolean("baby_result_refresh", mResultRefresh);
                bundle.putInt("baby_gender_key", 1);
                bundle.putString("BABYADD_APP_KEY", "BABYADD_APP_FEEDGUIDE");
                RouteUtils.startActivityForResult(this, AddBabyStep2Act.class, bundle, 0x29c);
                break;
            case R.id.tv_girl:
                bundle.putBoolean("baby_result_refresh", mResultRefresh);
                bundle.putInt("baby_gender_key", 2);
                bundle.putString("BABYADD_APP_KEY", "BABYADD_APP_FEEDGUIDE");
                RouteUtils.startActivityForResult(this, AddBabyStep2Act.class, bundle, 0x29c);
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for the same request code used in onClick is forwarded; a
        // cancel from step 2 leaves this screen open so another gender can be picked.
        if (requestCode == 0x29c && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK,data);
            finish();
        }
    }

    @Override
    public String getPageName() {
        return TAG;
    }
}
