// Part of the stand-in replacement of the school's server (the real one can't be had), used by the
// start command and the tests: school life (leave requests and approvals, school / class notices and
// homework, scores, timetable, attendance, the message board between parents and teachers).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.SchoolServer.*;

final class SchoolHandlers {
    private SchoolHandlers() {}

    static void register(SchoolServer srv) {
        // ------------------------------------------------------------ leave
        // {token, pupilid, custodianid, startDate, endDate, type ("事假"/"病假"/...), notes, imgurlList[]}
        srv.on("api/leave/addLeave", r -> {
            JsonObject u = r.user();
            JsonObject st = srv.byId("students", r.num("pupilid", 0));
            if (st == null || !contains(st, "custodians", i(u, "id"))) throw new Fail(0, "请选择学生");
            String start = r.need("startDate", "开始时间"), end = r.need("endDate", "结束时间");
            if (end.compareTo(start) < 0) throw new Fail(0, "结束时间不能早于开始时间");
            JsonArray imgs = r.has("imgurlList") && r.body.get("imgurlList").isJsonArray() ? r.body.getAsJsonArray("imgurlList") : new JsonArray();
            JsonObject t = srv.headTeacher(i(st, "classroomid"));
            JsonObject l = srv.insert("leaves", obj("pupilid", i(st, "id"), "custodianid", i(u, "id"), "type", leaveType(r.str("type")),
                    "startDay", start, "endupDay", end, "notes", r.str("notes"), "imgs", imgs, "status", 1, "auditNotes", "",
                    "teacherid", i(t, "id"), "createtime", now()));
            return new Reply("提交成功", leaveView(srv, l));
        });
        // {token, teacherid|custodianid, pageNum, pageSize} -> {list[], total, ...}
        srv.on("api/leave/getList", r -> {
            JsonObject u = r.user();
            return page(newestFirst(visibleLeaves(srv, u), "createtime").stream().map(l -> leaveView(srv, l)).toList(), r);
        });
        // {token, id, teacherid, state (2 agree / 3 refuse), notes}
        srv.on("api/leave/checkLeave", r -> {
            JsonObject u = r.user();
            JsonObject l = srv.byId("leaves", r.num("id", 0));
            if (l == null || !visibleLeaves(srv, u).contains(l)) throw new Fail(0, "请假记录不存在");
            if (!"teacher".equals(s(u, "roletag"))) throw new Fail(0, "无审批权限");
            int state = r.num("state", 0);
            if (state != 2 && state != 3) throw new Fail(0, "审批状态错误");
            if (i(l, "status") != 1) throw new Fail(0, "该请假已审批");
            l.addProperty("status", state);
            l.addProperty("auditNotes", r.str("notes"));
            l.addProperty("teacherid", i(u, "id"));
            l.addProperty("audittime", now());
            return new Reply("审批成功", leaveView(srv, l));
        });
        // {token, id, teacherid|custodianid}: hidden for this user
        srv.on("api/leave/deleteLeave", r -> {
            JsonObject u = r.user();
            JsonObject l = srv.byId("leaves", r.num("id", 0));
            if (l == null || !visibleLeaves(srv, u).contains(l)) throw new Fail(0, "请假记录不存在");
            ints(l, "deletedBy").add(i(u, "id"));
            return new Reply("删除成功", null);
        });
        srv.on("api/leave/deleteAllLeave", r -> {
            JsonObject u = r.user();
            for (JsonObject l : visibleLeaves(srv, u)) ints(l, "deletedBy").add(i(u, "id"));
            return new Reply("删除成功", null);
        });

        // ------------------------------------------------------------ school notices (campus notices)
        // {token, teacherid|custodianid, pageNum, pageSize, type, [pupilid: only this child's]} -> {list: MsgBean[]}
        srv.on("api/sysclassmessage/getShcoolMessageList", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = "teacher".equals(s(u, "roletag")) ? schoolNoticesOf(srv, u) : pupilNotices(srv, u, r.num("pupilid", 0), "school");
            return page(l.stream().map(n -> noticeView(srv, n, i(u, "id"))).toList(), r);
        });
        // {token, custodianid, pupilid, pageNum, pageSize} -> {list: MsgBean[]}: class notices of a child (a teacher: of his classes)
        srv.on("api/sysclassmessage/getClassMessageList", r -> {
            JsonObject u = r.user();
            return page(classNoticesOf(srv, u, r.num("pupilid", 0)).stream().map(n -> noticeView(srv, n, i(u, "id"))).toList(), r);
        });
        // {token, id, teacherid|custodianid}: marks read
        srv.on("api/sysclassmessage/readdingSchoolMessageById", r -> {
            JsonObject u = r.user();
            JsonObject n = notice(srv, r.num("id", 0));
            if (!contains(n, "readers", i(u, "id"))) ints(n, "readers").add(i(u, "id"));
            return new Reply("已读", null);
        });
        // {token, id, teacherid|custodianid}: hidden for this user
        srv.on("api/sysclassmessage/deleteMessageOne", r -> {
            JsonObject u = r.user();
            JsonObject n = notice(srv, r.num("id", 0));
            ints(n, "deletedBy").add(i(u, "id"));
            return new Reply("删除成功", null);
        });
        // {token, type (1 class notices / 2 school notices), teacherid|custodianid, [pupilid: only this child's]}
        srv.on("api/sysclassmessage/deleteMessageAll", r -> {
            JsonObject u = r.user();
            int pupil = r.num("pupilid", 0);
            List<JsonObject> l = r.num("type", 2) == 1 ? classNoticesOf(srv, u, pupil)
                    : "teacher".equals(s(u, "roletag")) ? schoolNoticesOf(srv, u) : pupilNotices(srv, u, pupil, "school");
            for (JsonObject n : l) ints(n, "deletedBy").add(i(u, "id"));
            return new Reply("删除成功", null);
        });
        // {token, pageNum, pageSize} -> {list: MsgBean[]}: the school and class notices the teacher published
        srv.on("api/sysclassmessage/getTeacherpublishList", r -> {
            JsonObject u = r.user();
            return page(published(srv, u, "school", "class").stream().map(n -> noticeView(srv, n, i(u, "id"))).toList(), r);
        });
        // {token}: a teacher withdraws every notice he published
        srv.on("api/sysclassmessage/deleteTeacherpublishAll", r -> {
            JsonObject u = teacher(r);
            List<JsonObject> mine = published(srv, u, "school", "class");
            srv.remove("notices", mine::contains);
            return new Reply("删除成功", null);
        });
        // {token, id}: a teacher withdraws a notice he published
        srv.on("api/sysclassmessage/deleteTeacherpublish", r -> {
            JsonObject u = r.user();
            JsonObject n = notice(srv, r.num("id", 0));
            if (i(n, "teacherid") != i(u, "id")) throw new Fail(0, "只能删除自己发布的内容");
            srv.remove("notices", o -> o == n);
            return new Reply("删除成功", null);
        });
        // {token, id | homeworkid} -> MsgDetailsBean.DataDTO
        srv.on("api/message/getNotifyInfo", r -> {
            JsonObject u = r.user();
            JsonObject n = notice(srv, r.has("homeworkid") ? r.num("homeworkid", 0) : r.num("id", 0));
            if (!contains(n, "readers", i(u, "id"))) ints(n, "readers").add(i(u, "id"));
            return noticeView(srv, n, i(u, "id"));
        });

