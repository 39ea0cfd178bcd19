/*
 * Lists leave requests as a paged list with pull-to-refresh. The user's role and the injected
 * leaveType decide the title and what the rows show. Every presenter call passes the session
 * user's id as both id arguments. The presenter answers through showFirstLeaves for a fresh first
 * page, appendLeaves for further pages and showLeaveNoMore at the end. After a delete it answers
 * through showLeaveCount, and after a bulk delete through showLeaveEmpty. Row buttons delete a
 * single request or send a reply with state 2 or 3, and the top-bar action confirms and deletes
 * all requests.
 */
package com.jaldezo.model_home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.widget.ConfirmPopupView;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.adapter.LeaveListAdapter;
import com.jaldezo.model_home.bean.LeaveBean;

import app.util.EmptyViews;
import app.util.UserSession;
import app.api.SchoolApi;
import app.presenter.LeavePresenter;
import app.view.LeavePageView;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 请假列表
 */
@Route(path = "/home/leave_list")
public class StuLeaveListActivity extends BaseActivity<LeavePresenter> implements LeavePageView, BaseQuickAdapter.OnItemChildClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    public RecyclerView leaveRecyclerView;
    public LeaveListAdapter leaveAdapter;
    /**
     * Row of the last child click; the delete confirmation reads it later, when the user confirms.
     */
    public int selectedPosition;
    public SwipeRefreshLayout refreshLayout;
    public TopBarView topBar;
    @Autowired(name = "TYPE_KEY")
    public int leaveType;

    @Override
    public int getLayoutId() {
        return R.layout.activity_leave_list;
    }

    @Override
    public void handleIntent(Intent intent) {
        // Injection must run before initView reads leaveType; without the extra, leaveType stays
        // 0.
        ARouter.getInstance().inject(this);
        presenter = new LeavePresenter(this, this, SchoolApi.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setStatusBar();
        topBar = findViewById(R.id.top_bar);
        refreshLayout = findViewById(R.id.swipe);
        refreshLayout.setOnRefreshListener(this);

        // 1002 selects the leave_record title; any other value, including the default 0, selects
        // stu_leave.
        if (leaveType == 1002) {
            topBar.setTitle(getResources().getString(R.string.leave_record));
        } else {
            topBar.setTitle(getResources().getString(R.string.stu_leave));
        }
        topBar = findViewById(R.id.top_bar);
        topBar.setRightTvClick(new TopBarView.RightTvClickListener() {
            @Override
            public void rightTvClick(View view) {
                XPopup.Builder builder = new XPopup.Builder(StuLeaveListActivity.this);
                // The confirm dialog cannot be dismissed by tapping outside, so the user must
                // answer Cancel or Confirm.
                builder.dismissOnTouchOutside(false);
                BasePopupView popupView = new ConfirmPopupView(StuLeaveListActivity.this, new ConfirmPopupView.ConfirmCallback() {
                    @Override
                    public void onConfirm() {
                        presenter.deleteAllLeave(UserSession.getUser().getId(), UserSession.getUser().getId());
                    }

                    @Override
                    public void onCancel() {
                    }
                }, getString(R.string.leave_all), getString(R.string.cancel), getString(R.string.sure));
                builder.asCustom(popupView);
                popupView.show();
            }
        });
        leaveRecyclerView = findViewById(R.id.leave_rv);
        leaveRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and receives leaveType so rows can render per type.
        leaveAdapter = new LeaveListAdapter(new ArrayList<>(), leaveType);
        leaveAdapter.setOnItemChildClickListener(this);
        leaveRecyclerView.setAdapter(leaveAdapter);
        // Scrolling to the end calls onLoadMoreRequested, which asks the presenter for the next
        // page.
        leaveAdapter.setOnLoadMoreListener(StuLeaveListActivity.this, leaveRecyclerView);
        // First page load; later pages come through onLoadMoreRequested.
        presenter.refreshLeaves(UserSession.getUser().getId(), UserSession.getUser().getId());
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void showFirstLeaves(List<LeaveBean.DataDTO.ListDTO> list) {
        // A fresh first page clears the adapter's edit content, stops the refresh spinner and
        // replaces the data. The empty view is attached only once.
        leaveAdapter.setEditContent("");
        refreshLayout.setRefreshing(false);
        leaveAdapter.setNewData(list);
        leaveAdapter.loadMoreComplete();
        if (leaveAdapter.getEmptyView() == null) {
            leaveAdapter.setEmptyView(EmptyViews.createEmptyDataView());
        }
    }

    /**
     * Row child clicks are dispatched by view id. The reply sent is the draft of the row whose
     * button is pressed.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        selectedPosition = position;
        if (view.getId() == R.id.delete_iv) {
            ConfirmPopupView popupView = showConfirm(new ConfirmPopupView.ConfirmCallback() {
                @Override
                public void onConfirm() {
                    // The row position is passed along with the leave id; showLeaveCount later
                    // removes the row at the index it receives.
                    presenter.deleteLeave(UserSession.getUser().getId(), UserSession.getUser().getId(), leaveAdapter.getData().get(selectedPosition).getId(), selectedPosition);
                }

                @Override
                public void onCancel() {
                    clearConfirmPopup();
                }
            });
            popupView.setTitle(getString(R.string.leave_one));
            popupView.setNegativeText(getString(R.string.cancel));
            popupView.setConfirmText(getString(R.string.sure));
            popupView.show();
        } else if (view.getId() == R.id.send_tv) {
            // For a non-teacher, tapping send_tv does nothing.
            if (UserSession.isTeacher()) {
                presenter.checkLeave(leaveAdapter.getData().get(position).getId(), UserSession.getUser().getId(), 2, leaveAdapter.getData().get(position).getEditString());
            }
        } else if (view.getId() == R.id.send_agree) {
            // Approval sends state 2 even with an empty reply, whereas the rejection below
            // requires text.
            presenter.checkLeave(leaveAdapter.getData().get(position).getId(), UserSession.getUser().getId(), 2, leaveAdapter.getData().get(position).getEditString());
        } else if (view.getId() == R.id.send_no_agree) {
            // A null or zero-length reply only shows a toast; no state 3 request is sent.
            if (leaveAdapter.getData().get(position).getEditString() == null || leaveAdapter.getData().get(position).getEditString().length() <= 0) {
                ToastUtils.showLong("请输入批复");
            } else {
                presenter.checkLeave(leaveAdapter.getData().get(position).getId(), UserSession.getUser().getId(), 3, leaveAdapter.getData().get(position).getEditString());
            }
        }
    }

    @Override
    public void appendLeaves(List<LeaveBean.DataDTO.ListDTO> list) {
        refreshLayout.setRefreshing(false);
        // Appends the next page below the current rows and ends the load-more spinner.
        leaveAdapter.addData(list);
        leaveAdapter.loadMoreComplete();
    }

    @Override
    public void showLeaveNoMore() {
        // Marks the list as fully loaded so no further load-more requests fire.
        leaveAdapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadLeaves(UserSession.getUser().getId(), UserSession.getUser().getId());
    }

    @Override
    public void finishLeaveRefresh() {
        // Any of these callbacks reloads the first page, replacing the current rows through
        // showFirstLeaves.
        presenter.refreshLeaves(UserSession.getUser().getId(), UserSession.getUser().getId());
    }

    @Override
    public void showLeaveCount(int count) {
        // The value is used as an adapter index: the row at that position is removed.
        leaveAdapter.remove(count);
    }

    @Override
    public void showLeaveEmpty() {
        presenter.refreshLeaves(UserSession.getUser().getId(), UserSession.getUser().getId());
    }

    @Override
    public void onRefresh() {
        presenter.refreshLeaves(UserSession.getUser().getId(), UserSession.getUser().getId());
    }

    @Override
    public void showLoading(String message) {
        showLoading2(message);
    }
}
