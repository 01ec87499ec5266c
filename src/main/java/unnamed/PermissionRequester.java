/*
 * Application-wide holder of pending permission requests, mapping each permission name to the
 * Subject that reports its outcome. getInstance lazily creates one instance bound to the
 * application context rather than the caller's context. onRequestPermissionsResult resolves each
 * returned permission by emitting a Permission with its granted flag and then completing the
 * subject.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class PermissionRequester {
    static PermissionRequester sInstance;
    private Context appContext;

    private boolean debug;
    private Map<String, Subject<Permission>> subjects = new HashMap<>();

    public static PermissionRequester getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PermissionRequester(context.getApplicationContext());
        }
        return sInstance;
    }

    PermissionRequester(Context ctx) {
        appContext = ctx;
    }

    private void log(String message) {
        if (debug) {
            Log.d("RxPermissions", message);
        }
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        int size = permissions.length;
        for (int i = 0; i < size; i++) {
            log("onRequestPermissionsResult  " + permissions[i]);

            Subject<Permission> subject = subjects.get(permissions[i]);
            // A result for a name with no pending subject throws, so later entries of the same
            // call are left unprocessed.
            if (subject == null) {
                // Oops permission has not been requested (should not happen)
                throw new IllegalStateException("RxPermissions.onRequestPermissionsResult invoked but didn't find the corresponding permission request.");
            }
            // The entry is removed before emitting, so each subject is resolved only once.
            subjects.remove(permissions[i]);
            boolean granted = grantResults[i] == PackageManager.PERMISSION_GRANTED;
            subject.onNext(new Permission(permissions[i], granted));
            subject.onCompleted();
        }
    }
}