        // teacher publishing (paths chosen here, their interface is missing):
        // school notice {token, title, noticeText, imgurlList[], textList[], [classgradeid]}
        srv.on("api/sysclassmessage/addSchoolMessage", r -> {
            JsonObject u = teacher(r);
            return new Reply("发布成功", publish(srv, r, u, "school", i(u, "schoolid"), r.num("classgradeid", 0), 0, r.str("noticeText")));
        });
        // class notice {token, classroomid (0: every class of the grade), classgradeid, title, noticeText, imgurlList[], textList[]}
        srv.on("api/sysclassmessage/addSchoolClassMessage", r -> {
            JsonObject u = teacher(r);
            int room = r.num("classroomid", 0), grade = r.num("classgradeid", 0);
            JsonObject c = room == 0 ? null : taughtClass(srv, u, room);
            if (c == null && srv.positionsOf(i(u, "id")).stream().noneMatch(p -> i(srv.byId("classes", i(p, "classroomid")), "classgradeid") == grade)) {
                throw new Fail(0, "请选择班级");
            }
            return new Reply("发布成功", publish(srv, r, u, "class", i(u, "schoolid"), c == null ? grade : i(c, "classgradeid"), room, r.str("noticeText")));
        });
        // homework {token, title, subjectName, text, classroomid, imgurlList[], textList[]}
        srv.on("api/homework/addHomework", r -> {
            JsonObject u = teacher(r);
            JsonObject c = taughtClass(srv, u, r.num("classroomid", 0));
            JsonObject n = publish(srv, r, u, "homework", i(u, "schoolid"), i(c, "classgradeid"), i(c, "id"), r.str("text"));
            n.addProperty("courseName", r.str("subjectName"));
            return new Reply("发布成功", n);
        });

