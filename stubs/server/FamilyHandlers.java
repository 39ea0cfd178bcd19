// Part of the stand-in replacement of the school's server (the real one can't be had), used by the
// start command and the tests: family / SOS numbers, safety areas (fences), footprints, badge on/off
// times, feedback, and the object-storage token (uploads themselves are PUT to this server).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static server.SchoolServer.*;

final class FamilyHandlers {
    private FamilyHandlers() {}

    static void register(SchoolServer srv) {
        // ------------------------------------------------------------ family / SOS numbers
        // {token, custodianid} -> {familyByCustodianList: FamilyNumBean[]} of the families of the user's students
        srv.on("api/family/getFamilyMobile", r -> {
            JsonObject u = r.user();
            List<Integer> fams = srv.studentsOf(u).stream().map(st -> i(st, "familyid")).filter(f -> f != 0).distinct().toList();
            List<JsonObject> l = srv.rows("familyNumbers", f -> fams.contains(i(f, "familyid")));
            l.sort((x, y) -> i(x, "showorder") - i(y, "showorder"));
            return obj("familyByCustodianList", arr(l.stream().map(f -> familyView(srv, f)).toList()), "count", l.size());
        });
        // {token, familyByCustodianList: [{id, showorder}]}
        srv.on("api/family/updateFamilyMobileIndex", r -> {
            JsonObject u = r.user();
            if (!r.has("familyByCustodianList") || !r.body.get("familyByCustodianList").isJsonArray()) throw new Fail(0, "参数错误");
            for (JsonElement e : r.body.getAsJsonArray("familyByCustodianList")) {
                JsonObject f = srv.byId("familyNumbers", i(e.getAsJsonObject(), "id"));
                if (f == null || !ownsFamily(srv, u, i(f, "familyid"))) throw new Fail(0, "亲情号码不存在");
                f.addProperty("showorder", i(e.getAsJsonObject(), "showorder"));
            }
            return new Reply("保存成功", null);
        });
        // {token, id}
        srv.on("api/family/deleteFamilyMobile", r -> {
            JsonObject u = r.user();
            JsonObject f = srv.byId("familyNumbers", r.num("id", 0));
            if (f == null || !ownsFamily(srv, u, i(f, "familyid"))) throw new Fail(0, "亲情号码不存在");
            if (i(f, "custodianid") == i(u, "id")) throw new Fail(0, "不能删除自己");
            srv.remove("familyNumbers", o -> o == f);
            return new Reply("删除成功", null);
        });

        // ------------------------------------------------------------ safety areas
        // {token, stuid} -> {familyFenceList[]}
        srv.on("api/family/getFamilyFence", r -> {
            r.user();
            int stu = r.num("stuid", 0);
            return obj("familyFenceList", arr(srv.rows("fences", f -> i(f, "stuid") == stu)));
        });
        // {token, stuid, fenceX, fenceY, fenceRadius, region}
        srv.on("api/family/addFamilyFence", r -> {
            JsonObject u = r.user();
            JsonObject st = srv.byId("students", r.num("stuid", 0));
            if (st == null || !contains(st, "custodians", i(u, "id"))) throw new Fail(0, "学生不存在");
            JsonObject f = srv.insert("fences", obj("stuid", i(st, "id"), "familyid", i(st, "familyid"), "status", 1, "createtime", now()));
            fence(r, f);
            return new Reply("添加成功", f);
        });
        // {token, id, fenceX, fenceY, fenceRadius, region}
        srv.on("api/family/modifyFamilyFence", r -> {
            r.user();
            JsonObject f = srv.byId("fences", r.num("id", 0));
            if (f == null) throw new Fail(0, "安全区域不存在");
            fence(r, f);
            return new Reply("修改成功", f);
        });
        // {token, id}
        srv.on("api/family/deleteFamilyFence", r -> {
            r.user();
            int id = r.num("id", 0);
            if (!srv.remove("fences", f -> i(f, "id") == id)) throw new Fail(0, "安全区域不存在");
            return new Reply("删除成功", null);
        });

        // ------------------------------------------------------------ footprints
        // {token, startDate, endDate, snId (student id, or badge id)} -> {pupilFootprintList[]} oldest first
        srv.on("api/pupi/getPupiFootprint", r -> {
            r.user();
            int id = r.num("snId", 0);
            JsonObject st = srv.byId("students", id);
            String sn = st != null ? s(st, "badgesn") : s(srv.byId("badges", id), "sn");
            String from = r.str("startDate"), to = r.str("endDate");
            String end = to.length() == 10 ? to + " 23:59:59" : to;
            List<JsonObject> l = srv.rows("footprints", f -> sn.equals(s(f, "sn"))
                    && (from.isEmpty() || s(f, "startDate").compareTo(from) >= 0) && (end.isEmpty() || s(f, "startDate").compareTo(end) <= 0));
            l.sort((x, y) -> s(x, "startDate").compareTo(s(y, "startDate")));
            JsonObject badge = srv.where("badges", "sn", sn);
            return obj("pupilFootprintList", arr(l.stream().map(f -> obj("id", i(f, "id"), "snId", i(badge, "id"), "coordinate", s(f, "coordinate"),
                    "startDate", s(f, "startDate"), "startDateStr", s(f, "startDate"), "wztype", i(f, "wztype"), "pupiName", s(st, "name"))).toList()));
        });

        // ------------------------------------------------------------ badge on/off times (paths from the app's log list)
        // {token, snCode} -> [DeviceBean.DataDTO {id, sn, type 0 off / 1 on, onDate, offDate, enable}]
        srv.on("device/getSwitchTime", r -> {
            r.user();
            JsonObject b = BindingHandlers.badge(srv, r.need("snCode", "SN号"));
            return switchTimes(b);
        });
        // {token, snCode, enable}
        srv.on("device/setSwitchStatus", r -> {
            r.user();
            JsonObject b = BindingHandlers.badge(srv, r.need("snCode", "SN号"));
            String en = r.str("enable");
            b.addProperty("enabled", "true".equals(en) || "1".equals(en) ? 1 : 0);
            return new Reply("设置成功", switchTimes(b));
        });
        // {token, [id], snCode, type (0 off / 1 on), off|on: "HHmm" (or "HH:mm")}
        srv.on("device/setSwitchTime", r -> {
            r.user();
            JsonObject b = BindingHandlers.badge(srv, r.need("snCode", "SN号"));
            boolean on = r.num("type", 0) != 0;
            String t = r.need(on ? "on" : "off", on ? "开机时间" : "关机时间");
            if (!t.matches("([01]\\d|2[0-3]):?[0-5]\\d")) throw new Fail(0, "时间格式不正确");
            b.addProperty(on ? "bootTime" : "shutdownTime", t.substring(0, 2) + ":" + t.substring(t.length() - 2));
            return new Reply("设置成功", switchTimes(b));
        });
        // {token, sn, ...}: "listen" — the badge is asked to record and send a voice clip
        srv.on("api/message/sendVoiceTime", r -> {
            r.user();
            JsonObject b = BindingHandlers.badge(srv, r.need("sn", "SN号"));
            if (i(b, "online") != 1) throw new Fail(0, "设备不在线");
            b.add("lastListen", obj("time", now()));
            return new Reply("指令已发送", null);
        });

        // ------------------------------------------------------------ feedback
        // send: {token, teacherid|custodianid, replyState:0, noticeText, imgurlList[]};
        // read the latest reply: {token, teacherid|custodianid, replyState:1} -> {replyMessage: LeaveMsgBean}, only a reply
        // not yet given (by this check or the list); none: code 0
        srv.on("api/feedback/publish", r -> {
            JsonObject u = r.user();
            boolean teacher = "teacher".equals(s(u, "roletag"));
            String text = r.str("noticeText");
            String img = r.has("imgurlList") && r.body.get("imgurlList").isJsonArray() && !r.body.getAsJsonArray("imgurlList").isEmpty()
                    ? r.body.getAsJsonArray("imgurlList").get(0).getAsString() : "";
            if (r.num("replyState", 0) == 0) {
                if (text.isEmpty() && img.isEmpty()) throw new Fail(0, "请输入反馈内容");
                JsonObject f = srv.insert("feedback", obj("custodianid", teacher ? 0 : i(u, "id"), "teacherid", teacher ? i(u, "id") : 0,
                        "content", text, "imgurl", img, "createtime", now(), "replyState", 0, "replyContent", "", "replyTime", ""));
                return new Reply("提交成功", obj("feedback", feedbackView(srv, f, u, false)));
            }
            List<JsonObject> mine = feedbackOf(srv, u);
            JsonObject last = null;
            for (JsonObject f : mine) if (i(f, "replyState") == 1 && !b(f, "replyGiven") && (last == null || s(f, "replyTime").compareTo(s(last, "replyTime")) > 0)) last = f;
            if (last == null) throw new Fail(0, "暂无新回复");
            for (JsonObject f : mine) if (i(f, "replyState") == 1) f.addProperty("replyGiven", true);
            return obj("replyMessage", feedbackView(srv, last, u, true));
        });
        // {token, teacherid|custodianid, pageNum, pageSize} -> {list: LeaveMsgBean[]}, newest first (each reply before its
        // question): the app turns each page around and puts older pages on top
        srv.on("api/feedback/selectPublishList", r -> {
            JsonObject u = r.user();
            List<JsonObject> out = new ArrayList<>();
            List<JsonObject> mine = feedbackOf(srv, u);
            mine.sort((x, y) -> s(y, "createtime").compareTo(s(x, "createtime")));
            for (JsonObject f : mine) {
                if (i(f, "replyState") == 1) {
                    out.add(feedbackView(srv, f, u, true));
                    f.addProperty("replyGiven", true);
                }
                out.add(feedbackView(srv, f, u, false));
            }
            return page(out, r);
        });

        // ------------------------------------------------------------ object storage
        // {token} -> OSSToken; the app then PUTs the object to this server (bucket/key) and links to it
        srv.on("aliyun/ossToken", r -> {
            r.user();
            return obj("StatusCode", "200", "AccessKeyId", "STS.local" + randomDigits(8), "AccessKeySecret", randomDigits(16),
                    "SecurityToken", "local-" + randomDigits(12), "Expiration", java.time.Instant.now().plusSeconds(3600).toString());
        });
    }

