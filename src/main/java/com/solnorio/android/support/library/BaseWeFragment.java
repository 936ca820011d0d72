package com.solnorio.android.support.library;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.dahuo.sunflower.view.dialog.LoadingDialog;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Fragment base: keeps the hosting activity in mActivity, disposes the Rx work passed to
 * onLifecycle when the fragment is destroyed, offers a loading dialog (the host's when it is a
 * BaseWeActivity) and access to the arguments by key.
 */
public abstract class BaseWeFragment extends Fragment {
    protected FragmentActivity mActivity;
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    private LoadingDialog mProgressDialog;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = getActivity();
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.clear();
        dismissLoading();
        super.onDestroy();
    }

    public abstract void onRetryLoad();

    public void onLifecycle(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void remove(Disposable disposable) {
        mCompositeDisposable.remove(disposable);
    }

    /** The argument stored under key, or null without arguments. */
    public Object getArgumentByKey(String key) {
        Bundle arguments = getArguments();
        return arguments == null ? null : arguments.get(key);
    }

    /**
     * The argument under key as tClass, like the activity's getExtraValue: an absent Boolean is
     * false, an absent Integer or Long is -1, anything else absent or of another type is null.
     */
    @SuppressWarnings("unchecked")
    public <T> T getExtraValue(Class<T> tClass, String key) {
        Object value = getArgumentByKey(key);
        if (value == null) {
            if (tClass == Boolean.class) {
                return (T) Boolean.FALSE;
            } else if (tClass == Integer.class) {
                return (T) Integer.valueOf(-1);
            } else if (tClass == Long.class) {
                return (T) Long.valueOf(-1L);
            }
            return null;
        }
        return tClass.isInstance(value) ? (T) value : null;
    }

    public void showLoading() {
        showLoading(null);
    }

    public void showLoading(String text) {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (activity instanceof BaseWeActivity) {
            if (text == null) {
                ((BaseWeActivity) activity).showLoading();
            } else {
                ((BaseWeActivity) activity).showLoading(text);
            }
            return;
        }
        try {
            if (mProgressDialog == null) {
                mProgressDialog = new LoadingDialog(activity);
            }
            if (text == null) {
                mProgressDialog.show();
            } else {
                mProgressDialog.show(text);
            }
        } catch (Exception e) {
            mProgressDialog = null;
        }
    }

    public void dismissLoading() {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseWeActivity) {
            ((BaseWeActivity) activity).dismissLoading();
        }
        try {
            if (mProgressDialog != null) {
                mProgressDialog.dismiss();
            }
        } catch (Exception e) {
        } finally {
            mProgressDialog = null;
        }
    }

    /**
     * A new fragment of the given class (it needs a public no-argument constructor) with the
     * given arguments.
     */
    public static <T extends Fragment> T newInstance(Class<T> clazz, Bundle args) {
        try {
            T fragment = clazz.getDeclaredConstructor().newInstance();
            if (args != null) {
                fragment.setArguments(args);
            }
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("cannot create " + clazz.getName(), e);
        }
    }
}
