/*
 * Collects RxJava Disposables passed to onLifecycle in one CompositeDisposable and clears it in
 * onDestroy before the superclass runs, disposing every subscription still held. remove takes one
 * out early, and CompositeDisposable.remove also disposes it.
 */
package com.solnorio.android.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleObserver;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BaseWeLifecycleActivity4Plugin extends AppCompatActivity implements LifecycleObserver {
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();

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
