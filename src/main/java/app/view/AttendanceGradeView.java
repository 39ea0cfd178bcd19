/*
 * LoadingView plus attendance callbacks: an empty state, class entries from GradeBean, and
 * attendance lists and records, both passed as AttendanceListBean.
 */
package app.view;

import com.jaldezo.library_base.bean.AttendanceListBean;
import com.jaldezo.library_base.bean.GradeBean;

import app.base.LoadingView;

import java.util.List;

public interface AttendanceGradeView extends LoadingView {
    void showEmpty();
    void showGrades(List<GradeBean.Data.ClassClassroomList> list);
    void showAttendanceList(AttendanceListBean bean);
    void showAttendanceRecords(AttendanceListBean bean);
}
