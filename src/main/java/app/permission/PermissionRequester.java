/*
 * Runtime permission helper for the current top activity. A single permission that is already
 * granted is answered at once. Otherwise a headless RequestFragment is added to that activity; it
 * asks the system, forwards the result to the callback and removes itself. Several permissions are
 * asked one after another through requestFrom, which recurses from each callback and fills one
 * result slot per permission. At the end it reports onGranted only if every slot is granted, and
 * otherwise onDenied with the full array.
 */
package app.permission;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;

import app.permission.callback.PermissionCallback;
import app.permission.callback.PermissionsCallback;
import app.permission.result.PermissionResult;

/**
 * 运行时权限申请：已授权直接回调 onGranted，否则在当前页面弹出系统申请，结果回调 onGranted / onDenied
 */
public class PermissionRequester {
    public static final PermissionRequester instance = new PermissionRequester();

    public static PermissionRequester getInstance() {
        return instance;
    }

    public void requestPermission(String permission, PermissionCallback callback) {
        // Whenever the permission is not yet granted, the top activity must be a FragmentActivity,
        // since it is cast below.
        Activity activity = ActivityUtils.getTopActivity();
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onGranted(new PermissionResult(permission, true));
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permission = permission;
        // These fields are set before the fragment is added so that onCreate can read them. They
        // are plain fields, so they are not restored when the framework recreates the fragment.
        fragment.callback = callback;
        ((FragmentActivity) activity).getSupportFragmentManager().beginTransaction()
                .add(fragment, "permission_request").commitAllowingStateLoss();
    }

    /**
     * 依次申请多个权限，全部授权才回调 onGranted
     */
    public void requestPermissions(String[] permissions, PermissionsCallback callback) {
        // An empty array reaches index == length at once, and onGranted receives an empty array.
        requestFrom(permissions, 0, new PermissionResult[permissions.length], callback);
    }

    private void requestFrom(String[] permissions, int index, PermissionResult[] results, PermissionsCallback callback) {
        // Example: for [A, B] with A granted and B denied, results becomes [A:true, B:false] and
        // onDenied receives both entries.
        if (index == permissions.length) {
            for (PermissionResult result : results) {
                if (!result.granted) {
                    callback.onDenied(results);
                    return;
                }
            }
            callback.onGranted(results);
            return;
        }
        requestPermission(permissions[index], new PermissionCallback() {
            @Override
            public void onGranted(PermissionResult result) {
                results[index] = result;
                requestFrom(permissions, index + 1, results, callback);
            }

            @Override
            public void onDenied(PermissionResult result) {
                // A denial does not stop the chain. Every permission is still requested, so the
                // final callback sees a complete array.
                results[index] = result;
                requestFrom(permissions, index + 1, results, callback);
            }
        });
    }

    public static class RequestFragment extends Fragment {
        public String permission;
        public PermissionCallback callback;

        @Override
        public void onCreate(android.os.Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (callback == null) {
                // Rebuilt by the framework after the screen was recreated: the caller's permission and
                // callback are gone, so the request is dropped (the user asks again).
                getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
                return;
            }
            // The request code is fixed at 1 and is never checked, because each fragment carries
            // exactly one request.
            requestPermissions(new String[]{permission}, 1);
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
            // An empty grantResults, which the system delivers when a request is interrupted,
            // counts as denied.
            boolean granted = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted) {
                callback.onGranted(new PermissionResult(permission, true));
            } else {
                callback.onDenied(new PermissionResult(permission, false));
            }
            // Removing the fragment after the callback lets a later request add a fresh one under
            // the same tag.
            getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }
}
