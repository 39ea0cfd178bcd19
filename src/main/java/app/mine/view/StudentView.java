/*
 * Callbacks for the bound-student screen: the student list, and an unbind result identified by the
 * row it came from.
 */
package app.mine.view;

import com.jaldezo.library_base.bean.StuBean;

import app.base.LoadingView;

import java.util.List;

/**
 * 已绑定的学生、解绑（StudentListPresenter / UnbindActivity）
 */
public interface StudentView extends LoadingView {
    void showStudents(List<StuBean> list);

    /**
     * 解绑成功，参数为该学生所在的行
     */
    void onStudentSelected(int position);
}
