package com.solnorio.android.lifecycle;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Activity base that ties Rx work to the screen: disposables passed to onLifecycle are disposed in
 * onDestroy; remove takes one out earlier and disposes it.
 */
public class BaseWeLifecycleActivity extends AppCompatActivity implements LifecycleObserver {
    private final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        mCompositeDisposable.clear();
        super.onDestroy();
    }

    public void onLifecycle(Disposable disposable) {
        mCompositeDisposable.add(disposable);
    }

    public void remove(Disposable disposable) {
        mCompositeDisposable.remove(disposable);
    }
}
