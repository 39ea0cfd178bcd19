/*
 * Holds a process-wide static flag, written through setNotificationLaunch and read directly.
 */
package app.common;

/**
 * 启动方式：从推送通知打开时为 true
 */
public class AccountManager {
    public static boolean notificationLaunch;

    public static void setNotificationLaunch(boolean value) {
        notificationLaunch = value;
    }
}
