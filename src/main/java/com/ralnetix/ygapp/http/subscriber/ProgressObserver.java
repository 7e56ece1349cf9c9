package com.ralnetix.ygapp.http.subscriber;

import android.content.Context;

import com.ralnetix.ygapp.enity.HttpResult;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.view.TipDialog;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;

/**
 * Shows a loading dialog from subscription until a result is handled. On a stream error it shows
 * the error's detail instead.
 */
public abstract class ProgressObserver<T> extends ResultObserver {


    private TipDialog loadingDialog;
    private WeakReference<Context> contextRef;

    public ProgressObserver(Context context) {
        contextRef = new WeakReference<>(context);
        loadingDialog = TipDialog.create(contextRef.get());
    }


    @Override
    public void handleResult(@NonNull HttpResult result) {
        // Dismissed before every handled result, including non-"00" retcodes, so an error that
        // onSuccess throws stays on show.
        loadingDialog.dismiss();
        super.handleResult(result);
    }



    @Override
    protected abstract void onSuccess(Object t);

    @Override
    protected abstract void onApiError(ApiException ex);



    @Override
    public void onComplete() {
    }

    @Override
    public void onError(Throwable e) {
        // super runs first so onApiError is called before the dialog switches to the error state.
        super.onError(e);
        e.printStackTrace();
        loadingDialog.showError(e instanceof ApiException ? ((ApiException) e).getDetail() : e.getMessage());
    }

    @Override
    public void onNext(@NonNull Object t) {
        handleResult((HttpResult<T>) t);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        super.onSubscribe(d);

        //弹出对话框
            loadingDialog.showLoading("");


    }

    @Override
    protected abstract void onStart(Disposable d);


}
