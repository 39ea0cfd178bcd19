/*
 * Robolectric tests of the teacher's location tab. They pick a grade, a class and students from
 * pickers filled by the test server, check that each chosen student with a badge gets one map
 * marker, refresh a position, and open an outside map app for navigation. Server state is edited
 * before login so the pickers load the added pupils. The tests check both the map's markers and
 * the parameters of the last request the server received. At most five students can be chosen.
 */
package com.jaldezo.model_local;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.google.gson.JsonObject;
import com.jaldezo.model_local.ui.TeacherLocalFragment;
import com.jaldezo.model_main.MainTestAccess;
import com.jaldezo.school.Host;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.util.AppUpdater;

/** The teacher picks another grade and class, a student there, sees the badge and refreshes it; five at most. */
@RunWith(RobolectricTestRunner.class)
public class TeacherLocationTest {
    private Host host;

    @Before
    public void setUp() {
        host = new Host();
        // versionInfo is static and outlives each Host, so it is cleared before every test.
        AppUpdater.versionInfo = null;
    }

    @After
    public void tearDown() {
        host.stop();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * True only when exactly one marker exists and its latitude matches to within 1e-6 degrees.
     */
    private static boolean markerAt(AMap map, double lat) {
        return map.markers.size() == 1 && Math.abs(map.markers.get(0).getPosition().latitude - lat) < 1e-6;
    }

    @Test
    public void teacherPicksGradeClassStudentAndRefreshes() {
        // five more pupils in the second grade's class
        host.server.state(db -> {
            for (int i = 1; i <= 5; i++) {
                JsonObject st = db.getAsJsonArray("students").get(1).getAsJsonObject().deepCopy();
                st.addProperty("id", 50 + i);
                st.addProperty("name", "学生" + i);
                db.getAsJsonArray("students").add(st);
            }
            return null;
        });
        TeacherLocalFragment local = (TeacherLocalFragment) MainTestAccess.tab(MainTestAccess.login(host, "zhaoqiang"), 1);
        View v = local.getView();
        // The default class must be loaded before the pickers are used.
        assertTrue(Host.waitFor(() -> "一班".equals(text(v, R.id.tv_class)), 5000));

        // grade 二年级, its class, then its pupils
        v.findViewById(R.id.line_grade).performClick();
        assertTrue(Host.waitFor(() -> Host.findText(v.findViewById(R.id.grade_rv), "二年级") != null, 5000));
        Host.tapText(v.findViewById(R.id.grade_rv), "二年级");
        assertEquals("二年级", text(v, R.id.tv_grade));
        v.findViewById(R.id.line_class).performClick();
        assertTrue(Host.waitFor(() -> Host.findText(v.findViewById(R.id.class_rv), "一班") != null, 5000));
        // After a grade is chosen, opening the class picker must request the classes for that
        // grade's id.
        assertEquals(102, host.server.lastRequest("api/teacher/getTeacherToClassList").get("classgradeid").getAsInt());
        Host.tapText(v.findViewById(R.id.class_rv), "一班");
        v.findViewById(R.id.line_student).performClick();
        assertTrue(Host.waitFor(() -> Host.findText(v.findViewById(R.id.student_rv), "张小红") != null, 5000));
        // The student request must likewise carry the id of the chosen class.
        assertEquals(1003, host.server.lastRequest("api/teacher/getTeacherToStuList").get("classroomid").getAsInt());

        // five at most
        View students = v.findViewById(R.id.student_rv);
        // The first five taps select; the sixth is refused with the limit toast.
        for (String name : new String[]{"张小红", "学生1", "学生2", "学生3", "学生4", "学生5"}) {
            Host.tapText(students, name);
        }
        assertEquals("最多选择5名学生", Host.latestToast());
        // Tapping four of the five again deselects them, leaving only the first student chosen.
        for (String name : new String[]{"学生1", "学生2", "学生3", "学生4"}) {
            Host.tapText(students, name);
        }
        v.findViewById(R.id.tv_sure).performClick();
        AMap map = ((com.amap.api.maps.MapView) v.findViewById(R.id.map_view)).getMap();
        // With one student left there must be exactly one marker, at that badge's seeded latitude.
        assertTrue(Host.waitFor(() -> markerAt(map, 30.26920), 5000));
        assertEquals("张小红", text(v, R.id.stu_name));

        // the badge moved; the teacher refreshes
        host.server.state(db -> {
            // Moves the second badge on the server; the marker must change only after the refresh
            // tap.
            db.getAsJsonArray("badges").get(1).getAsJsonObject().addProperty("coordinate", "30.25000,120.17000");
            return null;
        });
        v.findViewById(R.id.refresh).performClick();
        assertTrue(Host.waitFor(() -> markerAt(map, 30.25000), 5000));
    }

    @Test
    public void navigationNamesTheStudentWhoseMarkerWasTapped() {
        // Registers an outside map app as installed, so the navigation list offers it.
        MainTestAccess.install("com.baidu.BaiduMap", "baidumap");
        TeacherLocalFragment local = (TeacherLocalFragment) MainTestAccess.tab(MainTestAccess.login(host, "lijing"), 1);
        View v = local.getView();
        v.findViewById(R.id.line_student).performClick();
        assertTrue(Host.waitFor(() -> Host.findText(v.findViewById(R.id.student_rv), "李乐乐") != null, 5000));
        Host.tapText(v.findViewById(R.id.student_rv), "张小明");
        Host.tapText(v.findViewById(R.id.student_rv), "李乐乐");
        v.findViewById(R.id.tv_sure).performClick();
        AMap map = ((com.amap.api.maps.MapView) v.findViewById(R.id.map_view)).getMap();
        assertTrue(Host.waitFor(() -> map.markers.size() == 2, 5000));
        Host.idle(300);
        // the marker of the student the card does not show yet
        String other = "张小明".equals(text(v, R.id.stu_name)) ? "李乐乐" : "张小明";
        // Finds the marker whose icon text is the other name; clicking it must switch the card to
        // that student.
        map.click(map.markers.stream().filter(m -> other.equals(m.getOptions().getIcon().text)).findFirst().get());
        assertEquals(other, text(v, R.id.stu_name));
        v.findViewById(R.id.nav).performClick();
        Host.idle(200);
        Host.tapText(Host.view(local.getActivity(), R.id.map_rv), "百度地图");
        host.follow();
        // The last intent sent outside the app must carry the tapped student's name in its
        // destination label.
        assertTrue(host.outside.get(host.outside.size() - 1).getDataString().contains("|name:" + other + "的位置"));
    }

    @Test
    public void deselectingAStudentRemovesHisMarker() {
        // two more pupils in 李静's class, without badges
        host.server.state(db -> {
            // Adds two copies of the first student with ids 61 and 62 and empty badge serials, so
            // the class has five pupils and only three of them have badges.
            for (int i = 1; i <= 2; i++) {
                JsonObject st = db.getAsJsonArray("students").get(0).getAsJsonObject().deepCopy();
                st.addProperty("id", 60 + i);
                st.addProperty("name", "学生" + i);
                st.addProperty("badgesn", "");
                db.getAsJsonArray("students").add(st);
            }
            return null;
        });
        TeacherLocalFragment local = (TeacherLocalFragment) MainTestAccess.tab(MainTestAccess.login(host, "lijing"), 1);
        View v = local.getView();
        v.findViewById(R.id.line_student).performClick();
        assertTrue(Host.waitFor(() -> Host.findText(v.findViewById(R.id.student_rv), "学生2") != null, 5000));
        for (String name : new String[]{"张小明", "李乐乐", "陈一一", "学生1", "学生2"}) {
            Host.tapText(v.findViewById(R.id.student_rv), name);
        }
        v.findViewById(R.id.tv_sure).performClick();
        AMap map = ((com.amap.api.maps.MapView) v.findViewById(R.id.map_view)).getMap();
        // Five students are chosen, but only the three with badges get markers.
        assertTrue(Host.waitFor(() -> map.markers.size() == 3, 5000));

        // five chosen: 李乐乐 is let go, and his marker with him
        v.findViewById(R.id.line_student).performClick();
        // Tapping a chosen student in the reopened picker deselects him, and his marker goes
        // without confirming.
        Host.tapText(v.findViewById(R.id.student_rv), "李乐乐");
        assertEquals(java.util.Set.of("张小明", "陈一一"),
                map.markers.stream().map(m -> m.getOptions().getIcon().text).collect(java.util.stream.Collectors.toSet()));
    }
}
