// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions 0.10.x)
// com.tbruyelle.rxpermissions2.RxPermissions: asks for runtime permissions through the real Android
// API (ContextCompat.checkSelfPermission, then requestPermissions from a headless support Fragment)
// and emits true only when every permission is granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

public class RxPermissions {

    static final String TAG = RxPermissions.class.getName();

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /**
     * On subscribe: emits true (then completes) right away when all permissions are already granted;
     * otherwise asks the user for the missing ones and emits true only if all of them are granted.
     * Must be subscribed on the main thread.
     */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(final ObservableEmitter<Boolean> emitter) {
                final List<String> missing = new ArrayList<>();
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(mActivity, permission)
                            != PackageManager.PERMISSION_GRANTED) {
                        missing.add(permission);
                    }
                }
                if (missing.isEmpty()) {
                    emitter.onNext(true);
                    emitter.onComplete();
                    return;
                }
                getPermissionsFragment().request(missing.toArray(new String[0]),
                        new RxPermissionsFragment.ResultCallback() {
                            @Override
                            public void onResult(boolean allGranted) {
                                if (!emitter.isDisposed()) {
                                    emitter.onNext(allGranted);
                                    emitter.onComplete();
                                }
                            }
                        });
            }
        });
    }

    private RxPermissionsFragment getPermissionsFragment() {
        FragmentManager fm = mActivity.getSupportFragmentManager();
        RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
        if (fragment == null) {
            fragment = new RxPermissionsFragment();
            fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
        }
        return fragment;
    }
}
