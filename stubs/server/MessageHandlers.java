// Part of the stand-in replacement of the school's server (the real one can't be had), used by the
// start command and the tests: the parent's Messages tab (app/message/api/MessageService) — one list per
// category, built from the live state: 1 SOS and 2 warnings (the "alerts" of the user's children),
// 3 school messages (notices, class notices and homework reaching the children, audited leaves, scores),
// 4 system messages ("sysMessages"); read state and deletions are kept per user.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.SchoolServer.*;

final class MessageHandlers {
    private MessageHandlers() {}

    /** Row ids of leave and score messages are offset so that one list never holds two rows with the same id. */
    static final int LEAVE_ID = 100000, SCORE_ID = 200000;

    /** One message: its source row ("alert", "notice", "leave", "score" or "sys") and the time it is sorted by. */
    record Item(String source, JsonObject row, String time) {}

    static void register(SchoolServer srv) {
        // {token, custodianid, type, pageNum, pageSize, [pupilid]} -> {list: MsgBean[], ...} newest first
        srv.on("api/message/getMessageList", r -> {
            JsonObject u = r.user();
            List<JsonObject> l = items(srv, u, type(r), r.num("pupilid", 0)).stream().map(m -> view(srv, m, i(u, "id"))).toList();
            return page(l, r);
        });
        // {token, custodianid, type, id}: the message is hidden for this user
        srv.on("api/message/deleteMessage", r -> {
            JsonObject u = r.user();
            int id = r.num("id", 0), me = i(u, "id");
            for (Item m : items(srv, u, type(r), 0)) {
                if (rowId(m) == id) {
                    ints(m.row(), "alert".equals(m.source()) || "sys".equals(m.source()) ? "deletedBy" : "msgDeleted").add(me);
                    return new Reply("删除成功", null);
                }
            }
            throw new Fail(0, "该消息不存在或已删除");
        });
        // {token, custodianid, type, [pupilid]}: every message of the category is read
        srv.on("api/message/readAllMessage", r -> {
            JsonObject u = r.user();
            for (Item m : items(srv, u, type(r), r.num("pupilid", 0))) markRead(m, i(u, "id"));
            return new Reply("已读", null);
        });
    }

    /** Unread messages of a category (for api/message/getAllUnRead). */
    static int unread(SchoolServer srv, JsonObject u, int type, int pupilid) {
        return (int) items(srv, u, type, pupilid).stream().filter(m -> !isRead(m, i(u, "id"))).count();
    }

    static int type(Req r) {
        int t = r.num("type", 0);
        if (t < 1 || t > 4) throw new Fail(0, "消息类型错误");
        return t;
    }

    /** The messages of a category for the user's child pupilid (all his children when it is none of them), newest first. */
    static List<Item> items(SchoolServer srv, JsonObject u, int type, int pupilid) {
        int me = i(u, "id");
        List<JsonObject> kids = srv.studentsOf(u);
        List<JsonObject> one = kids.stream().filter(st -> i(st, "id") == pupilid).toList();
        List<JsonObject> stu = one.isEmpty() ? kids : one;
        List<Integer> ids = stu.stream().map(st -> i(st, "id")).toList();
        List<Item> out = new ArrayList<>();
        switch (type) {
            case 1, 2 -> {
                boolean sos = type == 1;
                for (JsonObject a : srv.rows("alerts", a -> ids.contains(i(a, "pupilid")) && sos == "sos".equals(s(a, "type"))
                        && !contains(a, "deletedBy", me))) out.add(new Item("alert", a, s(a, "createtime")));
            }
            case 3 -> {
                List<JsonObject> seen = new ArrayList<>();
                for (JsonObject st : stu) {
                    for (String kind : new String[]{"school", "class", "homework"}) {
                        for (JsonObject n : SchoolHandlers.noticesFor(srv, st, kind, me)) {
                            if (!seen.contains(n) && !contains(n, "msgDeleted", me)) {
                                seen.add(n);
                                out.add(new Item("notice", n, s(n, "createtime")));
                            }
                        }
                    }
                }
                for (JsonObject l : srv.rows("leaves", l -> ids.contains(i(l, "pupilid")) && i(l, "status") >= 2 && !contains(l, "msgDeleted", me))) {
                    out.add(new Item("leave", l, s(l, "audittime").isEmpty() ? s(l, "createtime") : s(l, "audittime")));
                }
                for (JsonObject sc : srv.rows("scores", sc -> ids.contains(i(sc, "pupilid")) && !contains(sc, "msgDeleted", me))) {
                    out.add(new Item("score", sc, s(sc, "createtime")));
                }
            }
            default -> {
                List<Integer> campuses = stu.stream().map(st -> i(srv.placeOf(i(st, "classroomid")).get("campus"), "id")).toList();
                for (JsonObject m : srv.rows("sysMessages", m -> (i(m, "schoolid") == 0 || campuses.contains(i(m, "schoolid")))
                        && !contains(m, "deletedBy", me))) out.add(new Item("sys", m, s(m, "createtime")));
            }
        }
        out.sort((x, y) -> y.time().compareTo(x.time()));
        return out;
    }

