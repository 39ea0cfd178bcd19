/*
 * Receives a single permission outcome, granted or denied, wrapped in a PermissionResult.
 */
package app.permission.callback;

import app.permission.result.PermissionResult;

/**
 * 权限申请结果回调
 */
public interface PermissionCallback {
    void onGranted(PermissionResult result);

    void onDenied(PermissionResult result);
}
