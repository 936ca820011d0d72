package com.lornelio.malt.ui.message;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.lornelio.malt.api.model.MsgReceiverMO;

import java.util.ArrayList;

/**
 * Second level of a message's receiver list: the members under one receiver of type "K" (its
 * parents), opened from MsgReceiverListFragment with the receiver as "data" and its name as title.
 */
public class YAMessageReceiverListStep2Act extends com.solnorio.android.ui.BaseEnjoyActivity {

    private String mName;

    @Override
    public void onInit(Bundle savedInstanceState) {
        FrameLayout container = new FrameLayout(this);
        container.setId(View.generateViewId());
        setContentView(container);
        MsgReceiverMO receiver = (MsgReceiverMO) getIntent().getSerializableExtra("data");
        mName = getIntent().getStringExtra("name");
        setTitle(mName);
        if (savedInstanceState == null) {
            Bundle args = new Bundle();
            // The members have no further level, so their rows do not open anything.
            args.putBoolean("clickAble", false);
            args.putSerializable("receiverList", receiver == null || receiver.parents == null ? new ArrayList<MsgReceiverMO>() : receiver.parents);
            MsgReceiverListFragment fragment = MsgReceiverListFragment.newInstance();
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(container.getId(), fragment).commit();
        }
    }

    @Override
    public String getToolbarTitle() {
        return mName == null ? "" : mName;
    }
}
