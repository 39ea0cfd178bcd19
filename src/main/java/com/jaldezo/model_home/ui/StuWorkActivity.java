/*
 * Lists homework tasks for a chosen student and subject, with a subject tab strip, a student
 * picker, pull-to-refresh and paged loading. handleIntent creates the presenter and reads the
 * logged-in user; initView builds both lists and asks the presenter for the first student's
 * subjects. The answer comes back through showSubjectTask, which rebuilds the tabs so that the
 * first tab is selected and onTabSelected requests that subject's first page for
 * showFirstSubjectTasks. Later pages come through onLoadMoreRequested and appendSubjectTasks, and
 * clearSubjectTasks ends paging. selectedIndex and currentSubject are the shared state every
 * refresh and load-more uses to build its request.
 */
package com.jaldezo.model_home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.tabs.TabLayout;
import com.lihang.ShadowLayout;
import com.jaldezo.library_base.adapter.StuAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.ChildSubjectTaskBean;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.bean.SubjectBean;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.library_base.widget.MaxHeightRecyclerView;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.adapter.WorkAdapter;

import app.util.UserSession;
import app.util.EmptyViews;
import app.util.JsonUtils;
import app.api.SchoolApi;
import app.presenter.TaskPresenter;
import app.view.SubjectTaskView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/home/work")
public class StuWorkActivity extends BaseActivity<TaskPresenter> implements SubjectTaskView, TabLayout.OnTabSelectedListener,
        BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, SwipeRefreshLayout.OnRefreshListener {

    public TabLayout tabLayout; //科目
    public RecyclerView workRecyclerView;

    public WorkAdapter workAdapter;
    public MaxHeightRecyclerView stuRecyclerView;
    public StuAdapter stuAdapter;
    /**
     * Index into stuBeans of the chosen student. It starts at 0 and is changed only by a picker
     * click, and every homework request reads the classroom id through it.
     */
    public int selectedIndex = 0;
    public ShadowLayout stuLayout;
    public List<StuBean> stuBeans;
    /**
     * Tab titles in tab order, so a tab's position indexes straight into this list.
     */
    public List<String> subjectNames = new ArrayList<>();
    /**
     * Holds only the current user; its first entry's student list supplies the classroom ids for
     * subject loads.
     */
    public List<UserBean> users;
    public SwipeRefreshLayout refreshLayout;
    public UserBean user;
    /**
     * Subject of the selected tab, or null after a subject load that returned none; refresh and
     * load-more send it as is.
     */
    public String currentSubject;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stu_work;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new TaskPresenter(this, this, SchoolApi.class);
        user = UserSession.getUser();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        tabLayout = (TabLayout) findViewById(R.id.tab_subject);
        workRecyclerView = (RecyclerView) findViewById(R.id.work_rv);
        stuRecyclerView = (MaxHeightRecyclerView) findViewById(R.id.stu_rv);
        stuLayout = (ShadowLayout) findViewById(R.id.stu_layout);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipe);
        refreshLayout.setOnRefreshListener(this);

        stuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        stuBeans = new ArrayList<>();
        // user.getStuBeans() is read without a null check, so the user from handleIntent must be
        // present and carry a student list.
        stuBeans.addAll(user.getStuBeans());
        // The student picker only gets an adapter when there is more than one student. Otherwise
        // stuAdapter stays null and the StuAdapter branch in onItemClick is never reached.
        if (stuBeans.size() > 1) {
            stuAdapter = new StuAdapter(stuBeans);
            stuAdapter.setOnItemClickListener(this);
            stuRecyclerView.setAdapter(stuAdapter);
        }

        workRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        workAdapter = new WorkAdapter(new ArrayList<>());
        workAdapter.setOnLoadMoreListener(this, workRecyclerView);
        workRecyclerView.setAdapter(workAdapter);
        workAdapter.setOnItemClickListener(this);

        users = new ArrayList<>();
        users.add(user);
        // users was just given one entry, so this always holds. get(0) on the student list still
        // needs at least one student.
        if (users.size() > 0) {
            presenter.loadSubjects(users.get(0).getStuBeans().get(0).getClassroomid());
        }
    }


    @Override
    public void showLoading(String message) {
        showLoading2(message);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void showSubjectTask(Object object) {
        subjectNames.clear();
        tabLayout.removeAllTabs();
        // The presenter's raw object is converted to SubjectBean; a null subject list leaves
        // subjectNames empty and no tabs are added.
        SubjectBean subjectBean = JsonUtils.convertViaString(object,SubjectBean.class);
        if(subjectBean.getData().getSubjectList()!= null){
            for (int i = 0; i < subjectBean.getData().getSubjectList().size(); i++) {
                subjectNames.add(subjectBean.getData().getSubjectList().get(i).getCourseName());
            }
        }

        // Removing the listener before adding it keeps a single registration when subjects reload
        // after a student switch, so one tab selection sends one refresh, not several.
        tabLayout.removeOnTabSelectedListener(this);
        tabLayout.addOnTabSelectedListener(this);
        addSubjectTabs(subjectNames);
        // With no subjects, currentSubject is cleared and the previous student's tasks are removed.
        if (subjectNames.size() > 0) {
            tabLayout.getTabAt(0).select();
            currentSubject = subjectNames.get(0);
        } else {
            currentSubject = null;
            workAdapter.setNewData(new ArrayList<>());
        }
        // The empty view is created once and kept. showFirstSubjectTasks and clearSubjectTasks
        // repeat the same check, so whichever callback arrives first sets it.
        if (workAdapter.getEmptyView() == null) {
            workAdapter.setEmptyView(EmptyViews.createEmptyHomeworkView());
        }
    }

    @Override
    public void showFirstSubjectTasks(List<ChildSubjectTaskBean.DataDTO.ListDTO> data) {
        // Stops the pull-to-refresh spinner however the refresh was started, replaces the rows
        // with page one, and re-arms paging.
        refreshLayout.setRefreshing(false);
        workAdapter.setNewData(data);
        workAdapter.loadMoreComplete();
        if (workAdapter.getEmptyView() == null) {
            workAdapter.setEmptyView(EmptyViews.createEmptyHomeworkView());
        }
    }

    @Override
    public void appendSubjectTasks(List<ChildSubjectTaskBean.DataDTO.ListDTO> data) {
        refreshLayout.setRefreshing(false);
        // Adds the next page after the existing rows instead of replacing them.
        workAdapter.addData(data);
        workAdapter.loadMoreComplete();
    }

    public final void addSubjectTabs(List<String> names) {
        for (String name : names) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setCustomView(R.layout.view_work_tab);

            //去掉tab的点击效果
            tab.view.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            if (tab.getCustomView() != null) {
                TextView tab_text = tab.getCustomView().findViewById(R.id.tab_text);
                tab_text.setText(name);
            }
            tabLayout.addTab(tab);
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //刷新作业
        currentSubject = subjectNames.get(tab.getPosition());
        // Requests page one for the selected student's classroom and this tab's subject.
        presenter.refreshHomework(stuBeans.get(selectedIndex).getClassroomid(), subjectNames.get(tab.getPosition()));
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch anywhere on the screen shows the student picker on press and hides it on
        // release. The event is then passed on, so the touch still reaches its target view.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                showLayout(stuLayout);
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                hideLayout(stuLayout);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A student click marks the row, redraws the picker, stores the index and reloads subjects
        // for that student's classroom, and the tabs and tasks then rebuild through
        // showSubjectTask. A task click instead opens the details route with the task's id, course
        // name, json and input time, plus the fixed type key 1003.
        if (adapter instanceof StuAdapter) {
            stuAdapter.setSelectedPosition(position);
            adapter.notifyDataSetChanged();
            selectedIndex = position;
            presenter.loadSubjects(users.get(0).getStuBeans().get(position).getClassroomid());
        } else if (adapter instanceof WorkAdapter) {
            //跳转详情
            ARouter.getInstance().build("/home/notice_details").withInt("id", workAdapter.getData().get(position).getId())
                    .withString("title", workAdapter.getData().get(position).getCourseName())
                    .withString("json", workAdapter.getData().get(position).getJson())
                    .withString("time", workAdapter.getData().get(position).getInputTime())
                    .withInt("TYPE_KEY", 1003)
                    .withString("activity_title", workAdapter.getData().get(position).getCourseName())
                    .navigation(this);
        }
    }

    @Override
    public void clearSubjectTasks() {
        // Marks paging as finished, so load-more stops firing until the adapter is given new data.
        workAdapter.loadMoreEnd();
        if (workAdapter.getEmptyView() == null) {
            workAdapter.setEmptyView(EmptyViews.createEmptyHomeworkView());
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // Sends currentSubject as stored rather than reading the tab strip, so the value is null
        // when the last subject load returned no subjects.
        presenter.loadMoreHomework(stuBeans.get(selectedIndex).getClassroomid(), currentSubject);
    }

    @Override
    public void onRefresh() {

        // Pull-to-refresh reloads page one for the same student and subject that load-more uses.
        presenter.refreshHomework(stuBeans.get(selectedIndex).getClassroomid(), currentSubject);
    }
}
