/*
 * Used with onErrorResumeNext. It logs the error, then replaces it with an error Observable that
 * carries the ApiException built by ApiErrorConverter. Subscribers therefore see the converted
 * code and detail instead of the raw exception.
 */
package com.ralnetix.ygapp.http.transform;

import android.support.annotation.NonNull;

import com.ralnetix.ygapp.http.error.ApiErrorConverter;
import com.ralnetix.ygapp.util.Logger;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class ErrorResumeFunction<T> implements Function<Throwable, Observable<T>> {

    @Override
    public Observable<T> apply(@NonNull Throwable throwable) throws Exception {
        Logger.warnObject("HttpResultFunction:"+throwable);
        return Observable.error(ApiErrorConverter.toApiException(throwable));
    }
}