        // ------------------------------------------------------------ homework
        // {token, classroomid, subjectName, pageNum, pageSize} -> {list[]}
        srv.on("api/homework/getStudentHomeWork", r -> {
            JsonObject u = r.user();
            int room = r.num("classroomid", 0);
            String subject = r.str("subjectName");
            List<JsonObject> l = newestFirst(srv.rows("notices", n -> "homework".equals(s(n, "kind")) && i(n, "classroomid") == room
                    && (subject.isEmpty() || "全部".equals(subject) || subject.equals(s(n, "courseName")))
                    && !contains(n, "deletedBy", i(u, "id"))), "createtime");
            return page(l.stream().map(n -> noticeView(srv, n, i(u, "id"))).toList(), r);
        });
        // {token, classroomid, role} -> {list: [{id, courseName}]}: the subjects taught in the class; for a teacher
        // who is neither its head teacher nor over the school, those he teaches there
        srv.on("api/teacher/getsubjectList", r -> {
            JsonObject u = r.user();
            int room = r.num("classroomid", 0);
            boolean own = "teacher".equals(r.str("role")) && srv.positionsOf(i(u, "id")).stream()
                    .noneMatch(p -> i(p, "type") >= 5 || i(p, "type") >= 4 && i(p, "classroomid") == room);
            List<String> taught = srv.rows("positions", p -> i(p, "classroomid") == room && (!own || i(p, "teacherid") == i(u, "id")))
                    .stream().map(p -> s(p, "courseName")).toList();
            JsonArray l = new JsonArray();
            int n = 0;
            for (JsonElement e : srv.table("subjects")) {
                n++;
                if (taught.contains(e.getAsString())) l.add(obj("id", n, "courseName", e.getAsString(), "subjectName", e.getAsString()));
            }
            return obj("list", l, "subjectList", l);
        });
        // {token, pageNum, pageSize} -> {list: MsgBean[]}: the homework the teacher published
        srv.on("api/homework/getTeacherHomeWork", r -> {
            JsonObject u = r.user();
            return page(published(srv, u, "homework").stream().map(n -> noticeView(srv, n, i(u, "id"))).toList(), r);
        });
        // {token}: a teacher withdraws all his homework
        srv.on("api/homework/deleteAllClassHomeWork", r -> {
            JsonObject u = teacher(r);
            List<JsonObject> mine = published(srv, u, "homework");
            srv.remove("notices", mine::contains);
            return new Reply("删除成功", null);
        });
        // {token, id}
        srv.on("api/homework/deleteClassHomeWork", r -> {
            JsonObject u = r.user();
            JsonObject n = notice(srv, r.num("id", 0));
            if ("teacher".equals(s(u, "roletag")) && i(n, "teacherid") == i(u, "id")) srv.remove("notices", o -> o == n);
            else ints(n, "deletedBy").add(i(u, "id"));
            return new Reply("删除成功", null);
        });

        // ------------------------------------------------------------ scores, timetable
        // {token, pupilid} -> {pupilExamine[]}
        srv.on("api/examine/getPupilExamine", r -> {
            r.user();
            int pupil = r.num("pupilid", 0);
            return obj("pupilExamine", arr(newestFirst(srv.rows("scores", o -> i(o, "pupilid") == pupil), "examieTime")));
        });
        // {token, classroomid} -> {course: {scheduleImageurl, ...class}, scheduleImageurl, classroomid}
        srv.on("api/course/getCourseSchedule", r -> {
            JsonObject c = srv.byId("classes", r.num("classroomid", 0));
            if (c == null) throw new Fail(0, "班级不存在");
            JsonObject v = srv.classView(c);
            return obj("course", v, "scheduleImageurl", s(v, "scheduleImageurl"), "classroomid", i(c, "id"));
        });
        // {token, id (class id), scheduleImageurl}
        srv.on("api/teacher/updClassSchedule", r -> {
            JsonObject u = r.user();
            JsonObject c = srv.byId("classes", r.num("id", 0));
            if (c == null) throw new Fail(0, "班级不存在");
            if (srv.first("positions", p -> i(p, "teacherid") == i(u, "id") && i(p, "classroomid") == i(c, "id")) == null) throw new Fail(0, "无权限修改该班级课程表");
            c.addProperty("scheduleImageurl", r.need("scheduleImageurl", "课程表图片"));
            return new Reply("上传成功", srv.classView(c));
        });

