/*
 * Runs a repeating tick on the main thread from an RxJava interval. It keeps the subscription in a
 * static field so that cancelTimer can stop it later.
 */
package com.ralnetix.ygapp.util;

import android.support.annotation.NonNull;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 *
 * 定时器
 */

public class Timer2 {
    private static Disposable timerDisposable;

    /**
     * The first tick comes after one full period and then one every tickMills. The listener gets
     * the tick index from 0, so with 1000 ms it gets 0 at one second and 1 at two seconds.
     */
    public static void startTimer(long tickMills, final TickListener listener) {
        Observable.interval(tickMills, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    void notifyTick(@NonNull Long aLong) {
                        if (listener != null)
                            listener.onTick(aLong);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // onSubscribe runs before any tick, so the disposable is stored before the
                        // first value arrives.
                        timerDisposable = d;
                    }

                    @Override
                    public void onNext(@NonNull Long value) {
                        notifyTick(value);
                    }
                });
    }

    public static void cancelTimer() {
        // Does nothing when no timer has started or the stored one is already disposed.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            timerDisposable.dispose();
            Logger.warnObject("====定时器取消======");
        }
    }

    public interface TickListener {
        void onTick(long time);
    }


}
