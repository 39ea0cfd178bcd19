// Part of the stand-in replacement of the school's server (the real one can't be had), used by the
// start command and the tests: start-up version check and accounts (login, SMS codes, register,
// passwords, phone change, user info, role switch, logout).
package server;

import com.google.gson.JsonObject;

import java.util.List;

import static server.SchoolServer.*;

final class AccountHandlers {
    private AccountHandlers() {}

    static final String NEED_BIND = "请先绑定学生sn码";

    static void register(SchoolServer srv) {
        // {version_type:"android"} -> VersionBean (Gson names version_name, updatedescription, apkurl, apkSize ...)
        srv.on("api/appversion/new", r -> {
            JsonObject v = srv.db.getAsJsonObject("version").deepCopy();
            if (!"android".equals(r.str("version_type")) && !r.str("version_type").isEmpty()) throw new Fail(0, "暂无该平台的版本信息");
            v.addProperty("apkurl", srv.link(s(v, "apkurl")));
            return v;
        });

        // {mobile, usage: login|register|retrieve|reset|changemobile} -> a fresh 6-digit code kept per phone and usage
        srv.on("api/member/sendSmsCode", r -> {
            String mobile = mobile(r, "mobile");
            String usage = r.str("usage");
            boolean known = srv.findAccount(mobile) != null;
            if ("register".equals(usage) && known) throw new Fail(0, "该手机号已注册");
            if (!"register".equals(usage) && !known) throw new Fail(0, "该手机号未注册");
            String code = randomDigits(6);
            srv.smsCodes.put(mobile + "|" + usage, code);
            srv.lastSms.put(mobile, code);
            return new Reply("验证码已发送", null);
        });

        // {mobile (phone or login name), password} -> {token, roletag, user[, message]}
        srv.on("user_login", r -> {
            String account = r.need("mobile", "账号");
            String pwd = r.need("password", "密码");
            List<JsonObject> found = srv.rows("accounts", a -> account.equals(s(a, "mobile")) || account.equals(s(a, "login")));
            if (found.isEmpty()) throw new Fail(0, "账号不存在");
            if (!hash(pwd).equals(s(found.get(0), "password"))) throw new Fail(0, "账号或密码错误");
            return login(srv, found.get(0));
        });

        // {mobile, code} -> same as user_login
        srv.on("userMobileLogin", r -> {
            String mobile = mobile(r, "mobile");
            JsonObject a = srv.findAccount(mobile);
            if (a == null) throw new Fail(0, "该手机号未注册");
            checkCode(srv, mobile, r.need("code", "验证码"), "login");
            return login(srv, a);
        });

        // {mobile, password, confrimPwd, code} -> new parent account
        srv.on("user_register", r -> {
            String mobile = mobile(r, "mobile");
            String pwd = password(r, "password");
            if (r.has("confrimPwd") && !pwd.equals(r.str("confrimPwd"))) throw new Fail(0, "两次输入的密码不一致");
            if (srv.findAccount(mobile) != null) throw new Fail(0, "该手机号已注册");
            checkCode(srv, mobile, r.need("code", "验证码"), "register");
            srv.insert("accounts", obj("login", mobile, "name", "", "mobile", mobile, "password", hash(pwd),
                    "roletag", "parent", "addStu", true, "avatar", "", "createtime", now()));
            return new Reply("注册成功", null);
        });

        // logged out: {mobile, code, password}
        srv.on("retrievePassword", r -> setPassword(srv, r, "retrieve"));
        // logged in: {token, mobile, code, password, role}
        srv.on("forget_password", r -> setPassword(srv, r, "changemobile", "retrieve"));

        // phone change, stage 1: {token, mobile (the current one), code (usage reset), role}
        srv.on("api/member/checkResetMobile", r -> {
            JsonObject u = r.user();
            String mobile = mobile(r, "mobile");
            if (!mobile.equals(s(u, "mobile"))) throw new Fail(0, "请输入当前绑定的手机号");
            checkCode(srv, mobile, r.need("code", "验证码"), "reset");
            u.addProperty("resetVerified", System.currentTimeMillis());
            return new Reply("验证通过", null);
        });

        // phone change, stage 2: {token, mobile (old), newmobile, code (usage register, sent to newmobile), role}
        srv.on("api/member/resetMobile", r -> {
            JsonObject u = r.user();
            String old = mobile(r, "mobile"), fresh = mobile(r, "newmobile");
            if (!old.equals(s(u, "mobile"))) throw new Fail(0, "原手机号不正确");
            if (!u.has("resetVerified") || System.currentTimeMillis() - u.get("resetVerified").getAsLong() > 30 * 60_000L) throw new Fail(0, "请先验证原手机号");
            if (srv.findAccount(fresh) != null) throw new Fail(0, "该手机号已注册");
            checkCode(srv, fresh, r.need("code", "验证码"), "register");
            srv.dropSessions(old);
            for (JsonObject a : srv.rows("accounts", a -> old.equals(s(a, "mobile")))) {
                a.addProperty("mobile", fresh);
                if (old.equals(s(a, "login"))) a.addProperty("login", fresh);
                a.remove("resetVerified");
            }
            for (JsonObject f : srv.rows("familyNumbers", f -> old.equals(s(f, "custodianMobile")))) f.addProperty("custodianMobile", fresh);
            return new Reply("修改成功", null);
        });

        // {token}; ends the session (an unknown token is fine)
        srv.on("logout", r -> {
            srv.sessions.remove(r.token());
            return new Reply("退出成功", null);
        });

        // {token} -> {user, stu[], addStu, portList[]}
        srv.on("user/userInfo", r -> parentInfo(srv, r.user()));
        // {token} -> {user, teacherpositionList[], portList[]}
        srv.on("api/teacher/userInfo", r -> teacherInfo(srv, r.user()));

        // role switch: {token, id (target account), roletag} -> {token, roletag}
        srv.on("user/switchPort", r -> {
            JsonObject u = r.user();
            JsonObject target = srv.byId("accounts", r.num("id", 0));
            if (target == null || !s(target, "mobile").equals(s(u, "mobile"))
                    || (r.has("roletag") && !r.str("roletag").equals(s(target, "roletag")))) {
                throw new Fail(0, "切换身份失败");
            }
            return obj("token", srv.newToken(i(target, "id")), "roletag", s(target, "roletag"), "user", srv.userView(target));
        });

        // profile: {token, roletag, name, imgurl} -> user
        srv.on("user/updateUserInfo", r -> {
            JsonObject u = r.user();
            if (!r.str("name").isEmpty()) {
                for (JsonObject a : srv.rows("accounts", a -> s(a, "mobile").equals(s(u, "mobile")))) a.addProperty("name", r.str("name"));
            }
            if (!r.str("imgurl").isEmpty()) u.addProperty("avatar", r.str("imgurl"));
            return new Reply("修改成功", srv.userView(u));
        });
    }

