/*
 * The base observer for HttpResult streams. onSubscribe registers the Disposable in
 * DisposableManager under tag, when set, and then calls onStart. onNext casts each item to
 * HttpResult and handleResult dispatches on its retcode. onError unregisters the tag and always
 * hands the subclass an ApiException through onApiError. Subclasses supply onStart, onSuccess and
 * onApiError, and may set tag.
 */
package com.ralnetix.ygapp.http.subscriber;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.ralnetix.ygapp.base.ActivityStack;
import com.ralnetix.ygapp.base.BaseApplication;
import com.ralnetix.ygapp.enity.HttpResult;
import com.ralnetix.ygapp.http.disposable.DisposableManager;
import com.ralnetix.ygapp.http.error.ApiErrorConverter;
import com.ralnetix.ygapp.http.error.ApiException;
import com.ralnetix.ygapp.ui.activity.LoginActivity;
import com.ralnetix.ygapp.util.PushAliasUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

public abstract class ResultObserver<T> implements Observer {

    /**
     * A null or empty tag means the subscription is never registered. It must be set before
     * subscribing, because onSubscribe reads it.
     */
    protected String tag;


    public void handleResult(@NonNull HttpResult<T> result) {

        // The subscription is disposed before the result is handled, so the stream delivers
        // nothing after this first result.
        if (!TextUtils.isEmpty(tag)) {
            DisposableManager.getInstance().cancel(tag);
        }

        // "00" means success. An exception thrown by onSuccess goes to onError and is converted by
        // ApiErrorConverter unless it is already an ApiException.
        if (result.getRetcode().equals("00"))
            try {
                onSuccess(result.getData());
            } catch (Exception e) {
                e.printStackTrace();
                onError(e);
            }
        else if(result.getRetcode().equals("100")){

            // Retcode "100" calls neither onSuccess nor onApiError. It unbinds the push alias and
            // opens LoginActivity with "relogin" true and the server message.
            PushAliasUtil.unbindUserAlias(BaseApplication.getInstance());

            Intent reLoginIntent = new Intent(BaseApplication.getInstance(), LoginActivity.class);
            reLoginIntent.putExtra("relogin",true);
            reLoginIntent.putExtra("msg", result.getRetmsg());

            // The top activity launches the login screen when possible.
            try{
                Activity topActivity = ActivityStack.getInstance().getTopActivity();
                topActivity.startActivity(reLoginIntent);
            } catch (Exception e) {
                // If launching from the top activity throws, for example because there is none,
                // the application context is used instead. Starting an activity from a
                // non-activity context needs FLAG_ACTIVITY_NEW_TASK.
                reLoginIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                        Intent.FLAG_ACTIVITY_NEW_TASK);
                BaseApplication.getInstance().startActivity(reLoginIntent);
            }
        }
        else {
            // Any other code goes to onApiError as-is. For example, retcode "05" with its retmsg
            // becomes ApiException("05", retmsg).
            onApiError(new ApiException(result.getRetcode(), result.getRetmsg()));
        }
    }

    protected abstract void onStart(Disposable d);

    /**
     * 处理成功后的code等.
     * 验证通过后子类解析数据
     * */
    protected abstract void onSuccess(T t) throws Exception;


    @Override
    public void onComplete() {

    }

    @Override
    public void onError(Throwable e) {

        DisposableManager.getInstance().cancel(tag);

        // An ApiException passes through unchanged, so errors already converted by
        // ErrorResumeFunction are not converted twice.
        if(e instanceof ApiException){
            onApiError((ApiException)e);
        }else
            onApiError(ApiErrorConverter.toApiException(e));
    }

    protected abstract void onApiError(ApiException ex);

    @SuppressWarnings("unchecked")
    @Override
    public void onNext(@NonNull Object t) {
        handleResult((HttpResult<T>) t);
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {

        if(!TextUtils.isEmpty(tag)){
            DisposableManager.getInstance().add(tag,d);
        }
        onStart(d);

    }
}
