/*
 * Base activity for plugin screens that adds a shared toolbar, an inline or dialog loading
 * indicator, error toasts, back-key handling and fan-out of activity results on top of
 * BaseDataActivity. The final init strips saved fragment state, stores the context and runs the
 * subclass's onInit before looking up the toolbar, so the toolbar is found only if onInit has set
 * a layout that contains it. Loading goes to a DLLoadingView placed in the container given to
 * initLoadingView, or to BaseDataActivity's progress dialog when no container is set, and
 * disLoading undoes it. A lifecycle view model can drive loading and toasts through initViewModel,
 * and registered callbacks receive each onActivityResult until onDestroy clears them.
 */
package com.solnorio.android.ui;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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

/**
 * @description BaseActivity for plugin
 */
public abstract class BaseEnjoyActivity4Plugin extends BaseDataActivity {

    public static final String TAG = "BaseEnjoyActivity";
    /**
     * Saved-state key for fragment state; dropping it from the bundle means fragments are not
     * restored from it when the activity is recreated.
     */
    private static final String BUNDLE_FRAGMENTS_KEY = "android:support:fragments";

    static {
        // Runs once when the class loads, before any instance exists, so AppCompat can inflate
        // vector drawables from resources for every subclass.
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    /**
     * Set to this in init and used by showLoading to build the loading view and read colors; it is
     * null until init runs.
     */
    protected Context context;
    protected TitleToolbar mToolbar;
    private DLLoadingView dlLoadingView;
    private LinearLayout dlLinearLayout;

    /**
     * Timestamps in milliseconds for the double-back-to-home check in onKeyDown; lastBackTime
     * starts at 0, so the first press always shows the hint.
     */
    private long lastBackTime = 0;
    private long currentBackTime = 0;

    /**
     * Duplicates are rejected by setOnActivityResultCallback, and the list is cleared in onDestroy
     * so callbacks are not kept past the activity.
     */
    private List<ActivityResultCallback> mOnActivityResultCallback = new ArrayList<>();

    @Override
    public final void init(Bundle savedInstanceState) {
        // Removal happens before onInit, so the subclass never sees the fragment state in the
        // bundle when clearFragmentsTag returns true.
        if (savedInstanceState != null && clearFragmentsTag()) {
            savedInstanceState.remove(BUNDLE_FRAGMENTS_KEY);
        }

        context = this;
        onInit(savedInstanceState);

        // Looked up only after onInit has had the chance to set the content view.
        mToolbar = findViewById(R.id.toolbar_main);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar.getToolbar());
            // getToolbarTitle returns an empty string here, which setToolbarTitle ignores, so the
            // toolbar keeps its layout title unless a subclass overrides it.
            setToolbarTitle(getToolbarTitle());
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The same key is removed on save, so with the default clearFragmentsTag it is never
        // persisted; a subclass returns false to keep fragment state.
        if (outState != null && clearFragmentsTag()) {
            outState.remove(BUNDLE_FRAGMENTS_KEY);
        }
    }

    protected boolean clearFragmentsTag() {
        return true;
    }

    @Override
    protected void initAppTheme() {
        setMiuiStatusBarDarkMode(this, true);
    }

    /**
     * A null or empty title is ignored rather than clearing the toolbar; setEmptyToolbarTitle
     * clears it.
     */
    public void setToolbarTitle(CharSequence title) {
        if ((mToolbar != null) && !TextUtils.isEmpty(title)) {
            mToolbar.setTitle(title);
        }
    }
    public void setEllipsize(TextUtils.TruncateAt ellipsize) {
        if (mToolbar != null) {
            mToolbar.setEllipsize(ellipsize);
        }
    }

    public void setEmptyToolbarTitle() {
        if (mToolbar != null) {
            mToolbar.setTitle("");
        }
    }

    public void setToolbarTitle(@StringRes int resId) {
        if (mToolbar != null) {
            mToolbar.setTitle(resId);
        }
    }

