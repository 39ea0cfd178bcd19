// Part of the stand-in replacement of the school's server (the real one can't be had), used by the
// start command and the tests: binding a badge (SN) and its SIM (ICCID) to a student and a parent,
// the school / campus / grade / class pickers and the SIM real-name check (sys/realname/reqcommon).
package server;

import com.google.gson.JsonObject;

import java.util.List;

import static server.SchoolServer.*;

final class BindingHandlers {
    private BindingHandlers() {}

    static void register(SchoolServer srv) {
        // {schoolName} -> [SchoolBean] whose name or short name contains the text
        srv.on("api/school/getschooldata", r -> {
            String q = r.str("schoolName");
            List<JsonObject> l = srv.rows("schools", o -> s(o, "schoolName").contains(q) || s(o, "schoolShortName").contains(q));
            l.sort((x, y) -> i(x, "showorder") - i(y, "showorder"));
            return arr(l.stream().map(o -> { JsonObject c = o.deepCopy(); c.addProperty("avatarImage", srv.link(s(o, "avatarImage"))); return c; }).toList());
        });
        // {schoolid} -> [CampusBean {id, schoolid, schoolName, schoolTitle}]
        srv.on("api/school/getschoolcampusdata", r -> {
            int id = r.num("schoolid", 0);
            return arr(srv.rows("campuses", o -> i(o, "schoolid") == id));
        });
        // {schoolid: campus id} -> [grade {id, classgradeName, ...}]
        srv.on("api/school/getclassgrade", r -> {
            int id = r.num("schoolid", 0);
            return arr(srv.rows("grades", o -> i(o, "schoolid") == id).stream().map(srv::gradeView).toList());
        });
        // {classgradeid} -> [ClassBean {id, classroomName, ...}]
        srv.on("api/school/getclassroom", r -> {
            int id = r.num("classgradeid", 0);
            return arr(srv.rows("classes", o -> i(o, "classgradeid") == id).stream().map(srv::classView).toList());
        });

        // {token, snCode, iccid} -> {isbindschool}; message "该校徽已绑定电话卡" when the badge holds another SIM
        srv.on("user/checkCustodianToBind", r -> {
            r.user();
            JsonObject badge = badge(srv, r.need("snCode", "SN号"));
            String iccid = r.str("iccid");
            JsonObject data = obj("isbindschool", inSchool(srv, badge));
            if (!iccid.isEmpty() && !s(badge, "iccid").isEmpty() && !iccid.equals(s(badge, "iccid"))) {
                return new Reply("该校徽已绑定电话卡" + s(srv.where("sims", "iccid", s(badge, "iccid")), "msisdn"), data);
            }
            return new Reply("校验通过", data);
        });
        // {token, snCode} -> {isbindschool}
        srv.on("user/checkFamilyToCustodian", r -> {
            r.user();
            return obj("isbindschool", inSchool(srv, badge(srv, r.need("snCode", "SN号"))));
        });

        // {token, snCode, stuName, custodianName, mobile, snState, iccid[, schoolId, classgradeid, classRoomId]}
        srv.on("user/bindStuByCustodian", r -> {
            JsonObject u = r.user();
            JsonObject badge = badge(srv, r.need("snCode", "SN号"));
            String stuName = r.need("stuName", "学生姓名");
            String iccid = r.str("iccid");
            JsonObject sim = null;
            if (!iccid.isEmpty()) {
                sim = srv.where("sims", "iccid", iccid);
                if (sim == null) throw new Fail(0, "ICCID不存在");
                if (!b(sim, "realname")) throw new Fail(0, "请先完成电话卡实名认证");
                if (!s(badge, "iccid").isEmpty() && !iccid.equals(s(badge, "iccid"))) throw new Fail(0, "该校徽已绑定电话卡");
            }
            JsonObject st = srv.where("students", "badgesn", s(badge, "sn"));
            if (st != null) {
                if (contains(st, "custodians", i(u, "id"))) throw new Fail(0, "您已绑定该学生");
                if (!stuName.equals(s(st, "name"))) throw new Fail(0, "学生姓名与校徽信息不符");
            } else {
                int classId = r.num("classRoomId", 0);
                JsonObject c = srv.byId("classes", classId);
                if (c == null) throw new Fail(0, "请选择学校班级");
                if (r.has("classgradeid") && r.num("classgradeid", 0) != i(c, "classgradeid")) throw new Fail(0, "年级与班级不符");
                st = srv.insert("students", obj("name", stuName, "sex", 0, "xuehao", "", "classroomid", classId,
                        "badgesn", s(badge, "sn"), "avatar", "", "createtime", now()));
            }
            ints(st, "custodians").add(i(u, "id"));
            if (sim != null) badge.addProperty("iccid", iccid);
            String parentName = r.str("custodianName");
            if (!parentName.isEmpty() && s(u, "name").isEmpty()) u.addProperty("name", parentName);
            joinFamily(srv, st, u);
            return new Reply("绑定成功", srv.stuView(st));
        });

        // multipart, by part "path": checkInfo {cardNo, name, iccid} | frontPhoto/backPhoto {file, iccid}
        // | getBindReadNum {iccid} -> the digits to read | doAuthByVideo {file, iccid} | none {snCode, iccid}
        srv.on("sys/realname/reqcommon", r -> {
            String path = r.str("path");
            if (path.isEmpty()) { // SIM to badge
                JsonObject badge = badge(srv, r.need("snCode", "SN号"));
                JsonObject sim = sim(srv, r.need("iccid", "ICCID"));
                if (!s(badge, "iccid").isEmpty() && !s(badge, "iccid").equals(s(sim, "iccid"))) throw new Fail(0, "该校徽已绑定电话卡");
                badge.addProperty("iccid", s(sim, "iccid"));
                return new Reply("绑定成功", null);
            }
            JsonObject sim = sim(srv, r.need("iccid", "ICCID"));
            switch (path) {
                case "checkInfo" -> {
                    String name = r.need("name", "姓名"), cardNo = r.need("cardNo", "身份证号码");
                    if (!cardNo.matches("\\d{17}[\\dXx]")) throw new Fail(0, "身份证号码格式不正确");
                    if (b(sim, "realname")) {
                        if (name.equals(s(sim, "name")) && cardNo.equalsIgnoreCase(s(sim, "cardNo"))) return new Reply("已绑定", null);
                        throw new Fail(0, "该电话卡已由他人实名");
                    }
                    sim.addProperty("pendingName", name);
                    sim.addProperty("pendingCardNo", cardNo);
                    return new Reply("未实名，请上传身份证照片并录制视频", null);
                }
                case "frontPhoto", "backPhoto" -> {
                    keep(srv, r, sim, path);
                    return new Reply("上传成功", null);
                }
                case "getBindReadNum" -> {
                    String num = randomDigits(4);
                    sim.addProperty("readNum", num);
                    return num;
                }
                case "doAuthByVideo" -> {
                    if (s(sim, "pendingName").isEmpty()) throw new Fail(0, "请先提交实名信息");
                    if (s(sim, "frontPhoto").isEmpty() || s(sim, "backPhoto").isEmpty()) throw new Fail(0, "请先上传身份证照片");
                    if (s(sim, "readNum").isEmpty()) throw new Fail(0, "请先获取朗读数字");
                    keep(srv, r, sim, "video");
                    sim.addProperty("realname", true);
                    sim.addProperty("name", s(sim, "pendingName"));
                    sim.addProperty("cardNo", s(sim, "pendingCardNo"));
                    return new Reply("实名认证成功", null);
                }
                default -> throw new Fail(0, "不支持的操作：" + path);
            }
        });
    }

