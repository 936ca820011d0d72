/*
 * A maintenance screen reached by route "/system/maintain". It shows an optional message, spins a
 * gear, swallows Back and ends the whole process on exit. The static isRunning flag keeps a single
 * live instance: open() launches only while the flag is clear, and any other instance created
 * while it is set finishes at once. mOwnsRunning marks the instance that set the flag, so only
 * that one clears it in onDestroy, and an instance that finished early leaves the flag set for the
 * live one.
 */
package com.lornelio.malt.ui.app;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lornelio.malt.R;
import com.lornelio.malt.app.AndroidApp;
import com.lornelio.malt.biz.navigation.RouteUtils;
import com.solnorio.android.ui.BaseEnjoyActivity;

@Route(path = "/system/maintain")
public class MaltSystemAct extends BaseEnjoyActivity implements View.OnClickListener {

    private static final String TAG = "MaltSystemAct";

    private static boolean isRunning;
    private boolean mOwnsRunning;
    @Autowired(name = "system_maintain_key")
    public String mMsgInfo;
    ImageView mIvGear;

    @Override
    public void onInit(Bundle savedInstanceState) {
        if (isRunning) {
            finish();
            return;
        }
        isRunning = true;
        mOwnsRunning = true;
        // Injection must run before mMsgInfo is read below.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.act_malt_system);
        mIvGear = findViewById(R.id.iv_gear);
        findViewById(R.id.app_exit).setOnClickListener(this);
        // With a null or empty message the layout's own text is kept.
        if (!TextUtils.isEmpty(mMsgInfo)) {
            TextView tvDesc = findViewById(R.id.tv_desc);
            tvDesc.setText(mMsgInfo);
        }
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // The gear starts spinning here, after onInit has found mIvGear.
        onStarAnimation();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    public void onClick(View view) {
        final int viewId = view.getId();
        if (viewId == R.id.app_exit) {
            onExit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed, so this screen cannot be dismissed that way; the exit button
                // is the way out.
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    public static void open() {
        // It is started from the application context in a new task, so callers need no activity of
        // their own.
        if (!isRunning) {
            //开启系统窗口
            RouteUtils.startActivityInNewTask(AndroidApp.getInstance2().getApplicationContext(),
                    MaltSystemAct.class);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mOwnsRunning) {
            isRunning = false;
        }
    }

    private void onStarAnimation() {
        Animation loadAnimation = AnimationUtils
                .loadAnimation(this, R.anim.rotate_interpolator);
        RotateAnimation anim = (RotateAnimation) loadAnimation;
        mIvGear.startAnimation(anim);
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @Override
    public void onExit() {
        // Killing the process ends it without further lifecycle calls; the static flag starts
        // cleared again in a new process.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
