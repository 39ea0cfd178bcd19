package app.view;

import com.jaldezo.model_home.bean.MsgTeacherBean;

import app.base.LoadingView;

import java.util.List;

/**
 * Receives one list of teacher message entries on each call.
 */
public interface TeacherMsgView extends LoadingView {
    void showTeacherMsgs(List<MsgTeacherBean.DataDTO.ListDTO> list);
}