    public void setStatusBarColor(@ColorRes int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            int colorInt = getResources().getColor(color);
            // System bar backgrounds are drawn by the window unless both the new status color and
            // the current navigation bar color are pure black, in which case the flag is cleared.
            if (colorInt != Color.BLACK || window.getNavigationBarColor() != Color.BLACK) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setStatusBarColor(colorInt);   // 修改状态栏的颜色。
        }
    }

    /**
     * Same flag rule as setStatusBarColor, but takes an already resolved ARGB value instead of a
     * color resource.
     */
    public void setStatusBarColorInt(@ColorInt int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            if (color != Color.BLACK || window.getNavigationBarColor() != Color.BLACK) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            }
            window.setStatusBarColor(color);   // 修改状态栏的颜色。
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics session tracking, paired with the call in onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    /**
     * No-op retry hook; subclasses override it to reload.
     */
    @Override
    public void onRetryLoad() {

    }

    /**
     * 显示错误信息
     */
    public void showErrorMessage(CommonResponse response) {
        // A null response is only logged; a response with a blank msgInfo shows the generic
        // failure string instead.
        if (response != null) {
            if (!TextUtils.isEmpty(response.msgInfo)) {
                ToastUtils.showDeduped(this, response.msgInfo);
            } else {
                ToastUtils.showDedupedResId(this, R.string.rsp_failure);
            }
        } else {
            Logger2.error("response is null");
        }
    }

    /**
     * 显示错误信息
     */
    public void showErrorMessage(CommonResult<?> result) {
        if (result != null) {
            if (!TextUtils.isEmpty(result.msgInfo)) {
                ToastUtils.showDeduped(this, result.msgInfo);
            } else {
                ToastUtils.showDedupedResId(this, R.string.rsp_failure);
            }
        } else {
            Logger2.error("response is null");
        }
    }

    /**
     * Subclasses return true to make the back key need a second press within two seconds, which
     * then sends the user to the home screen.
     */
    protected boolean isHomeExit() {
        return false;
    }

    /**
     * Calls the parent's onBackPressed directly, skipping this class's override and its home deep
     * link.
     */
    protected void onExit() {
        super.onBackPressed();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (isHomeExit() && keyCode == KeyEvent.KEYCODE_BACK) {
            currentBackTime = System.currentTimeMillis();
            // Example: a press at 10000 ms with lastBackTime 0 gives 10000 > 2000, so the hint
            // shows and lastBackTime becomes 10000; a press at 11500 gives 1500, which launches
            // the home screen.
            if (currentBackTime - lastBackTime > 2000) {
                ToastUtils.showOnMainThread(this, getString(R.string.please_double_back_to_home), Toast.LENGTH_SHORT);
                lastBackTime = currentBackTime;
            } else {
                try {
                    // 利用Intent.ACTION_MAIN跳转系统桌面
                    final Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.addCategory(Intent.CATEGORY_HOME);
                    startActivity(intent);
                } catch (Exception e) {
                    // If the launcher cannot be started, the activity falls back to a normal back.
                    onExit();
                }
            }
            // The key is consumed in both branches, so onBackPressed is not reached for the back
            // key on a home-exit screen.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBackPressed() {
        try {
            // When this is the only activity in ActivityStack and the top one is not a
            // TabActivity, one of two home-tab deep links chosen by LibAppUtil.isMalt4C() is
            // opened first; exceptions are swallowed so the normal back still runs.
            if ((ActivityStack.getInstance().getActivityCount() == 1)
                    && !(ActivityStack.getInstance().getTopActivity() instanceof TabActivity)) {
                String homeUrl = LibAppUtil.isMalt4C() ? "maltbabyc://ixderia_c/homeTab" : "maltbabyb://ixderia_b/homeTab";
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(homeUrl));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        } catch (Exception e) {
        }
        super.onBackPressed();
    }

    /**
     * The container must be set before showLoading for the inline loader to be used instead of the
     * progress dialog.
     */
    public void initLoadingView(LinearLayout linearLayout) {
        this.dlLinearLayout = linearLayout;
    }

    @Override
    public void showLoading() {
        if (dlLinearLayout != null) {
            // Height 0 makes the loader fill the container.
            showLoading(0);
        } else {
            // The dialog is not shown while the activity is finishing.
            if (!isFinishing()) {
                showProgressDialog();
            }
        }
    }

    protected void showMinLoading() {
        showLoading(ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    protected void showMaxLoading() {
        showLoading(DensityUtils.MAX_LOADING_HEIGHT);
    }

    /**
     * WRAP_CONTENT (-2) wraps the loader's content. Other heights of 0 or less fill the parent.
     * That includes 0 from showLoading().
     */
    protected void showLoading(int viewHeight) {
        // The view is removed first because a view that already has a parent cannot be added
        // again.
        if (dlLinearLayout != null && dlLoadingView != null) {
            dlLinearLayout.removeView(dlLoadingView);
        }

        LinearLayout.LayoutParams params;
        if (viewHeight > 0 || viewHeight == ViewGroup.LayoutParams.WRAP_CONTENT) {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, viewHeight);
        } else {
            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        params.gravity = Gravity.CENTER;

        // A single loading view is created lazily and reused on later calls.
        if (dlLoadingView == null) {
            dlLoadingView = new DLLoadingView(context);
        } else {
            dlLoadingView.setVisibility(View.VISIBLE);
        }

        dlLoadingView.setColors(ContextCompat.getColor(context, R.color.color_ffbd29),
                ContextCompat.getColor(context, R.color.color_fc5855),
                ContextCompat.getColor(context, R.color.transparent));
        // Without a container the view is created and colored but never attached or started.
        if (dlLinearLayout != null) {
            dlLinearLayout.addView(dlLoadingView, 0, params);
            dlLoadingView.startLoading();
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops and removes the inline loader, or dismisses the dialog, when the activity is
        // destroyed.
        disLoading();
        mOnActivityResultCallback.clear();
    }

    public void disLoading() {
        // Once an inline loader exists, this branch is taken and the view is stopped, hidden and
        // detached from its container.
        if (dlLoadingView != null) {
            dlLoadingView.stopLoading();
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
        // Callbacks run in the order they were registered.
        if (mOnActivityResultCallback != null) {
            for (ActivityResultCallback callback : mOnActivityResultCallback) {
                callback.handleActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void setOnActivityResultCallback(ActivityResultCallback callback) {
        // contains uses equals, so registering the same callback twice has no effect.
        if (!mOnActivityResultCallback.contains(callback)) {
            mOnActivityResultCallback.add(callback);
        }
    }

    public interface ActivityResultCallback {
        void handleActivityResult(int requestCode, int resultCode, @Nullable Intent data);
    }

    /**
     * 判断请求权限
     */
    protected boolean isPermissionGranted(String[] permissions) {
        // A null or empty list counts as granted.
        if (permissions == null || permissions.length == 0) {
            return true;
        }
        boolean granted = true;
        for (String permission : permissions) {
            // The &= does not short-circuit, so every permission is checked; for two permissions
            // where only the first is granted, true & false gives false.
            granted &= ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
        }
        return granted;
    }

    public void showToast(int resId) {
        ToastUtils.showDeduped(this, getString(resId));
    }

    /**
     * 弹出toast
     */
    public void showToast(String msg) {
        ToastUtils.showDeduped(this, msg);
    }


    /**
     * 配置 基础 viewModel（loading toast）
     */
    public void initViewModel(BaseLifecycleViewModel baseLifecycleViewModel) {
        if (baseLifecycleViewModel != null) {
            // The observers are tied to this activity's lifecycle: true shows the loader and false
            // hides it through disLoading.
            baseLifecycleViewModel.loading.observe(this, aBoolean -> {
                if (aBoolean) {
                    showLoading();
                } else {
                    disLoading();
                }
            });
            // Toast messages go through showToast, so they are deduplicated like other toasts
            // here.
            baseLifecycleViewModel.toast.observe(this, this::showToast);
        }
    }


    /**
     * Called from init after saved fragment state is stripped and before the toolbar lookup.
     */
    public abstract void onInit(Bundle savedInstanceState);

    /**
     * 页面曝光 上报
     */
    private void onExposure(View view) {
    }

    /**
     * 页面可见性 上报
     */
    public void onView() {
    }

    /**
     * 页面名称
     */
    public String getPageName() {
        return "";
    }

    @Override
    public String getToolbarTitle() {
        return "";
    }

}