    /** Puts the student in the parent's family (a new one if neither has any) and the parent on its family numbers. */
    static void joinFamily(SchoolServer srv, JsonObject st, JsonObject u) {
        int fam = i(st, "familyid");
        if (fam == 0) {
            fam = srv.studentsOf(u).stream().mapToInt(o -> i(o, "familyid")).filter(f -> f != 0).findFirst()
                    .orElse(srv.rows("students", o -> true).stream().mapToInt(o -> i(o, "familyid")).max().orElse(0) + 1);
            st.addProperty("familyid", fam);
        }
        int f = fam;
        if (srv.first("familyNumbers", o -> i(o, "familyid") == f && s(o, "custodianMobile").equals(s(u, "mobile"))) == null) {
            int order = srv.rows("familyNumbers", o -> i(o, "familyid") == f).size() + 1;
            srv.insert("familyNumbers", obj("familyid", f, "custodianid", i(u, "id"), "name", s(u, "name"),
                    "custodianMobile", s(u, "mobile"), "showorder", order, "status", 1));
        }
    }

    static JsonObject badge(SchoolServer srv, String sn) {
        JsonObject b = srv.where("badges", "sn", sn);
        if (b == null) throw new Fail(0, "SN号不存在");
        return b;
    }

    static JsonObject sim(SchoolServer srv, String iccid) {
        JsonObject s = srv.where("sims", "iccid", iccid);
        if (s == null) throw new Fail(0, "ICCID不存在");
        return s;
    }

    /** Whether the badge's student is already placed in a class of a school. */
    static boolean inSchool(SchoolServer srv, JsonObject badge) {
        JsonObject st = srv.where("students", "badgesn", s(badge, "sn"));
        return st != null && srv.byId("classes", i(st, "classroomid")) != null;
    }

    private static void keep(SchoolServer srv, Req r, JsonObject sim, String what) {
        Upload f = r.files.get("file");
        if (f == null || f.bytes().length == 0) throw new Fail(0, "请先上传文件");
        String key = "files/realname/" + s(sim, "iccid") + "_" + what + "_" + f.name();
        srv.files.put(key, f);
        sim.addProperty(what, key);
    }
}
