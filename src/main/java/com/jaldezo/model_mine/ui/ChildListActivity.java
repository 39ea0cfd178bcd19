/*
 * Lists the signed-in user's children from the session and opens the device time screen for the
 * tapped child. The child's badge serial number is passed as the "sn" extra.
 */
package com.jaldezo.model_mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.model_mine.R;
import com.jaldezo.model_mine.adapter.ChildListAdapter;

import app.util.UserSession;
import app.classroom.presenter.BindPresenter;
import app.view.EmptyView;

import java.util.List;

@Route(path = "/mine/child_list")
public class ChildListActivity extends BaseActivity<BindPresenter> implements EmptyView, BaseQuickAdapter.OnItemClickListener {
    public RecyclerView recyclerView;
    public List<StuBean> stuBeans;
    public ChildListAdapter childListAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_child_list;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new BindPresenter(this, this);
        // Lets ARouter fill any @Autowired fields of this activity from the launching intent.
        ARouter.getInstance().inject(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        recyclerView = findViewById(R.id.rv_child);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is built on the list object returned by the session.
        stuBeans = UserSession.getUser().getStuBeans();
        childListAdapter = new ChildListAdapter(stuBeans);
        // A vertical divider is drawn between rows.
        recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(childListAdapter);
        childListAdapter.notifyDataSetChanged();
        childListAdapter.setOnItemClickListener(this);

    }

    @Override
    public void showLoading(String message_request) {
        showLoading2(message_request);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The "sn" key must match the @Autowired name in DeviceTimeActivity, whose injector reads
        // this extra. position indexes the adapter's data, so the tapped row's badge SN is sent.
        ARouter.getInstance().build("/mine/device_time").withString("sn",childListAdapter.getData().get(position).getBadgesn()).navigation();
    }
}
