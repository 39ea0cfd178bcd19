/*
 * LoadingView plus one callback that receives a single attendance detail.
 */
package app.view;

import com.jaldezo.library_base.bean.AttendanceBean;

import app.base.LoadingView;

public interface AttendanceView extends LoadingView {
    void showAttendanceDetail(AttendanceBean attendanceBean);
}
