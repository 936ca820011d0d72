package com.solnorio.android.retrofit;

import android.util.Log;

import org.reactivestreams.Publisher;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableTransformer;
import io.reactivex.Flowable;
import io.reactivex.FlowableTransformer;
import io.reactivex.Maybe;
import io.reactivex.MaybeSource;
import io.reactivex.MaybeTransformer;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * The threads of the app's calls: requests run on the io pool and answer on the main thread;
 * background tasks run their work on the io pool and report on the main thread.
 */
public final class RxSchedulers {

    private static final String TAG = "RxSchedulers";

    private RxSchedulers() {
    }

    /** Subscribes on the io pool and observes on the main thread; fits every Rx source type. */
    public static <T> IoToMain<T> ioToMain() {
        return new IoToMain<>();
    }

    public static Scheduler mainThread() {
        return AndroidSchedulers.mainThread();
    }

    public static Scheduler ioScheduler() {
        return Schedulers.io();
    }

    /**
     * Runs task.onTask() on the io pool, then onDone() on the main thread, or onError(e) there if
     * onTask threw. Disposing the result drops the outstanding callbacks.
     */
    public static Disposable execute(final BackgroundTask task) {
        return Completable.fromAction(task::onTask)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(task::onDone, e -> {
                    Log.w(TAG, "background task failed", e);
                    task.onError(e);
                });
    }

    public static final class IoToMain<T> implements FlowableTransformer<T, T>, ObservableTransformer<T, T>,
            SingleTransformer<T, T>, MaybeTransformer<T, T>, CompletableTransformer {

        @Override
        public Publisher<T> apply(Flowable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public ObservableSource<T> apply(Observable<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public SingleSource<T> apply(Single<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public MaybeSource<T> apply(Maybe<T> upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }

        @Override
        public CompletableSource apply(Completable upstream) {
            return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        }
    }
}
