/*
 * Shows a two-column grid of student temperature entries, lets the user switch between the full
 * list and the abnormal list, and lets them pick a grade, class and day from popups. initView
 * wires the views, fills the grid from allStus and sets the date label to today. onClick then
 * dispatches on the clicked view's id. The two summary layouts act as a toggle: each click swaps
 * the adapter's data, shows one arrow and hides the other, and gives the chosen layout the main
 * color and the other layout the shallow color.
 */
package com.jaldezo.model_home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.haibin.calendarview.Calendar;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.widget.CustomTimePopupView;
import com.jaldezo.library_base.widget.PositionPopup;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.adapter.TempAdapter;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.TimeUtils;
import app.api.SchoolApi;
import app.presenter.CoursePresenter;
import app.view.PlainView;

import java.util.Arrays;

@Route(path = "/home/stu_temp")
public class StuTemperatureActivity extends BaseActivity<CoursePresenter> implements PlainView, View.OnClickListener {

    public RecyclerView stuRecyclerView;

    public TempAdapter tempAdapter;

    /**
     * Two fixed in-memory lists: abnormalStus has three entries for the abnormal view and allStus
     * has thirty-six for the summary view. Each toggle click wraps one of them with Arrays.asList,
     * which gives a list view over the array rather than a copy.
     */
    public StuBean[] abnormalStus = {
            new StuBean("王小四"), new StuBean("王小四"), new StuBean("王小四")
    },allStus={
            new StuBean("王小四"),new StuBean("王小四"),new StuBean("王小四"),new StuBean("王小四"),
            new StuBean("李小五"), new StuBean("李小五"), new StuBean("李小五"), new StuBean("李小五"),
            new StuBean("张小三"), new StuBean("张小三"), new StuBean("张小三"), new StuBean("张小三"),
            new StuBean("王小四"),new StuBean("王小四"),new StuBean("王小四"),new StuBean("王小四"),
            new StuBean("李小五"), new StuBean("李小五"), new StuBean("李小五"), new StuBean("李小五"),
            new StuBean("张小三"), new StuBean("张小三"), new StuBean("张小三"), new StuBean("张小三"),
            new StuBean("王小四"),new StuBean("王小四"),new StuBean("王小四"),new StuBean("王小四"),
            new StuBean("李小五"), new StuBean("李小五"), new StuBean("李小五"), new StuBean("李小五"),
            new StuBean("张小三"), new StuBean("张小三"), new StuBean("张小三"), new StuBean("张小三")
    };

    public TextView gradeTv, classTv, timeTv;

    /**
     * Null until the time label is first clicked; after that the same popup instance is shown on
     * every later click.
     */
    public CustomTimePopupView timePopup;

    public LinearLayout sumLayout, abnormalLayout;

    public View normalArrow, abnormalArrow; //下方小三角


    @Override
    public int getLayoutId() {
        return R.layout.activity_stu_temp;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new CoursePresenter(this, this, SchoolApi.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        gradeTv = (TextView) findViewById(R.id.grade_tv);
        classTv = (TextView) findViewById(R.id.class_tv);
        timeTv = (TextView) findViewById(R.id.time_tv);
        TextView normalTv = (TextView) findViewById(R.id.normal_tv);
        TextView abnormalTv = (TextView) findViewById(R.id.abnormal_tv);
        normalArrow = findViewById(R.id.normal_arrow);
        abnormalArrow = findViewById(R.id.abnormal_arrow);

        sumLayout = (LinearLayout) findViewById(R.id.sum_layout);
        sumLayout.setOnClickListener(this);
        abnormalLayout = (LinearLayout) findViewById(R.id.abnormal_layout);
        abnormalLayout.setOnClickListener(this);

        stuRecyclerView=(RecyclerView)findViewById(R.id.stu_rv);
        // Two columns, so the thirty-six entries of allStus fill eighteen rows.
        stuRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        tempAdapter = new TempAdapter(Arrays.asList(allStus));
        stuRecyclerView.setAdapter(tempAdapter);


        gradeTv.setOnClickListener(this);
        classTv.setOnClickListener(this);
        timeTv.setOnClickListener(this);
        // The pattern prints the month without a leading zero and the day with two digits; a date
        // picked later replaces this text with updateDateText's format.
        timeTv.setText(TimeUtils.getNowString(TimeUtils.getSafeDateFormat("yyyy/M/dd")));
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
    public void onClick(View view) {
        // Grade and class each build a fresh PositionPopup per click, anchored at the clicked
        // view. They differ only in the int passed to the popup and in which label receives the
        // selection.
        if(view.getId() == R.id.grade_tv){
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.atView(view);
            BasePopupView popupView = new PositionPopup(this, 0, new PositionPopup.OnPositionSelectListener() {
                @Override
                public void onSelect(String position) {
                    // The listener is an anonymous class, so it reaches the label through the
                    // static accessor using the outer activity instance.
                    getGradeView(StuTemperatureActivity.this).setText(position);
                }
            });
            builder.asCustom(popupView);
            popupView.show();
        } else  if(view.getId() == R.id.class_tv){
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.atView(view);
            BasePopupView popupView =new PositionPopup(this, 1, new PositionPopup.OnPositionSelectListener() {
                @Override
                public void onSelect(String position) {
                    getClassView(StuTemperatureActivity.this).setText(position);
                }
            });
            builder.asCustom(popupView);
            popupView.show();
        }else  if(view.getId() == R.id.time_tv){
            if(timePopup == null){
                timePopup = new CustomTimePopupView(this, date -> updateDateText(date));

            }
            XPopup.Builder builder = new XPopup.Builder(this);
            builder.atView(view);
            // Keeping the popup alive on dismiss is what allows timePopup to be shown again on
            // later clicks.
            builder.isDestroyOnDismiss(false);
            BasePopupView popupView = timePopup;
            builder.asCustom(popupView);
            popupView.show();
        }else  if(view.getId() == R.id.sum_layout){
            // Summary view: restore the full list, show the arrow under it and give its layout the
            // highlight color.
            tempAdapter.setNewData(Arrays.asList(allStus));
            normalArrow.setVisibility(View.VISIBLE);
            abnormalArrow.setVisibility(View.INVISIBLE);
            abnormalLayout.setBackgroundColor(ColorUtils.getColor(R.color.main_color_shallow));
            sumLayout.setBackgroundColor(ColorUtils.getColor(R.color.main_color));
        } else  if(view.getId() == R.id.abnormal_layout){
            tempAdapter.setNewData(Arrays.asList(abnormalStus));
            normalArrow.setVisibility(View.INVISIBLE);
            abnormalArrow.setVisibility(View.VISIBLE);
            sumLayout.setBackgroundColor(ColorUtils.getColor(R.color.main_color_shallow));
            abnormalLayout.setBackgroundColor(ColorUtils.getColor(R.color.main_color));
        }
    }

    /**
     * Static getters taking the activity; the popup callbacks in onClick use them to reach the
     * grade and class labels.
     */
    public static TextView getGradeView(StuTemperatureActivity activity) {
        return activity.gradeTv;
    }

    public static TextView getClassView(StuTemperatureActivity activity) {
        return activity.classTv;
    }

    private void updateDateText(Calendar calendar) {
        // Each part is printed with %s as a plain number, so a single-digit day has no leading
        // zero, unlike the initial text from yyyy/M/dd.
        timeTv.setText(String.format("%s/%s/%s", calendar.getYear(), calendar.getMonth(), calendar.getDay()));
    }

}