    static boolean ownsFamily(SchoolServer srv, JsonObject u, int familyId) {
        return srv.studentsOf(u).stream().anyMatch(st -> i(st, "familyid") == familyId);
    }

    static JsonObject familyView(SchoolServer srv, JsonObject f) {
        JsonObject a = srv.byId("accounts", i(f, "custodianid"));
        JsonObject user = a != null ? srv.userView(a) : obj("id", 0, "name", s(f, "name"), "mobile", s(f, "custodianMobile"));
        if (!s(f, "name").isEmpty()) user.addProperty("name", s(f, "name"));
        return obj("id", i(f, "id"), "familyid", i(f, "familyid"), "custodianid", i(f, "custodianid"),
                "custodianMobile", s(f, "custodianMobile"), "showorder", i(f, "showorder"), "status", i(f, "status"), "accountCustodian", user);
    }

    private static void fence(Req r, JsonObject f) {
        try {
            f.addProperty("fenceX1", Double.parseDouble(r.need("fenceX", "位置")));
            f.addProperty("fenceY1", Double.parseDouble(r.need("fenceY", "位置")));
        } catch (NumberFormatException e) {
            throw new Fail(0, "位置格式不正确");
        }
        int radius = r.num("fenceRadius", 0);
        if (radius <= 0) throw new Fail(0, "请设置安全区域半径");
        f.addProperty("fenceRadius", radius);
        f.addProperty("region", r.str("region"));
    }

