/*
 * Both methods receive the same full result array, with one entry per requested permission in
 * request order.
 */
package app.permission.callback;

import app.permission.result.PermissionResult;

/**
 * 一次申请多个权限的结果回调：全部授权时 onGranted，否则 onDenied
 */
public interface PermissionsCallback {
    void onGranted(PermissionResult[] results);

    void onDenied(PermissionResult[] results);
}
