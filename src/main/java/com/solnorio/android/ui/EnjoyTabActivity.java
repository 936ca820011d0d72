/*
 * Base activity that runs a fixed setup order, reports page visits to the analytics agent and
 * shows server error messages as deduplicated toasts. The final init calls the subclass's onInit
 * first, then wires an optional toolbar as the action bar, then calls onCreateAfter. Subclasses
 * that return true from isHomeExit get a double-back gesture that sends the app to the home screen
 * instead of closing the screen. The two back-press timestamps are the only state kept between key
 * events.
 */
package com.solnorio.android.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.appcompat.widget.Toolbar;

import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.user.library.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Activity基础类
 */

public abstract class EnjoyTabActivity extends BaseDataActivity {
    public static final String TAG = "BaseEnjoyActivity";

    protected Toolbar mToolbar;

    /**
     * Time of the last back press that showed the hint; starting at 0 makes the first press always
     * show it.
     */
    private long lastBackTime = 0;
    private long currentBackTime = 0;

    public abstract void onInit(Bundle savedInstanceState);

    public void onCreateAfter() {

    }

    /**
     * 页面名称
     */
    public abstract String getPageName();

    @Override
    public void onRetryLoad() {

    }

    /**
     * Final, so subclasses hook in through onInit and onCreateAfter; onInit runs before the
     * toolbar lookup, so any layout it sets is the one findViewById searches.
     */
    @Override
    public final void init(Bundle savedInstanceState) {
        onInit(savedInstanceState);

        // The toolbar is optional: layouts without child_toolbar skip the action bar and title
        // setup, and later setToolbarTitle calls do nothing.
        mToolbar = findViewById(R.id.child_toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            setToolbarTitle(getToolbarTitle());
        }
        onCreateAfter();
    }

    @Override
    protected void initAppTheme() {
        setMiuiStatusBarDarkMode(this, false);
    }

    /**
     * Empty or null titles are ignored, so the current toolbar title stays.
     */
    public void setToolbarTitle(CharSequence title) {
        if (mToolbar != null && !TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
        }
    }

    public void setToolbarTitle(@StringRes int resId) {
        if (mToolbar != null) {
            mToolbar.setTitle(resId);
        }
    }


    /**
     * Takes a color resource id, not a color value, and does nothing below Lollipop.
     */
    public void setStatusBarColor(@ColorRes int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            int colorRes = getResources().getColor(color);
            // Only when both the status bar and the navigation bar are black does the window stop
            // drawing bar backgrounds itself; any other combination turns that drawing on before
            // the color is applied.
            if (colorRes == Color.BLACK) {
                if (window.getNavigationBarColor() == Color.BLACK) {
                    window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                } else {
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                }
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setStatusBarColor(colorRes);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 友盟页面统计
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // 友盟页面统计
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Hides any loading indicator once the screen is no longer visible, so it does not stay up
        // when the user returns.
        dismissLoading();
    }

    /**
     * Shows the server's msgInfo, or the generic failure text when it is empty; a null response
     * only logs.
     */
    public void showErrorMessage(CommonResponse response) {
        if(response!=null) {
            if (TextUtils.isEmpty(response.msgInfo))
                ToastUtils.showDedupedResId(this, R.string.rsp_failure);
            else ToastUtils.showDeduped(this, response.msgInfo);
        } else {
            Logger2.log("response is null");
        }
    }

    public void showErrorMessage(CommonResult<?> response) {
        if(response!=null) {
            if (TextUtils.isEmpty(response.msgInfo))
                ToastUtils.showDedupedResId(this, R.string.rsp_failure);
            else ToastUtils.showDeduped(this, response.msgInfo);
        } else {
            Logger2.log("response is null");
        }
    }

    private void onExit() {
        // Calls the parent's back handling directly, bypassing the double-back check in onKeyDown.
        super.onBackPressed();
    }

    protected boolean isHomeExit() {
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: the first press at 10000 ms gives 10000 - 0 > 2000, so the hint shows and
        // lastBackTime becomes 10000; a second press at 11500 gives 1500, so the home screen is
        // launched.
        if (isHomeExit() && keyCode == KeyEvent.KEYCODE_BACK) {
            currentBackTime = System.currentTimeMillis();
            if (currentBackTime - lastBackTime > 2000) {
                ToastUtils.showOnMainThread(this, getString(R.string.please_double_back_to_home), Toast.LENGTH_SHORT);
                lastBackTime = currentBackTime;
            } else {
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                } catch (Exception e) {
                    // If the home intent cannot be started, it falls back to the normal back
                    // behaviour.
                    onExit();
                }
            }
            // The back key is consumed in both branches, so the parent never sees it while
            // isHomeExit is true.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


}
