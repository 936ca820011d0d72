/*
 * Hosts one fragment that is picked at runtime by class name, under a title that both come from
 * the launching intent. The static start overloads build an intent aimed at this activity that
 * carries the fragment's class name and the title. initData reads both extras, then initAction
 * sets the title and puts a fresh instance of that class into the container. replaceFragment
 * depends on initData having filled mFragmentClazz first. Classes resolved by name are kept in a
 * static map that every instance shares.
 */
package com.lornelio.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.solnorio.android.user.library.R;

import java.util.HashMap;
import java.util.Map;

public class BaseTitleFragmentActivity extends BaseFragmentActivity
{
    protected static final String EXTRA_FRAGMENT = "EXTRA_FRAGMENT";
    protected static final String EXTRA_TITLE = "EXTRA_TITLE";
    private static final String TAG = "BaseTitleFragmentActivity";
    protected String mTitle;
    protected String mFragmentClazz = null;
    /**
     * Shared by all instances for the whole process and never cleared, so each fragment class name
     * goes through Class.forName only once.
     */
    private static Map<String, Class> typeCache = new HashMap<>();

    private Fragment mFragment;

    @Override
    protected void initData() {
        super.initData();
        if (getIntent() != null) {
            this.mFragmentClazz = getIntent().getStringExtra(EXTRA_FRAGMENT);
            this.mTitle = getIntent().getStringExtra(EXTRA_TITLE);
        }
    }

    @Override
    protected void initAction()
    {
        super.initAction();
        setTitle(mTitle);
        replaceFragment();
    }



    /**
     * Does nothing when the context is null or clz is not a Fragment subclass, so a non-fragment
     * class never gets as far as launching.
     */
    private static void start(Context context, Class<?> clz, String title, Object... extra) {
        if (null != context && Fragment.class.isAssignableFrom(clz)) {
            context.startActivity(newIntent(clz, context, title, extra));
        }
    }

    public static void start(Activity activity, Class<?> clz, String title, Object... extra){
        start((Context) activity, clz, title, extra);
    }

    /**
     * getActivity() can return null for a fragment that is not attached; the private overload then
     * skips the launch.
     */
    public static void start(Fragment fragment, Class<?> clz, String title, Object... extra){
        if (null != fragment) {
            start((Context) fragment.getActivity(), clz, title, extra);
        }
    }

    /**
     * The intent always targets this exact class, so a subclass is not started this way. Only the
     * class name and title travel as extras.
     */
    private static Intent newIntent(Class<?> clz, Context context, String title, Object... extra){
        Intent intent = new Intent(context, BaseTitleFragmentActivity.class);
        intent.putExtra(EXTRA_FRAGMENT, clz.getName());
        intent.putExtra(EXTRA_TITLE, title);
        return intent;
    }

    protected void replaceFragment()
    {
        try
        {
            // Builds the fragment through its no-arg constructor. A missing class, no usable
            // constructor, or a bad cast all land in the catch and leave the container without a
            // fragment.
            mFragment = (Fragment) getFragmentClass().newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.frg_container, mFragment);
            transaction.commit();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Checks the static cache before resolving by name. On a miss, the resolved class is stored
     * under the same name for later instances.
     */
    private Class<?> getFragmentClass() throws ClassNotFoundException {
        Class<?> clz = typeCache.get(mFragmentClazz);
        if (null == clz) {
            typeCache.put(mFragmentClazz, clz = Class.forName(mFragmentClazz));
        }
        return clz;
    }

    public Fragment getFragment() {
        return mFragment;
    }
}
