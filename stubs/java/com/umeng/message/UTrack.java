/*
 * Stand-in for the Umeng push library, whose served aar does not load under Robolectric: holds the
 * callback of PushAgent's alias calls.
 */
package com.umeng.message;

public class UTrack {

    public interface ICallBack {
        void onMessage(boolean isSuccess, String message);
    }
}
