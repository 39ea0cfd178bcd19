/*
 * A single callback that delivers a list of SchoolBean results to a LoadingView screen.
 */
package app.ui.callback;

import com.jaldezo.model_main.bean.SchoolBean;

import java.util.List;

import app.base.LoadingView;

/**
 * 搜索学校回调：搜到的学校列表
 */
public interface SchoolListView extends LoadingView {
    void showSchoolList(List<SchoolBean> schools);
}
