/*
 * Stand-in for the RxPermissions library, which no registry serves: asks the system for
 * permissions through a headless fragment and emits one Permission per name on an RxJava 1
 * Observable.
 */
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.subjects.ReplaySubject;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /**
     * Asks at once for the permissions not yet granted, then emits, in the order given, one
     * Permission per name (granted if it already was or the user grants it) and completes.
     */
    public Observable<Permission> requestEach(final String... permissions) {
        // Unlike RxPermissions, which asks only once the Observable is subscribed to, this stub
        // asks when called; the ReplaySubject keeps the answers for a later subscriber.
        final ReplaySubject<Permission> subject = ReplaySubject.create();
        final List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            emit(subject, permissions, missing, new int[0]);
            return subject;
        }
        PermissionsFragment fragment = new PermissionsFragment();
        fragment.callback = new PermissionsFragment.Callback() {
            @Override
            public void onResult(int[] grantResults) {
                emit(subject, permissions, missing, grantResults);
            }
        };
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, TAG).commit();
        manager.executePendingTransactions();
        fragment.requestPermissions(missing.toArray(new String[missing.size()]), REQUEST_CODE);
        return subject;
    }

    /**
     * grantResults are the system's answers for the missing permissions, in their order.
     */
    private static void emit(ReplaySubject<Permission> subject, String[] permissions, List<String> missing, int[] grantResults) {
        for (String permission : permissions) {
            int index = missing.indexOf(permission);
            boolean granted = index < 0
                    || (index < grantResults.length && grantResults[index] == PackageManager.PERMISSION_GRANTED);
            subject.onNext(new Permission(permission, granted));
        }
        subject.onCompleted();
    }

    /**
     * Receives the system's answer and removes itself.
     */
    public static class PermissionsFragment extends Fragment {
        private Callback callback;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || callback == null) {
                return;
            }
            callback.onResult(grantResults);
            callback = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }

        interface Callback {
            void onResult(int[] grantResults);
        }
    }
}
