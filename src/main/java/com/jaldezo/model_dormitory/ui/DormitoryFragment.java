/*
 * A screen that lists the students of a dormitory in a four-column grid, with three selectors
 * above it. initView pads the top bar for the status bar, hooks the three selector labels to
 * onClick, and fills the grid with a fixed list of five names. Each label opens a PositionPopup
 * anchored at it, and the chosen text is written back into that label. Loading calls are forwarded
 * to the hosting BaseActivity.
 */
package com.jaldezo.model_dormitory.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lxj.xpopup.XPopup;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.base.BaseFragment;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.widget.PositionPopup;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_dormitory.R;
import com.jaldezo.model_dormitory.adapter.DormitoryAdapter;

import app.mvp.model.BaseModel;
import app.mvp.presenter.BasePresenter;
import app.mvp.view.BaseView;
import com.blankj.utilcode.util.BarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：宿舍学生列表
 */

public class DormitoryFragment extends BaseFragment<BasePresenter> implements BaseView, View.OnClickListener {
    /**
     * The three selector labels; onClick anchors popups to them and writes the selections into
     * them.
     */
    public TextView positiveTextView,floorTextView,roomTextView;
    @Override
    public int getLayoutId() {
        return R.layout.fragment_dormitory;
    }

    @Override
    public void initPresenter() {
        presenter = new BasePresenter(activity, this, BaseModel.class);
    }

    @Override
    public void initView(View rootView, Bundle savedInstanceState) {
        TopBarView topBarView = rootView.findViewById(R.id.top_bar);
        // Adds the status bar height to the top bar so its content sits below the status bar.
        topBarView.setTopPadding(BarUtils.getStatusBarHeight());

        LinearLayout navigationBarLayout = rootView.findViewById(R.id.navigation_bar);
        positiveTextView = rootView.findViewById(R.id.positive_tv);
        floorTextView = rootView.findViewById(R.id.floor_num);
        roomTextView = rootView.findViewById(R.id.room_num);
        RecyclerView recyclerView = rootView.findViewById(R.id.dorm_rv);

        // The fragment handles all three clicks itself and tells them apart by view id.
        positiveTextView.setOnClickListener(this);
        floorTextView.setOnClickListener(this);
        roomTextView.setOnClickListener(this);

        // Fixed sample names. With four columns, the first four names fill one row and the fifth
        // starts a second row.
        List<StuBean> datas = new ArrayList<>();
        datas.add(new StuBean("张三"));
        datas.add(new StuBean("李四"));
        datas.add(new StuBean("王五"));
        datas.add(new StuBean("陈六"));
        datas.add(new StuBean("刘七"));

        DormitoryAdapter adapter = new DormitoryAdapter(datas);
        recyclerView.setLayoutManager(new GridLayoutManager(activity,4));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Both loading callbacks cast the host, so the fragment must live in a BaseActivity.
     */
    @Override
    public void showLoading(String msg) {
        ((BaseActivity)activity).showLoading2(msg);
    }

    @Override
    public void dismissDialog() {
        ((BaseActivity)activity).dismissLoading();
    }

    /**
     * Each branch builds a popup anchored at the clicked label, gives PositionPopup its own
     * integer (2, 3 or 4), and writes the selected string back into the same label. Clicks on
     * other ids are ignored.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.positive_tv){
            XPopup.Builder builder = new XPopup.Builder(activity);
            builder.atView(positiveTextView);
            PositionPopup attachPopup = new PositionPopup(activity,2,new PositionPopup.OnPositionSelectListener() {
                @Override
                public void onSelect(String position) {
                    positiveTextView.setText(position);
                }
            });
            // asCustom hands the builder's settings, including the anchor view, to the popup
            // before show is called on the popup itself.
            builder.asCustom(attachPopup);
            attachPopup.show();
        }else if (view.getId() == R.id.floor_num){
            XPopup.Builder builder = new XPopup.Builder(activity);
            builder.atView(floorTextView);
            PositionPopup attachPopup = new PositionPopup(activity,3,new PositionPopup.OnPositionSelectListener() {
                @Override
                public void onSelect(String position) {
                    floorTextView.setText(position);
                }
            });
            builder.asCustom(attachPopup);
            attachPopup.show();
        }else if (view.getId() == R.id.room_num){
            XPopup.Builder builder = new XPopup.Builder(activity);
            builder.atView(roomTextView);
            PositionPopup attachPopup = new PositionPopup(activity,4,new PositionPopup.OnPositionSelectListener() {
                @Override
                public void onSelect(String position) {
                    roomTextView.setText(position);
                }
            });
            builder.asCustom(attachPopup);
            attachPopup.show();
        }
    }
}
