/*
 * Wraps a value of any type T together with retcode and retmsg strings, exposed through getters
 * and setters that check none of them.
 */
package com.ralnetix.ygapp.enity;

/**
 * 服务器响应数据的基类
 */
public class HttpResult<T> {

    private T data;
    private String retcode;
    private String retmsg;

    public T getData() {
        return data;
    }

    public String getRetcode() {
        return retcode;
    }

    public String getRetmsg() {
        return retmsg;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setRetcode(String retcode) {
        this.retcode = retcode;
    }

    public void setRetmsg(String retmsg) {
        this.retmsg = retmsg;
    }

    @Override
    public String toString() {
        // data prints through its own toString, or as null when unset.
        return "HttpResult{" +
                "data=" + data +
                ", retcode='" + retcode + '\'' +
                ", retmsg='" + retmsg + '\'' +
                '}';
    }
}
