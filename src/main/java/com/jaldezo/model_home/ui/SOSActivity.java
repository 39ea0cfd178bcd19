/*
 * Shows a student's family SOS numbers in a list whose rows can be dragged into a new order, and
 * saves that order through the presenter. The FamilyPresenter created in handleIntent loads the
 * list in initView and answers through the FamilyNumView callbacks, where showFamilyNums replaces
 * the adapter data. The drag listener stores the start position in selectedIndex so that the end
 * callback can tell whether the row moved. Adding a number opens another route with request code
 * 100, and a RESULT_OK return for that code reloads the list.
 */
package com.jaldezo.model_home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.FamilyNumBean;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.adapter.SOSNumAdapter;

import app.api.SchoolApi;
import app.presenter.FamilyPresenter;
import app.util.EmptyViews;
import app.view.FamilyNumView;

import java.util.ArrayList;
import java.util.List;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 学生亲属 SOS 号码列表，条目可拖动排序
 */
@Route(path = "/home/sos")
public class SOSActivity extends BaseActivity<FamilyPresenter> implements FamilyNumView {

    public SOSNumAdapter numAdapter;
    /**
     * Adapter position where the current drag started; it is set on drag start and read on drag
     * end, so it only means something during a drag.
     */
    public int selectedIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_sos;
    }

    @Override
    public void handleIntent(Intent intent) {
        // initView and the drag listener both call this presenter, so it has to exist before they
        // run.
        presenter = new FamilyPresenter(this,this, SchoolApi.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        TopBarView topBarView = findViewById(R.id.top_bar);
        topBarView.setRightIvClick(this::navigateToAddSos);
        RecyclerView rvList = findViewById(R.id.num_rv);
        numAdapter = new SOSNumAdapter(new ArrayList<FamilyNumBean>());
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(numAdapter);
        // The touch helper reads moves from the adapter, and enableDragItem binds it so that drags
        // start from each row's root_layout view.
        ItemDragAndSwipeCallback callback = new ItemDragAndSwipeCallback(numAdapter);
        ItemTouchHelper helper = new ItemTouchHelper(callback);
        helper.attachToRecyclerView(rvList);
        numAdapter.enableDragItem(helper,R.id.root_layout,true);
        numAdapter.setOnItemDragListener(new com.chad.library.adapter.base.listener.OnItemDragListener() {
            @Override
            public void onItemDragEnd(RecyclerView.ViewHolder viewHolder, int position) {
                // 拖动结束后位置有变化才保存新的顺序
                if (selectedIndex != position) {
                    // The adapter's whole data list is sent, not just the moved item: dragging row
                    // 0 to row 2 saves the full list in its new order.
                    presenter.saveFamilyOrder(numAdapter.getData());
                }
            }

            @Override
            public void onItemDragMoving(RecyclerView.ViewHolder source, int from, RecyclerView.ViewHolder target, int to) {
            }

            @Override
            public void onItemDragStart(RecyclerView.ViewHolder viewHolder, int position) {
                // 记录拖动开始时的位置
                selectedIndex = position;
            }
        });
        presenter.loadFamilyList();
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void showFamilyEmpty() {
        // Only redraws the current rows and leaves the data list as it is.
        numAdapter.notifyDataSetChanged();
    }

    @Override
    public void showFamilyNums(List<FamilyNumBean> numBeans) {
        numAdapter.setNewData(numBeans);
        // The empty view is created on the first result and then kept for later reloads.
        if (numAdapter.getEmptyView() == null){
            numAdapter.setEmptyView(EmptyViews.createEmptySosView());
        }
    }

    @Override
    public void showLoading(String msg) {
        showLoading2(msg);
    }

    private void navigateToAddSos(View view) {
        // 添加号码与"我的-亲情号码"共用添加页面
        ARouter.getInstance().build("/mine/add_name").navigation(this, 100);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 添加成功返回后重新加载列表
        if (requestCode == 100 && resultCode == RESULT_OK) {
            presenter.loadFamilyList();
        }
    }
}
