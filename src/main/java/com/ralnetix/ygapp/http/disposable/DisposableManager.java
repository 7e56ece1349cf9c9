/*
 * Keeps one process-wide map from a caller-chosen tag to an RxJava Disposable, so a running
 * request can be disposed later by its tag alone. ResultObserver adds an entry in onSubscribe when
 * its tag is non-empty. It cancels that entry when a result or an error arrives.
 */
package com.ralnetix.ygapp.http.disposable;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.util.ArrayMap;

import io.reactivex.disposables.Disposable;

public class DisposableManager {



    /**
     * Volatile so that the double-checked locking in getInstance never hands another thread a
     * half-constructed manager.
     */
    private static volatile DisposableManager instance;
    private ArrayMap<Object,Disposable> disposables;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private DisposableManager(){
        disposables = new ArrayMap<Object,Disposable>();
    };

    public static DisposableManager getInstance(){

        if(instance == null){
            synchronized (DisposableManager.class){
                // Checked a second time under the lock because another thread may have created the
                // instance while this one waited.
                if(instance == null){
                    instance = new DisposableManager();
                }
            }
        }
        return instance;
    }



    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void cancel(Object tag) {

        // Removes the tag's entry and disposes it. A tag that was never added is ignored.
        if (!disposables.isEmpty()) {
            Disposable disposable = disposables.remove(tag);
            if (disposable != null) {
                disposable.dispose();
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void add(Object tag, Disposable disposable) {
            // Putting an existing tag again replaces the earlier Disposable without disposing it.
            disposables.put(tag,disposable);
    }


}