    /** The id the app sees (MsgBean.id). */
    static int rowId(Item m) {
        int id = i(m.row(), "id");
        return "leave".equals(m.source()) ? LEAVE_ID + id : "score".equals(m.source()) ? SCORE_ID + id : id;
    }

    static boolean isRead(Item m, int me) {
        return switch (m.source()) {
            case "alert" -> b(m.row(), "read");
            case "notice", "sys" -> contains(m.row(), "readers", me);
            default -> contains(m.row(), "msgRead", me);
        };
    }

    static void markRead(Item m, int me) {
        if (isRead(m, me)) return;
        switch (m.source()) {
            case "alert" -> m.row().addProperty("read", true);
            case "notice", "sys" -> ints(m.row(), "readers").add(me);
            default -> ints(m.row(), "msgRead").add(me);
        }
    }

    /** A message as MsgBean and MsgAdapter read it (noticeName the text, startDateStr + currentWeek the date, status 0 unread). */
    static JsonObject view(SchoolServer srv, Item m, int me) {
        JsonObject row = m.row();
        int status = isRead(m, me) ? 1 : 0;
        switch (m.source()) {
            case "alert" -> {
                JsonObject st = srv.byId("students", i(row, "pupilid"));
                JsonArray voices = new JsonArray();
                if (row.has("voices")) {
                    for (JsonElement e : row.getAsJsonArray("voices")) {
                        JsonObject v = e.getAsJsonObject().deepCopy();
                        v.addProperty("voiceUrl", srv.link(s(v, "voiceUrl")));
                        voices.add(v);
                    }
                }
                return obj("id", i(row, "id"), "pupilid", i(st, "id"), "name", s(st, "name"), "avatarBase64", srv.link(s(st, "avatar")),
                        "snCode", s(st, "badgesn"), "noticeTitle", "sos".equals(s(row, "type")) ? "SOS求救" : "安全警示",
                        "noticeName", s(row, "content"), "coordinate", s(row, "coordinate").isEmpty() ? JsonNull.INSTANCE : s(row, "coordinate"),
                        "createtime", m.time(), "createdate", m.time().length() > 16 ? m.time().substring(0, 16) : m.time(),
                        "startDateStr", m.time(), "currentWeek", week(m.time()), "status", status, "type", s(row, "type"),
                        "sysModule", 0, "sysSosVoices", voices);
            }
            case "notice" -> {
                JsonObject v = SchoolHandlers.noticeView(srv, row, me);
                JsonObject t = srv.byId("accounts", i(row, "teacherid"));
                JsonObject p = srv.first("positions", o -> i(o, "teacherid") == i(t, "id") && i(o, "classroomid") == i(row, "classroomid"));
                v.addProperty("imgurl", srv.link(s(t, "avatar"))); // the row's head picture is the sender's
                v.addProperty("positionName", p != null ? s(p, "positionName") : t != null ? "老师" : "学校");
                return v;
            }
            case "leave" -> {
                JsonObject st = srv.byId("students", i(row, "pupilid"));
                JsonObject t = srv.byId("accounts", i(row, "teacherid"));
                String result = i(row, "status") == 2 ? "已批准" : "未批准";
                return obj("id", rowId(m), "pupilid", i(st, "id"), "noticeTitle", s(st, "name") + "的请假" + result,
                        "noticeName", s(row, "auditNotes").isEmpty() ? "请假" + result : s(row, "auditNotes"),
                        "sender", s(t, "name"), "positionName", "班主任", "imgurl", srv.link(s(t, "avatar")),
                        "createtime", m.time(), "startDateStr", m.time(), "currentWeek", week(m.time()), "status", status, "sysModule", 3);
            }
            case "score" -> {
                JsonObject st = srv.byId("students", i(row, "pupilid"));
                JsonObject t = srv.byId("accounts", i(row, "teacherid"));
                String title = s(st, "name") + "的" + s(row, "courseName") + s(row, "examiceTag") + "成绩已发布";
                return obj("id", rowId(m), "pupilid", i(st, "id"), "noticeTitle", title,
                        "noticeName", title + "：" + s(row, "scoreTip") + "分", "sender", s(t, "name"), "courseName", s(row, "courseName"),
                        "imgurl", srv.link(s(t, "avatar")), "createtime", m.time(), "startDateStr", m.time(), "currentWeek", week(m.time()),
                        "status", status, "sysModule", 8);
            }
            default -> {
                return obj("id", i(row, "id"), "noticeTitle", s(row, "title"), "noticeName", s(row, "content"), "sender", "系统",
                        "createtime", m.time(), "startDateStr", m.time(), "currentWeek", week(m.time()), "status", status, "sysModule", 0);
            }
        }
    }
}