        // ------------------------------------------------------------ attendance
        // {token, type (2 teacher / 1 parent), date, id (pupil id)} -> AttendanceBean
        srv.on("api/sign/getsigninfo", r -> {
            r.user();
            JsonObject st = srv.byId("students", r.num("id", 0));
            if (st == null) throw new Fail(0, "学生不存在");
            String date = r.str("date").isEmpty() ? today() : r.str("date");
            JsonObject sign = srv.first("signs", o -> i(o, "pupilid") == i(st, "id") && date.equals(s(o, "signdate")));
            return signView(srv, st, sign, date);
        });
        // {token, role, teacherid} -> [grades the teacher sees, each with its classes in classClassrooms], led by
        // an "all grades" entry (id 0) when there are several
        srv.on("api/sign/getSignSelect", r -> {
            JsonObject u = r.user();
            List<JsonObject> grades = new ArrayList<>();
            java.util.TreeSet<Integer> roomIds = new java.util.TreeSet<>();
            for (JsonObject st : signStudents(srv, u, 0)) roomIds.add(i(st, "classroomid"));
            for (JsonObject p : srv.positionsOf(i(u, "id"))) roomIds.add(i(p, "classroomid"));
            for (int roomId : roomIds) {
                JsonObject c = srv.byId("classes", roomId);
                JsonObject g = grades.stream().filter(x -> i(x, "id") == i(c, "classgradeid")).findFirst().orElse(null);
                if (g == null) {
                    g = srv.gradeView(srv.byId("grades", i(c, "classgradeid")));
                    g.add("classClassrooms", new JsonArray());
                    grades.add(g);
                }
                JsonArray rooms = g.getAsJsonArray("classClassrooms");
                boolean has = false;
                for (JsonElement e : rooms) has |= i(e.getAsJsonObject(), "id") == i(c, "id");
                if (!has) rooms.add(srv.classView(c));
            }
            if (grades.size() > 1) grades.add(0, obj("id", 0, "classgradeName", "全部年级", "classClassrooms", new JsonArray()));
            return arr(grades);
        });
        // {token, date, classgradeid, classroomid, attenceState, type, pageNum, pageSize, teacherid} -> AttendanceListBean
        srv.on("api/sign/getsignlist", r -> {
            JsonObject u = r.user();
            String date = r.str("date").isEmpty() ? today() : r.str("date");
            int room = r.num("classroomid", 0), grade = r.num("classgradeid", 0), state = r.num("attenceState", 0);
            List<JsonObject> stu = signStudents(srv, u, 0).stream().filter(st -> (room == 0 || i(st, "classroomid") == room)
                    && (grade == 0 || i(srv.byId("classes", i(st, "classroomid")), "classgradeid") == grade)).toList();
            JsonObject counts = signCounts(srv, stu, date);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject st : stu) {
                JsonObject sign = srv.first("signs", o -> i(o, "pupilid") == i(st, "id") && date.equals(s(o, "signdate")));
                JsonObject v = signView(srv, st, sign, date);
                // the list shows the time of the morning (attenceDate 0) or afternoon (1) sign-in ("" when none)
                String time = s(sign, r.num("attenceDate", 0) == 1 ? "pmAttence" : "amAttence");
                v.addProperty("signdate", time);
                if (state == 0 || i(v, "attenceState") == state) list.add(v);
            }
            JsonObject p = page(list, r);
            counts.add("accountPupilSignInVosStatus", p.get("list"));
            counts.add("list", p.get("list"));
            counts.addProperty("total", list.size());
            return counts;
        });

        // ------------------------------------------------------------ message board (teacher <-> parent about a pupil)
        // {token, custodianid, teacherid, pupilid, pageNum, pageSize} -> {list: NoticeBean[]} newest first
        // (page 1 holds the newest messages; the app turns each page around and puts older pages on top)
        srv.on("api/messageBoard/getSysMessageBoardList", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = boardThread(srv, r, u);
            l.sort((x, y) -> s(y, "createtime").compareTo(s(x, "createtime")) != 0 ? s(y, "createtime").compareTo(s(x, "createtime")) : i(y, "id") - i(x, "id"));
            return page(l.stream().map(m -> boardView(srv, m, u)).toList(), r);
        });
        // {token, pupilid, teacherid, custodianid, issend, noticeText, imgstr} -> {messageBoard: [the new message]}
        srv.on("api/messageBoard/sendMessageBoard", r -> {
            JsonObject u = r.user();
            boolean teacher = "teacher".equals(s(u, "roletag"));
            JsonObject st = srv.byId("students", r.num("pupilid", 0));
            if (st == null) throw new Fail(0, "学生不存在");
            String text = r.str("noticeText"), img = r.body.has("imgstr") && r.body.get("imgstr").isJsonArray()
                    ? (r.body.getAsJsonArray("imgstr").isEmpty() ? "" : r.body.getAsJsonArray("imgstr").get(0).getAsString()) : r.str("imgstr");
            if (text.isEmpty() && img.isEmpty()) throw new Fail(0, "请输入留言内容");
            int custodian = teacher ? r.num("custodianid", 0) : i(u, "id");
            if (custodian == 0 && ints(st, "custodians").size() > 0) custodian = ints(st, "custodians").get(0).getAsInt();
            JsonObject m = srv.insert("board", obj("pupilid", i(st, "id"), "teacherid", teacher ? i(u, "id") : r.num("teacherid", 0),
                    "custodianid", custodian, "sender", teacher ? "teacher" : "custodian", "content", text, "img", img,
                    "createtime", now(), "readByTeacher", teacher, "readByCustodian", !teacher));
            JsonArray one = new JsonArray();
            one.add(boardView(srv, m, u));
            return new Reply("发送成功", obj("messageBoard", one));
        });
        // {token, id, teacherid|pupilid}
        srv.on("api/messageBoard/deleteMessageBoard", r -> {
            JsonObject u = r.user();
            JsonObject m = srv.byId("board", r.num("id", 0));
            if (m == null) throw new Fail(0, "留言不存在");
            ints(m, "deletedBy").add(i(u, "id"));
            return new Reply("删除成功", null);
        });
        // {token, pupilid, teacherid, custodianid}
        srv.on("api/messageBoard/deleteAllMessageBoard", r -> {
            JsonObject u = r.user();
            for (JsonObject m : boardThread(srv, r, u)) ints(m, "deletedBy").add(i(u, "id"));
            return new Reply("删除成功", null);
        });
        // {token, pupilid, teacherid, custodianid}: marks the other side's messages read
        srv.on("api/messageBoard/readingMessageBoardToPupilid", r -> {
            JsonObject u = r.user();
            boolean teacher = "teacher".equals(s(u, "roletag"));
            for (JsonObject m : boardThread(srv, r, u)) m.addProperty(teacher ? "readByTeacher" : "readByCustodian", true);
            return new Reply("已读", null);
        });
        // teacher: {token, teacherid, classroomid, classgradeid} -> {list: pupils with their parents and unread counts};
        // without a classroomid (the unread list) only the pupils whose parents wrote unread messages
        srv.on("api/messageBoard/select", r -> {
            JsonObject u = r.user();
            int room = r.num("classroomid", 0);
            List<Integer> rooms = srv.positionsOf(i(u, "id")).stream().map(p -> i(p, "classroomid")).toList();
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : srv.rows("students", o -> room == 0 ? rooms.contains(i(o, "classroomid")) : i(o, "classroomid") == room)) {
                JsonObject v = srv.stuView(st);
                JsonObject parent = ints(st, "custodians").isEmpty() ? null : srv.byId("accounts", ints(st, "custodians").get(0).getAsInt());
                long unread = srv.rows("board", m -> i(m, "pupilid") == i(st, "id") && i(m, "teacherid") == i(u, "id")
                        && "custodian".equals(s(m, "sender")) && !b(m, "readByTeacher")).size();
                v.addProperty("pupilid", i(st, "id"));
                v.addProperty("pupilName", s(st, "name"));
                v.addProperty("custodianid", i(parent, "id"));
                v.addProperty("custodianName", s(parent, "name"));
                v.addProperty("custodianname", s(parent, "name"));
                v.addProperty("custodianMobile", s(parent, "mobile"));
                v.addProperty("num", unread);
                v.addProperty("createdate", lastBoardTime(srv, i(st, "id"), i(u, "id"), i(parent, "id")));
                if (room != 0 || unread > 0) out.add(v);
            }
            return obj("list", arr(out));
        });
        // parent: {token, classroomid, pupilid, custodianid} -> {list: the class's teachers with unread counts};
        // without a custodianid (the unread list) only the teachers who wrote unread messages
        srv.on("api/messageBoard/getclassroomTeacherSelect", r -> {
            JsonObject u = r.user();
            int room = r.num("classroomid", 0), pupil = r.num("pupilid", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject p : srv.rows("positions", o -> i(o, "classroomid") == room)) {
                JsonObject t = srv.byId("accounts", i(p, "teacherid"));
                JsonObject v = srv.positionView(p);
                v.addProperty("id", i(t, "id"));
                v.addProperty("teacherid", i(t, "id"));
                v.addProperty("name", s(t, "name"));
                v.addProperty("teacherName", s(t, "name"));
                v.addProperty("mobile", s(t, "mobile"));
                v.addProperty("avatarBase64", srv.link(s(t, "avatar")));
                int unread = srv.rows("board", m -> i(m, "pupilid") == pupil && i(m, "teacherid") == i(t, "id")
                        && "teacher".equals(s(m, "sender")) && !b(m, "readByCustodian") && i(m, "custodianid") == i(u, "id")).size();
                v.addProperty("num", unread);
                v.addProperty("createdate", lastBoardTime(srv, pupil, i(t, "id"), i(u, "id")));
                if (r.has("custodianid") || unread > 0) out.add(v);
            }
            return obj("list", arr(out));
        });
        // teacher: {token, classroomid} -> {list: parents of the class}
        srv.on("api/teacher/getCustodianMailList", r -> {
            r.user();
            int room = r.num("classroomid", 0);
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject st : srv.rows("students", o -> i(o, "classroomid") == room)) {
                for (JsonElement c : ints(st, "custodians")) {
                    JsonObject p = srv.byId("accounts", c.getAsInt());
                    out.add(obj("id", i(p, "id"), "custodianid", i(p, "id"), "custodianName", s(p, "name"), "custodianname", s(p, "name"),
                            "custodianMobile", s(p, "mobile"), "name", s(st, "name"), "pupilName", s(st, "name"), "pupilid", i(st, "id"),
                            "classroomid", room, "avatarBase64", srv.link(s(p, "avatar"))));
                }
            }
            return obj("list", arr(out));
        });
    }

    // ---------------------------------------------------------------- helpers

    static JsonObject teacher(Req r) {
        JsonObject u = r.user();
        if (!"teacher".equals(s(u, "roletag"))) throw new Fail(0, "仅教师可发布");
        return u;
    }

    static JsonObject taughtClass(SchoolServer srv, JsonObject u, int classId) {
        JsonObject c = srv.byId("classes", classId);
        if (c == null) throw new Fail(0, "请选择班级");
        if (srv.first("positions", p -> i(p, "teacherid") == i(u, "id") && i(p, "classroomid") == classId) == null) throw new Fail(0, "您不是该班级的老师");
        return c;
    }

    static JsonArray list(Req r, String k) {
        JsonArray a = new JsonArray();
        if (r.has(k) && r.body.get(k).isJsonArray()) for (JsonElement e : r.body.getAsJsonArray(k)) if (!e.isJsonNull()) a.add(e.getAsString());
        return a;
    }

    static JsonObject publish(SchoolServer srv, Req r, JsonObject u, String kind, int campus, int grade, int room, String text) {
        String title = r.need("title", "标题");
        if (text.isEmpty() && list(r, "imgurlList").isEmpty()) throw new Fail(0, "请输入内容");
        JsonObject notice = srv.insert("notices", obj("kind", kind, "title", title, "content", text, "schoolid", campus, "classgradeid", grade,
                "classroomid", room, "teacherid", i(u, "id"), "sender", s(u, "name"), "imgs", list(r, "imgurlList"),
                "files", list(r, "textList"), "createtime", now(), "readers", new JsonArray(), "deletedBy", new JsonArray()));
        // the parents hear of it by push: a class notice (msg_type 7) and homework (4, its id in noticeJson) to the class,
        // a school notice (5) to the school
        String tag = "school".equals(kind) ? "school_" + campus : room != 0 ? "classroom_" + room : "classgrade_" + grade;
        if ("homework".equals(kind)) {
            JsonArray ids = new JsonArray();
            ids.add(i(notice, "id"));
            srv.push(tag, 4, "作业", title, obj("noticeJson", GSON.toJson(obj("homeWorkIdList", ids))));
        } else {
            srv.push(tag, "class".equals(kind) ? 7 : 5, "class".equals(kind) ? "班级通知" : "校园通知", title, obj("id", i(notice, "id")));
        }
        return notice;
    }

    static int leaveType(String t) {
        if (t.matches("\\d+")) return Integer.parseInt(t);
        return t.contains("病") ? 1 : t.contains("事") ? 2 : 3;
    }

    /** A parent sees the leaves of his students; a teacher those of the classes he teaches. */
    static List<JsonObject> visibleLeaves(SchoolServer srv, JsonObject u) {
        int id = i(u, "id");
        List<Integer> pupils = "teacher".equals(s(u, "roletag"))
                ? srv.rows("students", st -> srv.first("positions", p -> i(p, "teacherid") == id && i(p, "classroomid") == i(st, "classroomid")) != null)
                        .stream().map(st -> i(st, "id")).toList()
                : srv.studentsOf(u).stream().map(st -> i(st, "id")).toList();
        return srv.rows("leaves", l -> pupils.contains(i(l, "pupilid")) && !contains(l, "deletedBy", id));
    }

    static JsonObject leaveView(SchoolServer srv, JsonObject l) {
        JsonObject st = srv.byId("students", i(l, "pupilid"));
        JsonObject v = srv.stuView(st == null ? new JsonObject() : st);
        JsonObject p = srv.byId("accounts", i(l, "custodianid"));
        JsonObject t = srv.byId("accounts", i(l, "teacherid"));
        JsonObject img = obj("imgurlList", l.has("imgs") ? l.get("imgs") : new JsonArray(), "text", s(l, "notes"), "title", "");
        return obj("id", i(l, "id"), "pupilid", i(l, "pupilid"), "name", s(st, "name"), "pupilName", s(st, "name"),
                "avatarBase64", s(v, "avatarBase64"), "classroomid", i(v, "classroomid"), "classroomName", s(v, "classroomname"),
                "classgradeName", s(v, "classgradename"), "familyid", i(st, "familyid"),
                "custodianid", i(p, "id"), "custodianName", s(p, "name"), "custodianname", s(p, "name"), "custodianMobile", s(p, "mobile"),
                "type", i(l, "type"), "notes", s(l, "notes"), "startDay", s(l, "startDay"), "endupDay", s(l, "endupDay"),
                "status", i(l, "status"), "auditNotes", s(l, "auditNotes"), "teacherid", i(t, "id"),
                "teacherName", s(t, "name"), "teachername", s(t, "name"), "positionName", "班主任",
                "createtime", s(l, "createtime"), "createdate", s(l, "createtime"), "imgJson", GSON.toJson(img), "readState", 1, "num", 0);
    }

    static JsonObject notice(SchoolServer srv, int id) {
        JsonObject n = srv.byId("notices", id);
        if (n == null) throw new Fail(0, "该消息不存在或已删除");
        return n;
    }

    /** Notices of one kind that reach this student (school-wide, grade or class), not deleted by the reader. */
    static List<JsonObject> noticesFor(SchoolServer srv, JsonObject st, String kind, int reader) {
        Map<String, JsonObject> pl = srv.placeOf(i(st, "classroomid"));
        int campus = i(pl.get("campus"), "id"), grade = i(pl.get("grade"), "id"), room = i(pl.get("class"), "id");
        return newestFirst(srv.rows("notices", n -> kind.equals(s(n, "kind"))
                && (i(n, "schoolid") == 0 || i(n, "schoolid") == campus)
                && (i(n, "classgradeid") == 0 || i(n, "classgradeid") == grade)
                && (i(n, "classroomid") == 0 || i(n, "classroomid") == room)
                && !contains(n, "deletedBy", reader)), "createtime");
    }

    /** School notices of a teacher's campus that others published. */
    static List<JsonObject> teacherSchoolNotices(SchoolServer srv, JsonObject u) {
        int id = i(u, "id"), campus = i(u, "schoolid");
        return newestFirst(srv.rows("notices", n -> "school".equals(s(n, "kind")) && (i(n, "schoolid") == 0 || i(n, "schoolid") == campus)
                && i(n, "teacherid") != id && !contains(n, "deletedBy", id)), "createtime");
    }

    /** Notices of these kinds that the user published, newest first. */
    static List<JsonObject> published(SchoolServer srv, JsonObject u, String... kinds) {
        List<String> k = List.of(kinds);
        return newestFirst(srv.rows("notices", n -> k.contains(s(n, "kind")) && i(n, "teacherid") == i(u, "id")), "createtime");
    }

    /** A parent's notices of one kind: of the child pupilid if it is his, else of all his children (each once). */
    static List<JsonObject> pupilNotices(SchoolServer srv, JsonObject u, int pupilid, String kind) {
        List<JsonObject> kids = srv.studentsOf(u);
        List<JsonObject> one = kids.stream().filter(st -> i(st, "id") == pupilid).toList();
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : one.isEmpty() ? kids : one) for (JsonObject n : noticesFor(srv, st, kind, i(u, "id"))) if (!out.contains(n)) out.add(n);
        return newestFirst(out, "createtime");
    }

    /** Class notices: a parent's (see pupilNotices), or for a teacher those of the classes he teaches. */
    static List<JsonObject> classNoticesOf(SchoolServer srv, JsonObject u, int pupilid) {
        if (!"teacher".equals(s(u, "roletag"))) return pupilNotices(srv, u, pupilid, "class");
        List<Integer> rooms = srv.positionsOf(i(u, "id")).stream().map(p -> i(p, "classroomid")).toList();
        return newestFirst(srv.rows("notices", n -> "class".equals(s(n, "kind")) && rooms.contains(i(n, "classroomid"))
                && !contains(n, "deletedBy", i(u, "id"))), "createtime");
    }

    /** The school notices a user sees: a teacher's campus, or those of any of a parent's students. */
    static List<JsonObject> schoolNoticesOf(SchoolServer srv, JsonObject u) {
        if ("teacher".equals(s(u, "roletag"))) return teacherSchoolNotices(srv, u);
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject st : srv.studentsOf(u)) for (JsonObject n : noticesFor(srv, st, "school", i(u, "id"))) if (!out.contains(n)) out.add(n);
        return newestFirst(out, "createtime");
    }

    /** A notice, homework or school message as MsgBean / MsgDetailsBean read it (noticeName is the text, json is {type, data}). */
    static JsonObject noticeView(SchoolServer srv, JsonObject n, int reader) {
        JsonArray imgs = new JsonArray();
        if (n.has("imgs")) for (JsonElement e : n.getAsJsonArray("imgs")) imgs.add(srv.link(e.getAsString()));
        JsonArray files = new JsonArray();
        if (n.has("files")) for (JsonElement e : n.getAsJsonArray("files")) files.add(srv.link(e.getAsString()));
        JsonObject json = obj("title", s(n, "title"), "text", s(n, "content"), "imgurlList", imgs, "textList", files);
        if ("homework".equals(s(n, "kind"))) { // the Messages tab opens homework by this id
            JsonArray ids = new JsonArray();
            ids.add(i(n, "id"));
            json.add("homeWorkIdList", ids);
        }
        JsonObject c = srv.byId("classes", i(n, "classroomid"));
        JsonObject g = srv.byId("grades", i(n, "classgradeid"));
        return obj("id", i(n, "id"), "title", s(n, "title"), "noticeTitle", s(n, "title"), "noticeName", s(n, "content"),
                "name", s(n, "sender"), "sender", s(n, "sender"), "text", s(n, "content"), "courseName", s(n, "courseName"),
                "imgurl", imgs.isEmpty() ? "" : imgs.get(0).getAsString(), "imgurlList", imgs,
                "noticeJson", GSON.toJson(json), "json", GSON.toJson(obj("type", s(n, "kind"), "data", json)), "data", json,
                "schoolid", i(n, "schoolid"), "classgradeid", i(n, "classgradeid"), "classroomid", i(n, "classroomid"),
                "classgradeName", s(g, "classgradeName"), "classroomName", s(c, "classroomName"), "teacherid", i(n, "teacherid"),
                "createtime", s(n, "createtime"), "createdate", s(n, "createtime"), "startDateStr", s(n, "createtime"),
                "inputTime", s(n, "createtime"), "currentWeek", week(s(n, "createtime")), "status", contains(n, "readers", reader) ? 1 : 0,
                "messageStatus", contains(n, "readers", reader) ? "1" : "0", "type", s(n, "kind"),
                "sysModule", module(n));
    }

    /** The detail a Messages-tab row opens (ChildMsgFragment.jumpToDetail): 4 homework, 5 school / 6 grade notice, 7 class notice. */
    static int module(JsonObject n) {
        String kind = s(n, "kind");
        return "homework".equals(kind) ? 4 : "class".equals(kind) ? 7 : i(n, "classgradeid") == 0 ? 5 : 6;
    }

    /** Students a user's attendance view covers: a teacher's classes (all of a campus for type 5+), a parent's children. */
    static List<JsonObject> signStudents(SchoolServer srv, JsonObject u, int campus) {
        if (!"teacher".equals(s(u, "roletag"))) return srv.studentsOf(u);
        List<JsonObject> pos = srv.positionsOf(i(u, "id"));
        boolean all = pos.stream().anyMatch(p -> i(p, "type") >= 5);
        int c = campus != 0 ? campus : i(u, "schoolid");
        return srv.rows("students", st -> all ? i(srv.placeOf(i(st, "classroomid")).get("campus"), "id") == c
                : pos.stream().anyMatch(p -> i(p, "classroomid") == i(st, "classroomid")));
    }

    /** {normalNum, lateNum, absentNum, leaveNum} of a day; a pupil with no record that day counts as absent. */
    static JsonObject signCounts(SchoolServer srv, JsonObject u, int campus, String date) {
        return signCounts(srv, signStudents(srv, u, campus), date);
    }

    /** The same counts over these pupils. */
    static JsonObject signCounts(SchoolServer srv, List<JsonObject> students, String date) {
        int[] n = new int[5];
        for (JsonObject st : students) {
            JsonObject sign = srv.first("signs", o -> i(o, "pupilid") == i(st, "id") && date.equals(s(o, "signdate")));
            n[sign == null ? 3 : Math.max(1, Math.min(4, i(sign, "attenceState")))]++;
        }
        return obj("normalNum", n[1], "lateNum", n[2], "absentNum", n[3], "leaveNum", n[4], "accountPupilSignInVosStatus", new JsonArray());
    }

    static JsonObject signView(SchoolServer srv, JsonObject st, JsonObject sign, String date) {
        JsonObject v = srv.stuView(st);
        return obj("id", i(sign, "id"), "pupilid", i(st, "id"), "name", s(st, "name"), "signdate", date,
                "amAttence", s(sign, "amAttence"), "amState", i(sign, "amState"), "pmAttence", s(sign, "pmAttence"),
                "pmState", i(sign, "pmState"), "attenceState", sign == null ? 3 : i(sign, "attenceState"),
                "temperature", s(sign, "temperature"), "temperature_state", 1,
                "classgradeid", i(v, "classgradeid"), "classroomid", i(v, "classroomid"), "schoolid", i(v, "schoolid"),
                "classgradeName", s(v, "classgradename"), "classroomName", s(v, "classroomname"), "avatarBase64", s(v, "avatarBase64"));
    }

    /** The messages of one pupil between the user and the other side, not deleted by the user. */
    static List<JsonObject> boardThread(SchoolServer srv, Req r, JsonObject u) {
        boolean teacher = "teacher".equals(s(u, "roletag"));
        int pupil = r.num("pupilid", 0), other = teacher ? r.num("custodianid", 0) : r.num("teacherid", 0), me = i(u, "id");
        return srv.rows("board", m -> (pupil == 0 || i(m, "pupilid") == pupil)
                && i(m, teacher ? "teacherid" : "custodianid") == me
                && (other == 0 || i(m, teacher ? "custodianid" : "teacherid") == other)
                && !contains(m, "deletedBy", me));
    }

    /** Time of the newest board message between a teacher and a parent about a pupil, or "". */
    static String lastBoardTime(SchoolServer srv, int pupil, int teacher, int custodian) {
        return srv.rows("board", m -> i(m, "pupilid") == pupil && i(m, "teacherid") == teacher && i(m, "custodianid") == custodian)
                .stream().map(m -> s(m, "createtime")).max(String::compareTo).orElse("");
    }

    /** Unread board messages for {teacherid} or {custodianid}. */
    static List<JsonObject> boardUnread(SchoolServer srv, Req r) {
        int t = r.num("teacherid", 0), c = r.num("custodianid", 0);
        return srv.rows("board", m -> t != 0 ? i(m, "teacherid") == t && "custodian".equals(s(m, "sender")) && !b(m, "readByTeacher")
                : i(m, "custodianid") == c && "teacher".equals(s(m, "sender")) && !b(m, "readByCustodian"));
    }

    /** A board message as NoticeBean reads it; isSend is 1 when the viewer's side sent it. */
    static JsonObject boardView(SchoolServer srv, JsonObject m, JsonObject viewer) {
        JsonObject st = srv.byId("students", i(m, "pupilid"));
        JsonObject t = srv.byId("accounts", i(m, "teacherid"));
        boolean mine = ("teacher".equals(s(viewer, "roletag")) ? "teacher" : "custodian").equals(s(m, "sender"));
        return obj("id", i(m, "id"), "isSend", mine ? 1 : 0, "contentText", s(m, "content"), "imgurl", srv.link(s(m, "img")),
                "createdate", s(m, "createtime"), "pupilName", s(st, "name"), "pupilAvatarBase64", srv.link(s(st, "avatar")),
                "teacherName", s(t, "name"), "teacherAvatarBase64", srv.link(s(t, "avatar")),
                "pupilid", i(m, "pupilid"), "teacherid", i(m, "teacherid"), "custodianid", i(m, "custodianid"));
    }
}
