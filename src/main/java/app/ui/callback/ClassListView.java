/*
 * Callbacks for the join-school flow. Campus, grade-level and class lists are each delivered
 * whole, and two further methods report binding success and a missing user.
 */
package app.ui.callback;

import com.jaldezo.library_base.bean.ClassBean;
import com.jaldezo.library_base.bean.GradeBean;
import com.jaldezo.model_main.bean.SchoolBean;

import java.util.List;

import app.base.LoadingView;

/**
 * 加入学校回调：校区、年级、班级列表，showClassLoading 绑定成功，hideClassList 没有取到用户信息
 */
public interface ClassListView extends LoadingView {
    void showCampuses(List<SchoolBean.CampusBean> campuses);

    void showClassrooms(List<GradeBean.Data.ClassClassroomList> grades);

    void showClasses(List<ClassBean> classes);

    void showClassLoading();

    void hideClassList();
}
