package com.ralnetix.ygapp.util.share;

/**
 * The outcome of a WeChat request, as WXShare hands it on.
 */
public interface ShareCallback {

    /**
     * This is called for ERR_OK answers, with the full Response.
     */
    void onSuccess(WXShare.Response response);

    void onCancel();

    /**
     * This receives the response's errStr as WeChat sent it.
     */
    void onError(String error);
}
