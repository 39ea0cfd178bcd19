// Part of the stand-in replacement of the school's server (the real one can't be had), used by the
// start command and the tests: the Mine tab's children and family members (list and unbind a child,
// a child's avatar, add a family member with a new account).
package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static server.SchoolServer.*;

final class MineHandlers {
    private MineHandlers() {}

    static void register(SchoolServer srv) {
        // {token} -> {stu: StuBean[]}
        srv.on("user/getStuList", r -> obj("stu", arr(srv.studentsOf(r.user()).stream().map(srv::stuView).toList())));

        // {token, id (student)}: the user is no longer the child's custodian; his family number goes when no child of his is left in that family
        srv.on("user/unbindStuByCustodian", r -> {
            JsonObject u = r.user();
            JsonObject st = srv.byId("students", r.num("id", 0));
            int me = i(u, "id");
            if (st == null || !contains(st, "custodians", me)) throw new Fail(0, "学生不存在");
            ints(st, "custodians").remove(new JsonPrimitive(me));
            int fam = i(st, "familyid");
            if (fam != 0 && srv.studentsOf(u).stream().noneMatch(o -> i(o, "familyid") == fam)) {
                srv.remove("familyNumbers", f -> i(f, "familyid") == fam && i(f, "custodianid") == me);
            }
            return new Reply("解绑成功", null);
        });

        // {token, id (student), avatarBase64 (picture URL)} -> StuBean
        srv.on("api/pupi/updatePupil", r -> {
            JsonObject u = r.user();
            JsonObject st = srv.byId("students", r.num("id", 0));
            if (st == null || !contains(st, "custodians", i(u, "id"))) throw new Fail(0, "学生不存在");
            st.addProperty("avatar", r.need("avatarBase64", "头像"));
            return new Reply("修改成功", srv.stuView(st));
        });

        // {token, mobile, name, url, familyid} -> {user: the new parent account with its first password};
        // a number that already has a parent account is only linked (no user in the answer)
        srv.on("api/family/addFamilyMobile", r -> {
            JsonObject u = r.user();
            String mobile = AccountHandlers.mobile(r, "mobile");
            String name = r.need("name", "姓名");
            int fam = r.num("familyid", 0);
            if (fam == 0) throw new Fail(0, "请先绑定学生");
            if (!FamilyHandlers.ownsFamily(srv, u, fam)) throw new Fail(0, "家庭不存在");
            if (srv.first("familyNumbers", f -> i(f, "familyid") == fam && mobile.equals(s(f, "custodianMobile"))) != null) {
                throw new Fail(0, "该号码已是亲情号码");
            }
            JsonObject a = srv.first("accounts", o -> mobile.equals(s(o, "mobile")) && "parent".equals(s(o, "roletag")));
            String password = null;
            if (a == null) {
                password = newPassword();
                a = srv.insert("accounts", obj("login", mobile, "name", name, "mobile", mobile, "password", hash(password),
                        "roletag", "parent", "addStu", false, "avatar", r.str("url"), "createtime", now()));
            } else if (s(a, "avatar").isEmpty()) {
                a.addProperty("avatar", r.str("url"));
            }
            int id = i(a, "id");
            for (JsonObject st : srv.rows("students", o -> i(o, "familyid") == fam)) {
                if (!contains(st, "custodians", id)) ints(st, "custodians").add(id);
            }
            int order = srv.rows("familyNumbers", f -> i(f, "familyid") == fam).size() + 1;
            srv.insert("familyNumbers", obj("familyid", fam, "custodianid", id, "name", name, "custodianMobile", mobile,
                    "showorder", order, "status", 1));
            if (password == null) return new Reply("添加成功", new JsonObject());
            JsonObject user = srv.userView(a);
            user.addProperty("password", password);
            return new Reply("添加成功", obj("user", user));
        });
    }

    /** A first password as the app's rule wants it: 8 letters and digits, both present. */
    static String newPassword() {
        String letters = "abcdefghjkmnpqrstuvwxyz";
        StringBuilder sb = new StringBuilder();
        for (int k = 0; k < 3; k++) sb.append(letters.charAt(RANDOM.nextInt(letters.length())));
        return sb + randomDigits(5);
    }
}
