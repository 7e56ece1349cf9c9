/*
 * Builds the Rx chains for HTTP calls. transformResult passes each HttpResult through
 * ResultUnwrapFunction and turns any upstream error into an ApiException via ErrorResumeFunction.
 * It subscribes on the io scheduler and delivers on the Android main thread. applySchedulers only
 * sets those threads. Each overload that takes a LifecycleProvider also binds the stream to that
 * lifecycle and falls back to the plain version when the provider is null. Both return a raw
 * Observable, so subscribers receive Object items, which ResultObserver.onNext casts back to
 * HttpResult.
 */
package com.ralnetix.ygapp.http.subscriber;

import com.trello.rxlifecycle2.LifecycleProvider;
import com.ralnetix.ygapp.enity.HttpResult;
import com.ralnetix.ygapp.http.transform.ErrorResumeFunction;
import com.ralnetix.ygapp.http.transform.ResultUnwrapFunction;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;

public class HttpRequest<T>{


    public Observable transformResult( Observable<HttpResult<T>> observable) {

        // observeOn comes last, so onError as well as onNext reaches the subscriber on the main
        // thread.
        return observable.map(new ResultUnwrapFunction<T>())
                .onErrorResumeNext(new ErrorResumeFunction<T>())
                .subscribeOn(Schedulers.io())
         .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable transformResult(Observable<HttpResult<T>> observable,
                                      LifecycleProvider lifecycle) {
        if (lifecycle != null) {
            // get() is called at once while the strong lifecycle parameter is still held, so it
            // cannot return null here.
            WeakReference<LifecycleProvider> lifecycleRef =
                    new WeakReference<LifecycleProvider>(lifecycle);
            // The lifecycle binding sits before onErrorResumeNext, so errors raised above it are
            // still converted to ApiException.
            return observable.map(new ResultUnwrapFunction<T>())
                    .compose
                            (lifecycleRef.get().bindToLifecycle())
                    .onErrorResumeNext(new ErrorResumeFunction<T>())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }else {
            return transformResult(observable);
        }
    }



    public Observable applySchedulers(Observable<T> observable) {
        return observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable applySchedulers(Observable<T> observable,
                                      LifecycleProvider lifecycle) {
        if (lifecycle != null) {
            WeakReference<LifecycleProvider> lifecycleRef =
                    new WeakReference<LifecycleProvider>(lifecycle);
            // Unlike transformResult, errors here reach the subscriber unconverted, and
            // ResultObserver.onError converts them.
            return observable
                    .compose(lifecycleRef.get().bindToLifecycle())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
        }else {
            return applySchedulers(observable);
        }
    }


}
