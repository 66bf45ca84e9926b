// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions 0.10.x): asks for runtime permissions through
// the real Android API (checkSelfPermission, then requestPermissions from a headless support Fragment) and
// emits true only when every permission is granted.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.ContextCompat;
import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {

    private static final String TAG = RxPermissions.class.getName();

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }

    /** On subscribe (main thread): emits true at once if all are granted, else asks for the missing ones. */
    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(emitter -> {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(mActivity, permission) != PackageManager.PERMISSION_GRANTED) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                emitter.onNext(true);
                emitter.onComplete();
                return;
            }
            FragmentManager fm = mActivity.getSupportFragmentManager();
            RxPermissionsFragment fragment = (RxPermissionsFragment) fm.findFragmentByTag(TAG);
            if (fragment == null) {
                fragment = new RxPermissionsFragment();
                fm.beginTransaction().add(fragment, TAG).commitNowAllowingStateLoss();
            }
            int requestCode = ++fragment.mLastRequestCode & 0xffff; // support fragments allow 16 bits
            fragment.mPending.put(requestCode, emitter);
            fragment.requestPermissions(missing.toArray(new String[0]), requestCode);
        });
    }

    /** The headless fragment that asks and receives the user's answer. */
    public static class RxPermissionsFragment extends Fragment {

        final SparseArray<ObservableEmitter<Boolean>> mPending = new SparseArray<>();
        int mLastRequestCode;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setRetainInstance(true); // keeps the pending requests across a configuration change
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            ObservableEmitter<Boolean> emitter = mPending.get(requestCode);
            mPending.remove(requestCode);
            if (emitter == null || emitter.isDisposed()) return;
            boolean allGranted = grantResults.length > 0; // empty: the request was interrupted
            for (int result : grantResults) {
                allGranted &= result == PackageManager.PERMISSION_GRANTED;
            }
            emitter.onNext(allGranted);
            emitter.onComplete();
        }
    }
}
