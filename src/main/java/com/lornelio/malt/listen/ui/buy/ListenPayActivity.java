/*
 * Confirm-payment screen that titles itself with the confirm_payment string and only inflates
 * act_listen_pay, with no further setup.
 */
package com.lornelio.malt.listen.ui.buy;

import android.os.Bundle;

import com.lornelio.malt.listen.R;
import com.solnorio.android.ui.BaseEnjoyActivity;

public class ListenPayActivity extends BaseEnjoyActivity {

    @Override
    public String getToolbarTitle() {
        return getString(R.string.confirm_payment);
    }

    @Override
    public String getPageName() {
        return getString(R.string.confirm_payment);
    }

    @Override
    public void onInit(Bundle savedInstanceState) {
        setContentView(R.layout.act_listen_pay);

    }
}
