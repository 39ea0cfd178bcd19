/*
 * Subject task callbacks on LoadingView. The first page and appended pages of list items are
 * separate calls, plus callbacks for clearing the list and showing one task.
 */
package app.view;

import com.jaldezo.library_base.bean.ChildSubjectTaskBean;

import app.base.LoadingView;

import java.util.List;

public interface SubjectTaskView extends LoadingView {
    void showFirstSubjectTasks(List<ChildSubjectTaskBean.DataDTO.ListDTO> dataBeans);
    void appendSubjectTasks(List<ChildSubjectTaskBean.DataDTO.ListDTO> listDTO);
    void clearSubjectTasks();

    void showSubjectTask(Object subjectTaskBean);
}
