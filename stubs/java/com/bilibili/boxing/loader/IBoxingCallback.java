/*
 * Stand-in for the Boxing library, which no registry serves: told whether IBoxingMediaLoader
 * loaded a raw image.
 */
package com.bilibili.boxing.loader;

public interface IBoxingCallback {
    void onSuccess();

    void onFail(Throwable t);
}