    private static JsonArray switchTimes(JsonObject b) {
        JsonArray a = new JsonArray();
        // the off entry first, then the on entry; times as "HHmm"
        String enable = String.valueOf(i(b, "enabled"));
        a.add(obj("id", "2", "sn", s(b, "sn"), "type", 0, "onDate", "", "offDate", s(b, "shutdownTime").replace(":", ""), "enable", enable, "cmd", "off", "retCode", "0", "createtime", ""));
        a.add(obj("id", "1", "sn", s(b, "sn"), "type", 1, "onDate", s(b, "bootTime").replace(":", ""), "offDate", "", "enable", enable, "cmd", "on", "retCode", "0", "createtime", ""));
        return a;
    }

    private static List<JsonObject> feedbackOf(SchoolServer srv, JsonObject u) {
        boolean teacher = "teacher".equals(s(u, "roletag"));
        return srv.rows("feedback", f -> i(f, teacher ? "teacherid" : "custodianid") == i(u, "id"));
    }

    /** A feedback question (or, with reply, its answer) as LeaveMsgBean reads it. */
    private static JsonObject feedbackView(SchoolServer srv, JsonObject f, JsonObject u, boolean reply) {
        JsonArray pics = new JsonArray();
        if (!reply && !s(f, "imgurl").isEmpty()) pics.add(srv.link(s(f, "imgurl")));
        return obj("id", i(f, "id"), "name", reply ? "客服" : s(u, "name"), "avatarBase64", reply ? "" : srv.link(s(u, "avatar")),
                "createtime", reply ? s(f, "replyTime") : s(f, "createtime"), "noticeText", reply ? s(f, "replyContent") : s(f, "content"),
                "attrJson", GSON.toJson(pics), "replyState", reply ? 1 : 0);
    }
}
