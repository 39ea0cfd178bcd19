/*
 * Shows exam score groups for one of the session user's students. When there is more than one
 * student, a tappable student list appears inside a layout that slides in on touch-down and out on
 * touch-up. initView requests the first student's scores. A tap in the list requests that
 * student's scores and records the index, and showScores highlights the student at that index when
 * the results arrive.
 */
package com.jaldezo.model_home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lihang.ShadowLayout;
import com.jaldezo.library_base.adapter.StuAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.widget.MaxHeightRecyclerView;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.adapter.ScoreAdapter;
import com.jaldezo.model_home.bean.ScoreBean;

import app.util.EmptyViews;
import app.util.UserSession;
import app.api.SchoolApi;
import app.presenter.ScorePresenter;
import app.view.ScoreView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 学生成绩
 */
@Route(path = "/home/score")
public class StuScoreActivity extends BaseActivity<ScorePresenter> implements ScoreView, BaseQuickAdapter.OnItemClickListener {
    public RecyclerView scoreRecyclerView;
    public ScoreAdapter scoreAdapter;
    public ShadowLayout stuLayout;
    /**
     * Picker layout state: hidden3 starts false, so the layout counts as shown, and animating3
     * blocks overlapping animations.
     */
    public boolean hidden3 = false;
    public boolean animating3;
    public MaxHeightRecyclerView stuRecyclerView;
    public StuAdapter stuAdapter;
    /**
     * Index highlighted by showScores; onItemClick sets it.
     */
    public int selectedStuIndex = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_stu_score;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new ScorePresenter(this, this, SchoolApi.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();

        scoreRecyclerView = findViewById(R.id.score_rv);
        scoreRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        stuLayout = findViewById(R.id.stu_layout);
        scoreAdapter = new ScoreAdapter(new ArrayList<>());
        scoreRecyclerView.setAdapter(scoreAdapter);
        // With one student or none, stuAdapter stays null and no item click is wired, so
        // onItemClick can only come from this list.
        if (UserSession.getUser().getStuBeans().size() > 1) {
            stuRecyclerView = findViewById(R.id.stu_rv);
            stuRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            stuAdapter = new StuAdapter(UserSession.getUser().getStuBeans());
            stuAdapter.setOnItemClickListener(this);
            stuRecyclerView.setAdapter(stuAdapter);
        }
        // With no students, no request is made and the empty view, attached only in showScores,
        // never appears.
        if (UserSession.getUser().getStuBeans().size() > 0) {
            presenter.loadExamineScores(String.valueOf(UserSession.getUser().getStuBeans().get(0).getId()));
        }
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            //按下
            case MotionEvent.ACTION_DOWN:
                showStuLayout();
                break;
            case MotionEvent.ACTION_UP:
                hideStuLayout();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void showScores(List<List<ScoreBean.DataDTO.PupilExamineDTO>> scoreBeanList) {
        scoreAdapter.setNewData(scoreBeanList);
        // Sets the empty view on each result so an empty list shows the placeholder.
        scoreAdapter.setEmptyView(EmptyViews.createEmptyDataView());
        // Null when no picker was built; otherwise the highlight moves to the last tapped student.
        if (stuAdapter != null) {
            stuAdapter.setSelectedPosition(selectedStuIndex);
            stuAdapter.notifyDataSetChanged();
        }
    }

    public final void showStuLayout() {
        Animation showAnim = AnimationUtils.loadAnimation(this, R.anim.layout_display);
        showAnim.setFillAfter(true);
        showAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating3 = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating3 = false;
                hidden3 = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Starts only when idle and hidden; the flags change in the listener, so a touch during a
        // running animation is ignored.
        if (!animating3 && hidden3) {
            if (stuLayout != null)
                stuLayout.startAnimation(showAnim);
        }
    }

    public final void hideStuLayout() {
        Animation hideAnim = AnimationUtils.loadAnimation(this, R.anim.layout_hide);
        hideAnim.setFillAfter(true);
        hideAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                animating3 = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                animating3 = false;
                hidden3 = true;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Runs only when idle and currently shown; at the end of the animation the layout is
        // marked hidden.
        if (!animating3 && !hidden3) {
            if (stuLayout != null)
                stuLayout.startAnimation(hideAnim);
        }
    }

    @Override
    public void showLoading(String message) {
        showLoading2(message);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The student id is sent as a String, and selectedStuIndex is updated only after the
        // request call returns.
        presenter.loadExamineScores(String.valueOf(stuAdapter.getData().get(position).getId()));
        selectedStuIndex = position;
    }
}
