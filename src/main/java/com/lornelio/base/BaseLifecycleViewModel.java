/*
 * Base ViewModel that exposes LiveData for loading state and toast messages and collects RxJava
 * subscriptions; each disposable passed to onLifecycle is disposed when the ViewModel is cleared.
 */
package com.lornelio.base;

import android.util.Log;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class BaseLifecycleViewModel extends ViewModel {

    private io.reactivex.disposables.CompositeDisposable mCompositeDisposable = new io.reactivex.disposables.CompositeDisposable();
    //模式等待/对话 Dialog/Loading
    public MutableLiveData<Boolean> loading = new MutableLiveData<>();
    //通用 toast 显示
    public MutableLiveData<String> toast = new MutableLiveData<>();

    @Override
    protected void onCleared() {
        //清除viewModel的回收关联
        Log.e("BaseViewModel","onCleared="+mCompositeDisposable.size());
        // clear() disposes every held subscription but leaves the container usable.
        mCompositeDisposable.clear();
    }

    public void onLifecycle(io.reactivex.disposables.Disposable disposable) {
        //这里记录一下
        mCompositeDisposable.add(disposable);
    }

}
