/*
 * Stores the signed-in user's token, profile JSON, name, phone, ICCID and role in PrefStore under
 * fixed keys, and caches the parsed profile in currentUser. Login state is derived only from the
 * token being non-empty. clearUserData removes the token, profile and role flag but keeps name,
 * phone, ICCID and the role push string.
 */
package app.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.jaldezo.library_base.base.BaseApplication;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.library_base.receive.JPReceiver;

import com.blankj.utilcode.util.GsonUtils;

public class UserSession {
    private static final String USER_PHONE = "USER_PHONE";
    private static final String USER_ICCID = "USER_ICCID";
    private static final String USER_INFO = "USER_INFO";
    private static final String USER_NAME = "USER_NAME";
    private static final String USER_ROLE = "USER_ROLE";
    private static final String USER_TOKEN = "USER_TOKEN";
    private static final String USER_ROLE_PUSH = "USER_ROLE_PUSH";

    /**
     * In-memory copy of the stored profile; saveUser sets it with the stored JSON, and
     * clearUserData nulls both.
     */
    public static UserBean currentUser;

    public static void clearUserData() {
        currentUser = null;
        PrefStore.getInstance().remove(USER_INFO);
        PrefStore.getInstance().remove(USER_TOKEN);
        PrefStore.getInstance().remove(USER_ROLE);
        JPReceiver.cleanDefaultTags(BaseApplication.getApplication().getApplicationContext());
    }

    public static String getIccid() {
       return PrefStore.getInstance().getString(USER_ICCID);
    }

    public static String getUserName() {
        return PrefStore.getInstance().getString(USER_NAME);
    }

    public static String getUserPhone() {
        return PrefStore.getInstance().getString(USER_PHONE);
    }

    public static String getRolePush() {
        return PrefStore.getInstance().getString(USER_ROLE_PUSH);
    }

    public static String getToken() {
        return PrefStore.getInstance().getStringOrDefault(USER_TOKEN, "");
    }

    public static UserBean getUser() {
        if (currentUser == null) {
            // Never returns null: a missing stored profile yields a new empty UserBean, cached but
            // not written back.
            currentUser = loadUser();
        }
        if (currentUser == null) {
            currentUser = new UserBean();
        }
        return currentUser;
    }


    public static UserBean loadUser() {
        String userInfo = PrefStore.getInstance().getString(USER_INFO);
        LogUtil.logInfo(userInfo);
        if (TextUtils.isEmpty(userInfo)) {
            return null;
        }
        // Parses the stored JSON with Gson; an empty value returns null above.
        return GsonUtils.fromJson(userInfo, UserBean.class);
    }

    public static boolean isLoggedIn() {
        return !TextUtils.isEmpty(UserSession.getToken());
    }

    public static boolean isTeacher() {
        return PrefStore.getInstance().getBoolean(USER_ROLE, false);
    }

    public static void saveToken(String token) {
        // An empty token is ignored, so it never overwrites or clears a stored token;
        // clearUserData removes the stored token.
        if (TextUtils.isEmpty(token)) {
            return;
        }

        PrefStore.getInstance().putString(USER_TOKEN, token);
    }

    public static void saveUser(@NonNull UserBean user) {
        currentUser = user;
        String userInfo = GsonUtils.toJson(user);
        LogUtil.logInfo(userInfo);
        PrefStore.getInstance().putString(USER_INFO, userInfo);
    }

    public static void saveIccid(String iccid) {
        PrefStore.getInstance().putString(USER_ICCID, iccid);
    }

    public static void saveUserName(String userName) {
        PrefStore.getInstance().putString(USER_NAME, userName);
    }

    public static void savePhone(String phone) {
        PrefStore.getInstance().putString(USER_PHONE, phone);
    }

    public static void saveRole(String role) {
        // The raw role goes under the push key, and a boolean records whether it equals "teacher";
        // any other value, including null, stores false, which isTeacher then reads.
        saveRolePush(role);
        PrefStore.getInstance().putBoolean(USER_ROLE, "teacher".equals(role));
    }

    public static void saveRolePush(String rolePush) {
        PrefStore.getInstance().putString(USER_ROLE_PUSH, rolePush);
    }

}