    /** The login answer: a new session for the account. */
    static Object login(SchoolServer srv, JsonObject a) {
        JsonObject data = obj("token", srv.newToken(i(a, "id")), "roletag", s(a, "roletag"), "user", srv.userView(a));
        if (!"teacher".equals(s(a, "roletag")) && srv.studentsOf(a).isEmpty()) {
            data.addProperty("message", NEED_BIND);
            return new Reply(NEED_BIND, data);
        }
        return new Reply("登录成功", data);
    }

    static JsonObject parentInfo(SchoolServer srv, JsonObject a) {
        List<JsonObject> stu = srv.studentsOf(a).stream().map(srv::stuView).toList();
        return obj("user", srv.userView(a), "stu", arr(stu), "addStu", b(a, "addStu"), "portList", srv.portList(a));
    }

    static JsonObject teacherInfo(SchoolServer srv, JsonObject a) {
        List<JsonObject> pos = srv.positionsOf(i(a, "id")).stream().map(srv::positionView).toList();
        return obj("user", srv.userView(a), "teacherpositionList", arr(pos), "portList", srv.portList(a));
    }

    private static Object setPassword(SchoolServer srv, Req r, String... usages) {
        String mobile = mobile(r, "mobile");
        if (srv.findAccount(mobile) == null) throw new Fail(0, "该手机号未注册");
        String pwd = password(r, "password");
        checkCode(srv, mobile, r.need("code", "验证码"), usages);
        for (JsonObject a : srv.rows("accounts", a -> mobile.equals(s(a, "mobile")))) a.addProperty("password", hash(pwd));
        srv.dropSessions(mobile);
        return new Reply("密码重置成功", null);
    }

    /** A code sent to this phone for one of these usages; used up when it matches. */
    static void checkCode(SchoolServer srv, String mobile, String code, String... usages) {
        for (String u : usages) {
            if (code.equals(srv.smsCodes.get(mobile + "|" + u))) {
                srv.smsCodes.remove(mobile + "|" + u);
                return;
            }
        }
        throw new Fail(0, "验证码错误");
    }

    static String mobile(Req r, String key) {
        String m = r.need(key, "手机号");
        if (!m.matches("1\\d{10}")) throw new Fail(0, "手机号格式不正确");
        return m;
    }

    static String password(Req r, String key) {
        String p = r.need(key, "密码");
        if (!p.matches("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{6,12}$")) throw new Fail(0, "密码须为6-12位字母和数字组合");
        return p;
    }
}
