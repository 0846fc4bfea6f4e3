// Stand-in for the outside library RxPermissions (com.tbruyelle.rxpermissions2), written from its callers: asks Android for permissions and emits the answers.
package com.tbruyelle.rxpermissions2;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;

public class RxPermissions {

    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Activity activity;

    public RxPermissions(Activity activity) {
        this.activity = activity;
    }

    /** request: emits true when every permission is granted, else false. Subscribe on the main thread. */
    public Observable<Boolean> c(String... permissions) {
        return d(permissions)
                .all(permission -> permission.granted)
                .toObservable();
    }

    /**
     * requestEach: emits one Permission per name, then completes. Granted ones are emitted at
     * once; the others are asked in one system prompt. Subscribe on the main thread.
     */
    public Observable<Permission> d(String... permissions) {
        return Observable.create(emitter -> {
            List<String> toAsk = new ArrayList<>();
            for (String permission : permissions) {
                if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                    emitter.onNext(new Permission(permission, true));
                } else {
                    toAsk.add(permission);
                }
            }
            if (toAsk.isEmpty()) {
                emitter.onComplete();
                return;
            }
            RequestFragment fragment = new RequestFragment();
            fragment.emitter = emitter;
            FragmentManager fragmentManager = activity.getFragmentManager();
            fragmentManager.beginTransaction().add(fragment, TAG).commitNow();
            fragment.requestPermissions(toAsk.toArray(new String[0]), REQUEST_CODE);
        });
    }

    /** A fragment without a view that receives the system prompt's answers. */
    public static class RequestFragment extends Fragment {
        ObservableEmitter<Permission> emitter;

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            if (requestCode != REQUEST_CODE || emitter == null) {
                return;
            }
            for (int i = 0; i < permissions.length; i++) {
                boolean granted = i < grantResults.length && grantResults[i] == PackageManager.PERMISSION_GRANTED;
                emitter.onNext(new Permission(permissions[i], granted));
            }
            emitter.onComplete();
            emitter = null;
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
