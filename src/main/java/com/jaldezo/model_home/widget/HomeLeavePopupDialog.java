/*
 * Bottom popup listing children in a LeaveChildAdapter built from the given list and mode. A tap
 * reports the child's name, id and position to ChildSelectListener, marks that row selected and
 * redraws the list. It then schedules dismissDialog after 200 ms.
 */
package com.jaldezo.model_home.widget;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.core.BottomPopupView;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.adapter.LeaveChildAdapter;

import java.util.List;

public class HomeLeavePopupDialog extends BottomPopupView implements BaseQuickAdapter.OnItemClickListener {

    public List<StuBean> children;
    public Context context;
    public ChildSelectListener listener;
    public LeaveChildAdapter childAdapter;
    /**
     * Passed unchanged to LeaveChildAdapter; this class does not otherwise read it.
     */
    public int mode;

    /**
     * listener must not be null, since onItemClick calls it without a check.
     */
    public HomeLeavePopupDialog(@NonNull Context context, List<StuBean> children, ChildSelectListener listener, int mode) {
        super(context);
        this.context = context;
        this.children = children;
        this.listener = listener;
        this.mode = mode;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initViews();
    }

    public final void initViews() {
        RecyclerView rv = findViewById(R.id.child_rv);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rv.setLayoutManager(layoutManager);
        childAdapter = new LeaveChildAdapter(children, mode);
        rv.setAdapter(childAdapter);
        // The popup itself handles row taps, through onItemClick below.
        childAdapter.setOnItemClickListener(this);
    }

    @Override
    public int getImplLayoutId() {
        return R.layout.dialog_leave_child;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Name and id are read from childAdapter.getData() at the tapped position, and the
        // listener runs before the selection changes.
        listener.onChildSelected(childAdapter.getData().get(position).getName(), childAdapter.getData().get(position).getId(), position);
        childAdapter.setSelectedPosition(position);
        // Rebinds every row after the selected position changes, so each row is drawn against the
        // new position.
        childAdapter.notifyDataSetChanged();
        //滞后200ms消失
        postDelayed(() -> dismissDialog(), 200);
    }

    //隐藏
    private void dismissDialog() {
        k.dismiss();
    }

    /**
     * Receives the tapped child's name, id and list position.
     */
    public interface ChildSelectListener {
        void onChildSelected(String name, int id, int position);
    }


}
