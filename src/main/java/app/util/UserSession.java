package app.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jaldezo.library_base.base.BaseApplication;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.library_base.receive.JPReceiver;

import d.f.a.a.j_2;

public class UserSession {
    private static final String USER_PHONE = "USER_PHONE";
    private static final String USER_ICCID = "USER_ICCID";
    private static final String USER_INFO = "USER_INFO";
    private static final String USER_NAME = "USER_NAME";
    private static final String USER_ROLE = "USER_ROLE";
    private static final String USER_TOKEN = "USER_TOKEN";
    private static final String USER_ROLE_PUSH = "USER_ROLE_PUSH";

    public static UserBean currentUser;

    public static void clearUserData() {
        currentUser = null;
        SpHelper.getInstance().remove(USER_INFO);
        SpHelper.getInstance().remove(USER_TOKEN);
        SpHelper.getInstance().remove(USER_ROLE);
        JPReceiver.cleanDefaultTags(BaseApplication.getApplication().getApplicationContext());
    }

    public static String getIccid() {
       return SpHelper.getInstance().getString(USER_ICCID);
    }

    public static String getUserName() {
        return SpHelper.getInstance().getString(USER_NAME);
    }

    public static String getUserPhone() {
        return SpHelper.getInstance().getString(USER_PHONE);
    }

    public static String getRolePush() {
        return SpHelper.getInstance().getString(USER_ROLE_PUSH);
    }

    public static String getToken() {
        return SpHelper.getInstance().getStringOrDefault(USER_TOKEN, "");
    }

    public static UserBean getUser() {
        if (currentUser == null) {
            currentUser = loadUser();
        }
        if (currentUser == null) {
            currentUser = new UserBean();
        }
        return currentUser;
    }


    public static UserBean loadUser() {
        String userInfo = SpHelper.getInstance().getString(USER_INFO);
        LogUtil.logInfo(userInfo);
        if (TextUtils.isEmpty(userInfo)) {
            return null;
        }
        return j_2.c(userInfo, UserBean.class);
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserSession.getToken());
    }

    public static boolean isTeacher() {
        return SpHelper.getInstance().getBoolean(USER_ROLE, false);
    }

    public static void saveToken(String token) {
        if (TextUtils.isEmpty(token)) {
            return;
        }

        SpHelper.getInstance().putString(USER_TOKEN, token);
    }

    public static void saveUser(@NonNull UserBean user) {
        currentUser = user;
        String userInfo = j_2.g(user);
        LogUtil.logInfo(userInfo);
        SpHelper.getInstance().putString(USER_INFO, userInfo);
    }

    public static void saveIccid(String iccid) {
        SpHelper.getInstance().putString(USER_ICCID, iccid);
    }

    public static void saveUserName(String userName) {
        SpHelper.getInstance().putString(USER_NAME, userName);
    }

    public static void savePhone(String phone) {
        SpHelper.getInstance().putString(USER_PHONE, phone);
    }

    public static void saveRole(String role) {
        saveRolePush(role);
        SpHelper.getInstance().putBoolean(USER_ROLE, "teacher".equals(role));
    }

    public static void saveRolePush(String rolePush) {
        SpHelper.getInstance().putString(USER_ROLE_PUSH, rolePush);
    }

}
