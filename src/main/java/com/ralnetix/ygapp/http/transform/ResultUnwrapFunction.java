/*
 * A map step that returns the HttpResult unchanged, widened to Object. Retcode handling happens
 * later in ResultObserver, not in the stream.
 */
package com.ralnetix.ygapp.http.transform;

import android.support.annotation.NonNull;

import com.ralnetix.ygapp.enity.HttpResult;

import io.reactivex.functions.Function;

public class ResultUnwrapFunction<T> implements Function<HttpResult<T>, Object>{
    @Override
    public Object apply(@NonNull HttpResult<T> result) throws Exception {
        return result;
    }
}
