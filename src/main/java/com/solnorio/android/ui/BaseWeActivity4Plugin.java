/*
 * Base activity that adds a reusable progress dialog, typed reads of Intent extras, soft-keyboard
 * helpers, a shared empty and network-error view, and a hook reporting how long the activity was
 * away. onCreate calls initAppTheme before the superclass, then runs the subclass init and
 * configures the action bar. Every showLoading overload forwards to a showProgressDialog variant
 * that reuses one LoadingDialog, which dismissLoading and onPause discard. onStop writes
 * lastDisappearTime, and onResume reads it to compute the interval passed to onLongDisappear.
 */
package com.solnorio.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.dahuo.sunflower.view.dialog.LoadingDialog;
import com.solnorio.android.user.library.R;

import java.lang.reflect.Method;

public abstract class BaseWeActivity4Plugin extends BaseWeLifecycleActivity4Plugin {
    protected LoadingDialog mProgressDialog;
    private View mDefaultView;
    /**
     * Starts at 0, so the first onResume passes the full current epoch time in milliseconds to
     * onLongDisappear.
     */
    protected long lastDisappearTime;

    protected void initAppTheme() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate so a theme set here applies before the activity's views are
        // created.
        initAppTheme();
        super.onCreate(savedInstanceState);
        init(savedInstanceState);
        // Runs after init, so a toolbar set as the support action bar there gets the up button and
        // title.
        if(getSupportActionBar()!=null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(isDisplayHomeAsUpEnabled());
            setTitle(getToolbarTitle());
        }
    }

    public abstract void init(Bundle savedInstanceState);

    public abstract String getToolbarTitle();

    public boolean isDisplayHomeAsUpEnabled(){
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    protected void dismissProgressDialog() {
        // Errors from dismissing are ignored, and the field is always cleared so the next show
        // builds a new dialog.
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            mProgressDialog = null;
        }
    }

    protected void showProgressDialog() {
        // No dialog while finishing. If showing fails, the field is cleared so the next call
        // starts over.
        if (isFinishing()) {
            return;
        }
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(this);
            }
            mProgressDialog.show();
        } catch (Exception e) {
            mProgressDialog = null;
        }
    }

    protected void showProgressDialog(String text) {
        if (isFinishing()) {
            return;
        }
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(this);
            }
            mProgressDialog.show(text);
        } catch (Exception e) {
            mProgressDialog = null;
        }
    }

    protected void showProgressDialog(boolean canCloseSelf) {
        if (isFinishing()) {
            return;
        }
        try {
            // canCloseSelf only affects a newly created dialog; an existing one is reused as it
            // is.
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(this, canCloseSelf);
            }
            mProgressDialog.show();
        } catch (Exception e) {
            mProgressDialog = null;
        }
    }

    protected void showProgressDialog(long delayMillis) {
        if (isFinishing()) {
            return;
        }
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(this);
            }
            mProgressDialog.show(delayMillis);
        } catch (Exception e) {
            mProgressDialog = null;
        }
    }

    protected void showProgressDialog(boolean canCloseSelf, long delayMillis) {
        if (isFinishing()) {
            return;
        }
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(this, canCloseSelf);
            }
            mProgressDialog.show(delayMillis);
        } catch (Exception e) {
            mProgressDialog = null;
        }
    }

    //获取Intent里面的Extras对象
    public <T> T getExtraValue(Class<T> tClass, String key) {
        Intent intent = getIntent();
        if (intent == null) {
            return null;
        }
        try {
            // isAssignableFrom is checked in this direction, so a broader type matches the first
            // branch: getExtraValue(Object.class, key) returns a Boolean.
            if (tClass.isAssignableFrom(Boolean.class)) {
                return (T) Boolean.valueOf(intent.getBooleanExtra(key, false));
            } else if (tClass.isAssignableFrom(Integer.class)) {
                // A missing number yields -1, or false for a boolean, rather than null, so an
                // absent key cannot be told apart from a stored -1.
                return (T) Integer.valueOf(intent.getIntExtra(key, -1));
            } else if (tClass.isAssignableFrom(Long.class)) {
                return (T) Long.valueOf(intent.getLongExtra(key, -1L));
            } else if (tClass.isAssignableFrom(Float.class)) {
                return (T) Float.valueOf(intent.getFloatExtra(key, -1F));
            } else if (tClass.isAssignableFrom(Double.class)) {
                return (T) Double.valueOf(intent.getDoubleExtra(key, -1d));
            } else if (tClass.isAssignableFrom(String.class)) {//判断是不是字符串
                // A missing or empty string both return null.
                if (!TextUtils.isEmpty(intent.getStringExtra(key))) {
                    return (T) String.valueOf(intent.getStringExtra(key));
                } else {
                    return null;
                }
            } else if (Parcelable.class.isAssignableFrom(tClass)) {
                return intent.getParcelableExtra(key);
            }
            // Any other type falls back to the serializable extra. The cast is unchecked, so a
            // type mismatch surfaces at the caller, not in this try block.
            return (T) intent.getSerializableExtra(key);
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Looks up the flag and setExtraFlags by reflection; if either is missing, the exception
     * returns false. The flag is always the second argument, and the first is the flag for dark
     * mode or 0 otherwise.
     */
    public static boolean setMiuiStatusBarDarkMode(Activity activity, boolean darkmode) {
        Class<? extends Window> clazz = activity.getWindow().getClass();
        try {
            Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            int darkModeFlag = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE").getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            extraFlagField.invoke(activity.getWindow(), darkmode ? darkModeFlag : 0, darkModeFlag);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void hideSoftInput(){
        if(isFinishing()){
            return;
        }
        // peekDecorView returns null before the window's decor exists, and then there is no token
        // to hide the keyboard with.
        View v = getWindow().peekDecorView();
        if (v!=null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }

    public void showSoftInput(View view){
        if(isFinishing()){
            return;
        }
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    public void dismissLoading(){
        dismissProgressDialog();
    }

    public void showLoading(){
        if(isFinishing()){
            return;
        }
        showProgressDialog();
    }

    public void showLoading(long delayMillis){
        if(isFinishing()){
            return;
        }
        showProgressDialog(delayMillis);
    }

    public void showLoading(boolean canCloseSelf){
        if(isFinishing()){
            return;
        }
        showProgressDialog(canCloseSelf);
    }

    public void showLoading(String text){
        if(isFinishing()){
            return;
        }
        showProgressDialog(text);
    }

    public void showLoading(boolean canCloseSelf, long delayMillis){
        if(isFinishing()){
            return;
        }
        showProgressDialog(canCloseSelf, delayMillis);
    }

    public abstract void onRetryLoad();

    /**
     * Inflated once with no parent and returned as the same instance on every later call.
     */
    public View getDefaultEmptyView(){
        if(mDefaultView == null){
            mDefaultView= LayoutInflater.from(this).inflate(R.layout.no_content_layout,null,false);
        }
        return mDefaultView;
    }

    /**
     * Does nothing until getDefaultEmptyView has inflated the view, and then returns null.
     */
    public View setEmptyView(){
        if(mDefaultView!=null){
            TextView tvTips = mDefaultView.findViewById(R.id.tv_tips);
            tvTips.setVisibility(View.GONE);
            TextView tvRefresh = mDefaultView.findViewById(R.id.tv_refresh);
            tvRefresh.setVisibility(View.GONE);
        }
        return mDefaultView;
    }
    /**
     * The retry button calls onNetErrorRefresh, which by default calls the subclass's onRetryLoad.
     */
    public View setNetErrorView(){
        if(mDefaultView!=null){
            // Runs before the tips and retry views are made visible. The default onEmptyContent
            // goes through setEmptyView, which sets both to GONE.
            onEmptyContent();
            TextView tvTips = mDefaultView.findViewById(R.id.tv_tips);
            tvTips.setText(R.string.net_error);
            tvTips.setVisibility(View.VISIBLE);
            TextView tvRefresh = mDefaultView.findViewById(R.id.tv_refresh);
            tvRefresh.setVisibility(View.VISIBLE);
            tvRefresh.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onNetErrorRefresh();
                }
            });
        }
        return mDefaultView;
    }

    public void onEmptyContent(){
        setEmptyView();
    }

    public void onNetErrorRefresh(){
        onRetryLoad();
    }

    protected void onLongDisappear(long timeMillis){
    }

    @Override
    protected void onPause() {
        // Pausing drops the dialog, so loading has to be shown again after resume.
        if(mProgressDialog !=null){
            mProgressDialog.dismiss();
            mProgressDialog = null;
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        long timeMillis = System.currentTimeMillis();
        // The interval runs from the last onStop to now; an activity that was only paused reports
        // time since an older stop.
        onLongDisappear(timeMillis - lastDisappearTime);
    }

    @Override
    protected void onStop() {
        super.onStop();
        lastDisappearTime = System.currentTimeMillis();
    }

}
