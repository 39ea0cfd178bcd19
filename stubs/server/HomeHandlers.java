// Part of the stand-in replacement of the school's server (the real one can't be had), used by the
// start command and the tests: the main screen and the home / map tabs (unread counts, badge state
// and position, home index, the teacher's grade / class / student pickers).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.List;

import static server.SchoolServer.*;

final class HomeHandlers {
    private HomeHandlers() {}

    static void register(SchoolServer srv) {
        // {token, custodianid, pupilid} -> UnreadMsgBean: the unread messages of the Messages tab's lists
        // (MessageHandlers): alertNum warnings, schoolNoticeListNum school messages, noticeNum system messages, sosNum SOS
        srv.on("api/message/getAllUnRead", r -> {
            JsonObject u = r.user();
            int pupil = r.num("pupilid", 0);
            return obj("alertNum", MessageHandlers.unread(srv, u, 2, pupil), "noticeNum", MessageHandlers.unread(srv, u, 4, pupil),
                    "schoolNoticeListNum", MessageHandlers.unread(srv, u, 3, pupil), "sosNum", MessageHandlers.unread(srv, u, 1, pupil));
        });

        // {sn} -> {snInfo {sn, onLine, status, batt, rssi, wztype, startDate, coordinate, avatarBase64, classgradename, classroomname}}
        srv.on("api/pupi/getEquipmentonLine", r -> {
            JsonObject badge = BindingHandlers.badge(srv, r.need("sn", "SN号"));
            JsonObject st = srv.where("students", "badgesn", s(badge, "sn"));
            JsonObject v = st == null ? new JsonObject() : srv.stuView(st);
            return obj("snInfo", obj("sn", s(badge, "sn"), "onLine", i(badge, "online"), "status", s(badge, "status"),
                    "batt", i(badge, "batt"), "rssi", i(badge, "rssi"), "wztype", i(badge, "wztype"),
                    "startDate", s(badge, "startDate"), "coordinate", s(badge, "coordinate").isEmpty() ? null : s(badge, "coordinate"),
                    "avatarBase64", s(v, "avatarBase64"), "classgradename", s(v, "classgradename"), "classroomname", s(v, "classroomname")));
        });

        // {sn} -> {accountPupilFootprint {id, snId, pupiName, avatarBase64, batt, coordinate, startDate, startDateStr}}
        srv.on("api/pupi/getImmLocal", r -> {
            JsonObject badge = BindingHandlers.badge(srv, r.need("sn", "SN号"));
            JsonObject st = srv.where("students", "badgesn", s(badge, "sn"));
            if (s(badge, "coordinate").isEmpty()) return new Reply("暂无定位数据", obj("accountPupilFootprint", null));
            return obj("accountPupilFootprint", obj("id", i(badge, "id"), "snId", i(badge, "id"),
                    "pupiName", s(st, "name"), "avatarBase64", srv.link(s(st, "avatar")), "batt", i(badge, "batt"),
                    "coordinate", s(badge, "coordinate"), "startDate", s(badge, "startDate"), "startDateStr", s(badge, "startDate")));
        });

        // {sn, mobile} -> the badge is told to call this phone
        srv.on("api/pupi/sendMobile", r -> {
            JsonObject badge = BindingHandlers.badge(srv, r.need("sn", "SN号"));
            String mobile = AccountHandlers.mobile(r, "mobile");
            if (i(badge, "online") != 1) throw new Fail(0, "设备不在线");
            badge.getAsJsonObject().add("lastCall", obj("mobile", mobile, "time", now()));
            return new Reply("指令已发送，设备即将呼叫 " + mobile, null);
        });

        // {sn} -> {isbind, online}
        srv.on("api/pupi/checkSn", r -> {
            JsonObject badge = BindingHandlers.badge(srv, r.need("sn", "SN号"));
            return obj("isbind", srv.where("students", "badgesn", s(badge, "sn")) != null, "onLine", i(badge, "online"));
        });

        // {token, schoolid, type: 2 teacher / 1 parent} -> HomeIndexBean {indeximglist[], indexNotice[], pupilsignin}
        srv.on("api/index/indexMessageInit", r -> {
            JsonObject u = r.user();
            int campus = r.num("schoolid", 0);
            if (campus == 0 && "teacher".equals(s(u, "roletag"))) campus = i(u, "schoolid");
            int c = campus;
            JsonArray banners = new JsonArray();
            for (JsonObject b : srv.rows("banners", o -> i(o, "schoolid") == 0 || i(o, "schoolid") == c)) {
                JsonObject x = b.deepCopy();
                x.addProperty("image_url", srv.link(s(b, "image_url")));
                banners.add(x);
            }
            List<JsonObject> notices = newestFirst(srv.rows("notices", n -> "school".equals(s(n, "kind"))
                    && (i(n, "schoolid") == 0 || i(n, "schoolid") == c)), "createtime");
            JsonArray index = new JsonArray();
            for (JsonObject n : notices.subList(0, Math.min(5, notices.size()))) {
                index.add(obj("id", i(n, "id"), "category", 1, "createdate", s(n, "createtime"), "messagestate", 1,
                        "showorder", 0, "messagecontent", s(n, "title").isEmpty() ? s(n, "content") : s(n, "title")));
            }
            return obj("indeximglist", banners, "indexNotice", index, "pupilsignin", SchoolHandlers.signCounts(srv, u, c, today()));
        });

        // {teacherid|custodianid} -> {num}: unread message-board messages
        srv.on("api/messageBoard/selectNoReading", r -> obj("num", SchoolHandlers.boardUnread(srv, r).size()));

        // {teacherid} -> {num}: unread school notices for a teacher
        srv.on("api/sysclassmessage/getShcoolMessageNoReadingNum", r -> {
            JsonObject u = r.user();
            int reader = i(u, "id");
            return obj("num", SchoolHandlers.teacherSchoolNotices(srv, u).stream().filter(n -> !contains(n, "readers", reader)).count());
        });

        // {type, classroomid, schoolid} -> {classClassroomList: grades}; the first entry (id 0) is the whole school
        srv.on("api/teacher/getTeacherTogradeList", r -> {
            int campus = r.num("schoolid", 0);
            if (campus == 0) campus = i(srv.placeOf(r.num("classroomid", 0)).get("campus"), "id");
            int c = campus;
            List<Integer> mine = teacherGrades(srv, r);
            JsonArray l = arr(List.of(obj("id", 0, "classgradeid", 0, "classgradeName", "全校", "schoolid", c)));
            l.addAll(arr(srv.rows("grades", g -> i(g, "schoolid") == c && (mine == null || mine.contains(i(g, "id"))))
                    .stream().map(srv::gradeView).toList()));
            return obj("classClassroomList", l);
        });

        // {classgradeid (0: every grade), type} -> {classClassroomList: classes}; the first entry (id 0) is all of them
        srv.on("api/teacher/getTeacherToClassList", r -> {
            int grade = r.num("classgradeid", 0);
            List<Integer> mine = teacherClasses(srv, r);
            JsonArray l = arr(List.of(obj("id", 0, "classroomid", 0, "classroomName", grade == 0 ? "全部班级" : "全年级", "classgradeid", grade)));
            l.addAll(arr(srv.rows("classes", c -> (grade == 0 || i(c, "classgradeid") == grade) && (mine == null || mine.contains(i(c, "id"))))
                    .stream().map(srv::classView).toList()));
            return obj("classClassroomList", l);
        });

        // {classroomid} -> {stu[]}
        srv.on("api/teacher/getTeacherToStuList", r -> {
            int room = r.num("classroomid", 0);
            return obj("stu", arr(srv.rows("students", st -> i(st, "classroomid") == room).stream().map(st -> {
                JsonObject v = srv.stuView(st);
                v.addProperty("sn", s(st, "badgesn"));
                v.addProperty("status", 1);
                v.addProperty("createtime", s(st, "createtime"));
                return v;
            }).toList()));
        });
    }

    /** Null for "all" (no session, or a position of type 5 or more); else the class ids of the teacher's positions. */
    static List<Integer> teacherClasses(SchoolServer srv, Req r) {
        Integer id = srv.sessions.get(r.token());
        if (id == null) return null;
        List<JsonObject> pos = srv.positionsOf(id);
        if (pos.isEmpty() || pos.stream().anyMatch(p -> i(p, "type") >= 5)) return null;
        return pos.stream().map(p -> i(p, "classroomid")).toList();
    }

    static List<Integer> teacherGrades(SchoolServer srv, Req r) {
        List<Integer> classes = teacherClasses(srv, r);
        return classes == null ? null : classes.stream().map(c -> i(srv.byId("classes", c), "classgradeid")).toList();
    }
}
