/*
 * LoadingView plus one callback that shows a list of LeaveBean items.
 */
package app.view;

import com.jaldezo.model_home.bean.LeaveBean;

import app.base.LoadingView;

import java.util.List;

public interface TeacherMsgView extends LoadingView {
    void showTeacherMsgs(List<LeaveBean.DataDTO.ListDTO> list);
}
