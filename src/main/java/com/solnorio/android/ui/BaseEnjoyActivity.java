/*
 * Abstract activity base that wires the toolbar, status bar colour, error toasts, loading
 * indicators and activity-result fan-out on top of BaseDataActivity. The final init strips saved
 * fragment state, runs the subclass onInit, and then looks up the toolbar. onSaveInstanceState
 * strips the same fragment state again on the way out, so while clearFragmentsTag returns true
 * fragments are not restored from saved state. Back handling either asks for a double press before
 * going to the launcher, or opens the home screen link when this is the last activity. Loading is
 * shown inline in a LinearLayout given to initLoadingView, or as a progress dialog when none was
 * given.
 */
package com.solnorio.android.ui;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import com.lornelio.base.BaseLifecycleViewModel;
import com.lornelio.malt.api.model.CommonResponse;
import com.lornelio.malt.api.model.CommonResult;
import com.lornelio.malt.updatepluginlib.util.ActivityStack;
import com.solnorio.android.common.DLLoadingView;
import com.solnorio.android.common.DensityUtils;
import com.solnorio.android.common.Logger2;
import com.solnorio.android.common.ToastUtils;
import com.solnorio.android.tabbar.TitleToolbar;
import com.solnorio.android.user.library.R;
import com.solnorio.android.utils.LibAppUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseEnjoyActivity extends BaseDataActivity {
    public static final String TAG = BaseEnjoyActivity.class.getSimpleName();

    /**
     * Bundle key under which saved fragment state is stored; removed from both the incoming and
     * outgoing bundles when clearFragmentsTag is true.
     */
    private final static String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";
    public Context context;

    protected TitleToolbar mToolbar;
    /**
     * When true, onBackPressed may open the home screen before finishing; subclasses turn it off
     * through setBackHome.
     */
    protected boolean isBackHome = true;

    private long lastBackTime;//最后一次返回键时间
    private long currentBackTime;//本次返回键时间
    /**
     * Listeners that receive every onActivityResult; entries stay until onDestroy clears the list.
     */
    private List<ActivityResultCallback> mOnActivityResultCallback = new ArrayList<>();

    public void setBackHome(boolean isBackHome) {
        this.isBackHome = isBackHome;
    }

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Subclass setup hook, called from init after fragment state has been stripped and before the
     * toolbar lookup.
     */
    public abstract void onInit(Bundle arg);

    @Override
    public final void init(Bundle arg) {
        // Removing the key before onInit means the subclass never sees the saved fragment state.
        if(null!=arg && clearFragmentsTag()) {
            arg.remove(BUNDLE_FRAGMENTS_KEY);
        }
        context = this;
        onInit(arg);

        // Runs after onInit so views created there, such as the content layout, can be found; a
        // layout without this id leaves mToolbar null and every toolbar setter a no-op.
        mToolbar = findViewById(R.id.toolbar_main);
        if (null != mToolbar) {
            setSupportActionBar(mToolbar.getToolbar());
            setToolbarTitle(getToolbarTitle());
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);

        // Must follow super, which is what writes the entry being removed. The fragment library
        // keeps the entry in the saved-state registry's bundle.
        if(null!=outState && clearFragmentsTag()) {
            outState.remove(BUNDLE_FRAGMENTS_KEY);
            Bundle components = outState.getBundle("androidx.lifecycle.BundlableSavedStateRegistry.key");
            if (null != components) {
                components.remove(BUNDLE_FRAGMENTS_KEY);
            }
        }
    }

    @Override
    protected void initAppTheme() {
        setMiuiStatusBarDarkMode(this, true);
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

    /**
     * Empty or null titles are ignored and the current title is kept; use setEmptyToolbarTitle to
     * clear it.
     */
    public void setToolbarTitle(CharSequence title) {
        if (null != mToolbar && !TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
        }
    }

    public void setEllipsize(TextUtils.TruncateAt atStart) {
        if (null != mToolbar) {
            mToolbar.setEllipsize(atStart);
        }
    }

    public void setEmptyToolbarTitle() {
        if (null != mToolbar) {
            mToolbar.setTitle("");
        }
    }

    public void setToolbarTitle(@StringRes int title) {
        if (null != mToolbar) {
            mToolbar.setTitle(title);
        }
    }

    public void setStatusBarColor(@ColorRes int colorId) {
        // No-op below API 21. The system bar background flag is cleared only when both the status
        // and navigation colours are black, and added otherwise; setStatusBarColor only takes
        // effect while that flag is set.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            Resources resources = getResources();
            int statusColor = resources.getColor(colorId);
            int navColor = window.getNavigationBarColor();
            if (statusColor == Color.BLACK && navColor == Color.BLACK) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setStatusBarColor(statusColor);
        }
    }

    /**
     * Same as setStatusBarColor but takes an ARGB value instead of a colour resource.
     */
    public void setStatusBarColorInt(@ColorInt int color) {
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            int navColor = window.getNavigationBarColor();
            if (color == Color.BLACK && navColor == Color.BLACK) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setStatusBarColor(color);
        }
    }

    public String getPageName() {
        return "";
    }

    private void onExposure(View view) {
    }

    public void onView(){

    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * A null response only logs; an empty msgInfo falls back to the generic failure string,
     * otherwise the server text is shown through the deduplicating toast.
     */
    public void showErrorMessage(CommonResponse result) {
        if (result != null) {
            if (TextUtils.isEmpty(result.msgInfo))
                ToastUtils.showDedupedResId(this, R.string.rsp_failure);
            else
                ToastUtils.showDeduped(this, result.msgInfo);
        }
        else {
            Logger2.log("response is null");
        }
    }

    public void showErrorMessage(CommonResult<?> result) {
        if (result != null) {
            if (TextUtils.isEmpty(result.msgInfo))
                ToastUtils.showDedupedResId(this, R.string.rsp_failure);
            else
                ToastUtils.showDeduped(this, result.msgInfo);
        }
        else {
            Logger2.log("response is null");
        }
    }

    /**
     * Subclasses return true to require a double back press before leaving to the launcher.
     */
    protected boolean isHomeExit() {
        return false;
    }

    protected boolean clearFragmentsTag() {
        return true;
    }

    /**
     * Calls the superclass back handling directly, skipping this class's home-screen redirect.
     */
    protected void onExit() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Example: lastBackTime 0 and a press at 10000 ms gives a gap over 2000, so the toast
        // shows and lastBackTime becomes 10000; a press at 11500 gives 1500 and sends the user to
        // the launcher. Returning true consumes the key, so onBackPressed is not reached.
        if (isHomeExit() && (keyCode == KeyEvent.KEYCODE_BACK)) {
            //获取本次按键时间
            currentBackTime = System.currentTimeMillis();
            //比较两次按键时间差
            if ((currentBackTime - lastBackTime) > 2000) {
                ToastUtils.showOnMainThread(this, getString(R.string.please_double_back_to_home), Toast.LENGTH_SHORT);
                //重置第一次按下按键的时间
                lastBackTime = currentBackTime;
            } else { //回到桌面
                try {
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                } catch (Exception e) {
                    // If the launcher intent cannot be started, falls back to normal back
                    // handling.
                    onExit();
                }
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        try {
            // Opens the home screen link only when this activity is the sole one tracked by
            // ActivityStack and the top one is not a TabActivity; which link is used depends on
            // LibAppUtil.isMalt4C(). Any exception is swallowed, and super.onBackPressed still
            // runs in every case.
            if (isBackHome
                    && ActivityStack.getInstance().getActivityCount() == 1
                    && !(ActivityStack.getInstance().getTopActivity() instanceof TabActivity)) {

                String url = LibAppUtil.isMalt4C() ? "maltbabyc://ixderia_c/homeTab" : "maltbabyb://ixderia_b/homeTab";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    @Override
    public void onRetryLoad() {

    }

    private DLLoadingView dlLoadingView;

    private LinearLayout dlLinearLayout;

    /**
     * Once set, showLoading places the animated view at the top of this layout instead of showing
     * a progress dialog.
     */
    public void initLoadingView(LinearLayout dlLinearLayout) {
        this.dlLinearLayout = dlLinearLayout;
    }


    @Override
    public void showLoading() {
        if (dlLinearLayout != null) {
            showLoading(0);
        } else {
            if(!isFinishing())
                showProgressDialog();
        }
    }

    protected void showMinLoading() {
        showLoading(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected void showMaxLoading() {
        // Uses the screen height in pixels as the height of the loading view.
        showLoading(DensityUtils.screenHeight);
    }

    /**
     * Heights above 0 are used as pixel heights, and WRAP_CONTENT wraps the view. Anything else
     * makes the view fill the parent.
     */
    protected void showLoading(int height) {
        // Removing first keeps the single cached view from being added twice when showLoading is
        // called repeatedly.
        if (dlLinearLayout != null && dlLoadingView != null) {
            dlLinearLayout.removeView(dlLoadingView);
        }
        LinearLayout.LayoutParams params = null;
        // Examples: 300 gives a 300 px tall view, WRAP_CONTENT (-2) wraps, and 0 or MATCH_PARENT
        // (-1) falls to the fill-parent branch. Width is always MATCH_PARENT.
        if (height > 0 || height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            params = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, height);
        } else {
            params = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        }
        params.gravity = Gravity.CENTER;
        if (dlLoadingView == null) {
            // Relies on the context field that init sets, so this must not run before init.
            dlLoadingView = new DLLoadingView(context);
        } else {
            dlLoadingView.setVisibility(View.VISIBLE);
        }
        dlLoadingView.setColors(ContextCompat.getColor(context, R.color.color_ffbd29),
                ContextCompat.getColor(context, R.color.color_fc5855),
                ContextCompat.getColor(context, R.color.transparent));
        // Without a layout the view is created and coloured but neither attached nor started.
        if (dlLinearLayout != null) {
            dlLinearLayout.addView(dlLoadingView, 0, params);
            dlLoadingView.start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and detaches any inline loading view after the superclass teardown, then drops all
        // result callbacks.
        disLoading();
        mOnActivityResultCallback.clear();
    }

    /**
     * If the inline view was ever created it is stopped, hidden and detached; otherwise
     * dismissLoading is used for the dialog path.
     */
    public void disLoading() {
        if (dlLoadingView != null) {
            dlLoadingView.stop();
            dlLoadingView.setVisibility(View.GONE);
            if (dlLinearLayout != null) {
                dlLinearLayout.removeView(dlLoadingView);
            }
        } else {
            dismissLoading();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (null != mOnActivityResultCallback) {
            // Each callback receives every result whatever its request code, so callbacks must
            // filter on requestCode themselves.
            for (ActivityResultCallback resultCallback : mOnActivityResultCallback) {
                resultCallback.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void setOnActivityResultCallback(ActivityResultCallback resultCallback) {
        // Duplicates are skipped by equals, so registering the same instance twice delivers each
        // result once.
        if (!mOnActivityResultCallback.contains(resultCallback))
            mOnActivityResultCallback.add(resultCallback);
    }


    protected boolean isPermissionGranted(String[] permissions) {
        // A null or empty array counts as granted.
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        boolean isGranted = true;
        for (String permission : permissions) {
            // All permissions must be granted. The && short-circuits after the first denial, so
            // for [A, B] with A denied the result is false and B is never checked.
            isGranted = isGranted &&
                    PackageManager.PERMISSION_GRANTED ==
                            ContextCompat.checkSelfPermission(this, permission);
        }
        return isGranted;
    }


    public void showToast(@StringRes int servicesOnDisconnectID) {
        ToastUtils.showDeduped(this, getString(servicesOnDisconnectID));
    }

    public void showToast(String msg) {
        ToastUtils.showDeduped(this, msg);
    }


    /**
     * Observes the view model's loading and toast values with this activity as lifecycle owner:
     * true shows loading, false hides it, and each toast value goes to showToast. A null view
     * model binds nothing.
     */
    public void initViewModel(BaseLifecycleViewModel baseLifecycleViewModel) {
        if (baseLifecycleViewModel != null) {
            BaseEnjoyActivity base = this;
            baseLifecycleViewModel.loading.observe(this, isLoading -> {
                if (isLoading) {
                    base.showLoading();
                } else {
                    base.disLoading();
                }
            });

            baseLifecycleViewModel.toast.observe(this, resId -> {
                base.showToast(resId);
            });
        }
    }


    /**
     * Receives results forwarded from onActivityResult after registration through
     * setOnActivityResultCallback.
     */
    public interface ActivityResultCallback {
        void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);
    }
}
