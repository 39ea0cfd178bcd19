/*
 * Shows a drop-down list of leave-board entries and reports the row the user taps. The caller sets
 * the public fields, including listener, before the popup is created. onCreate then builds the
 * list from teachers and highlights selectedPosition. A tap sends a label, an id and the row index
 * to the listener. Teachers get the plain name and the pupil id. Other users get "name(course)"
 * and the entry id.
 */
package com.jaldezo.model_home.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.impl.PartShadowPopupView;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.adapter.MsgBoardTeacherAdapter;
import com.jaldezo.model_home.bean.LeaveBean;

import app.util.UserSession;

import java.util.List;

/**
 * Row taps arrive in onItemClick, which reports the tapped entry to listener, moves the selection mark,
 * then calls dismiss().
 */
public class MsgBoardPopupDialog extends PartShadowPopupView implements BaseQuickAdapter.OnItemClickListener {

    // 回调
    public OnChildSelectedListener listener;
    // 宝贝列表
    public RecyclerView recyclerView;
    public MsgBoardTeacherAdapter adapter;
    // 宝贝列表
    public List<LeaveBean.DataDTO.ListDTO> teachers;
    // 宝贝列表选中
    public int selectedPosition;
    public Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        // teachers, selectedPosition and context must be set before onCreate() runs, because
        // initRecyclerView reads them here.
        initRecyclerView();
    }

    // 初始化RecyclerView
    public final void initRecyclerView() {
        // The list is looked up in the layout returned by getImplLayoutId, so that layout has to
        // contain child_rv.
        recyclerView = findViewById(R.id.child_rv);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(RecyclerView.VERTICAL);// 设置 recyclerview 布局方式为纵向布局
        recyclerView.setLayoutManager(llm);
        // The adapter is built on the caller's teachers list, and onItemClick later indexes
        // this.adapter.getData() with the tapped position.
        adapter = new MsgBoardTeacherAdapter(teachers);
        recyclerView.setAdapter(adapter);
        // 设置当前宝贝被选中
        adapter.setSelectedPosition(selectedPosition);
        // The popup itself is the click listener, so every row tap is routed into onItemClick
        // below.
        adapter.setOnItemClickListener(this);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_leave_child;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The role decides both label and id: a teacher sees "Lily" with getPupilid(), anyone else
        // sees "Lily(Art)" with getId() for the same row.
        if (UserSession.isTeacher()) {
            listener.onChildSelected(this.adapter.getData().get(position).getName(), this.adapter.getData().get(position).getPupilid(), position);
        } else {
            listener.onChildSelected(String.format("%s(%s)", this.adapter.getData().get(position).getName(), this.adapter.getData().get(position).getCourseName()), this.adapter.getData().get(position).getId(), position);
        }
        this.adapter.setSelectedPosition(position);
        // notifyDataSetChanged rebinds every row, so the previously marked row loses its mark and
        // the tapped row gains it.
        this.adapter.notifyDataSetChanged();
        // The listener has already run while the popup was still shown; dismissing comes last.
        dismiss();
    }

    protected MsgBoardPopupDialog() {
        super(null);
    }

    // 选中回调接口（孩子的）
    public interface OnChildSelectedListener {
        /**
         * id holds the pupil id or the entry id depending on the user's role, and position is the
         * adapter index of the tapped row.
         */
        void onChildSelected(String childName, int id, int position);
    }
}
