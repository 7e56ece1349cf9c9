/*
 * Turns any Throwable from an HTTP stream into an ApiException with a string code and a
 * user-facing detail. ErrorResumeFunction and ResultObserver.onError both call it.
 */
package com.ralnetix.ygapp.http.error;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.text.ParseException;

import org.json.JSONException;

import retrofit2.HttpException;

public class ApiErrorConverter {

    /**
     * Maps any stream error to an ApiException with a code and a user-facing detail. The catch-all
     * branch uses "1000". ResultObserver.onError converts the errors that reach it unconverted.
     */
    public static ApiException toApiException(Throwable throwable){
        ApiException exception;
        String errorDetail;

        // The HTTP status becomes the code as text, and the detail embeds the same number in
        // brackets. For example, a 404 response gives code "404".
        if(throwable instanceof retrofit2.HttpException){
            exception = new ApiException(throwable,""+((HttpException) throwable).code());
            errorDetail = "网络错误【"+((HttpException) throwable).code()+"】";
        }else if (throwable instanceof BusinessException){
            exception = new ApiException(throwable,
                    ((BusinessException) throwable).getCode());
            errorDetail = ((BusinessException) throwable).getDetail();
        }else if (throwable instanceof JsonParseException
                || throwable instanceof JSONException
                ||throwable instanceof ParseException
                || throwable instanceof MalformedJsonException) {
            exception = new ApiException(throwable, "1001");
            errorDetail = "解析错误";
        }else if (throwable instanceof ConnectException) {
            exception = new ApiException(throwable, "1003");
            errorDetail = "连接失败";
        }else if (throwable instanceof SocketTimeoutException) {
            exception = new ApiException(throwable, "1004");
            errorDetail = "网络超时";
        }else {
            exception = new ApiException(throwable, "1000");
            errorDetail = ("未知错误");
        }

        // The detail is set here because the (Throwable, code) constructor leaves it unset.
        exception.setDetail(errorDetail);
        return exception;
    }
}
