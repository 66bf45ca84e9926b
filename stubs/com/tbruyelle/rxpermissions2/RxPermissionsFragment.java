// Stand-in for RxPermissions (com.github.tbruyelle:rxpermissions 0.10.x)
// com.tbruyelle.rxpermissions2.RxPermissionsFragment: the headless fragment that asks for the
// permissions (Fragment.requestPermissions, i.e. ActivityCompat.requestPermissions of its activity)
// and receives the user's answer in onRequestPermissionsResult.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.util.SparseArray;

public class RxPermissionsFragment extends Fragment {

    private static final int FIRST_REQUEST_CODE = 42;

    interface ResultCallback {
        void onResult(boolean allGranted);
    }

    private final SparseArray<ResultCallback> mPending = new SparseArray<>();
    private int mNextRequestCode = FIRST_REQUEST_CODE;

    public RxPermissionsFragment() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // keep the pending callbacks across a configuration change
        setRetainInstance(true);
    }

    void request(String[] permissions, ResultCallback callback) {
        int requestCode = mNextRequestCode;
        // a support fragment may use only the lower 16 bits of a request code; stay in a small range
        mNextRequestCode = mNextRequestCode >= 0xff ? FIRST_REQUEST_CODE : mNextRequestCode + 1;
        mPending.put(requestCode, callback);
        requestPermissions(permissions, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        ResultCallback callback = mPending.get(requestCode);
        if (callback == null) {
            return;
        }
        mPending.remove(requestCode);
        // an empty answer means the request was interrupted: nothing was granted
        boolean allGranted = grantResults.length > 0;
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                allGranted = false;
            }
        }
        callback.onResult(allGranted);
    }
}
