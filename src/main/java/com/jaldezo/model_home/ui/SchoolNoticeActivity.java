/*
 * Lists school notices in pages, with pull-to-refresh and load-more, each requested from the
 * presenter with the current user's id. Results come back through showFirstPage, appendPage,
 * showNoMore and finishLoadMore. Tapping a row opens the notice details route and remembers that
 * row, and a later event with code 3012 sets its status to 1. A row's child view confirms removal
 * of one notice, the top bar's right text confirms a bulk request, and the button opens the
 * release screen, whose result triggers a refresh.
 */
package com.jaldezo.model_home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.EventBean;
import com.jaldezo.library_base.bean.MsgBean;
import com.jaldezo.library_base.widget.ConfirmPopupView;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_home.R;
import com.jaldezo.model_home.adapter.NoticeAdapter;

import app.util.UserSession;
import app.util.EmptyViews;
import app.api.SchoolApi;
import app.presenter.MsgListPresenter;
import app.view.MsgListView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/home/campus_notice")
public class SchoolNoticeActivity extends BaseActivity<MsgListPresenter> implements MsgListView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener {
    public RecyclerView noticeRecyclerView;
    public NoticeAdapter noticeAdapter;
    public SwipeRefreshLayout refreshLayout;
    /**
     * selectedPosition is the row last opened for details; selectedIndex is the row last chosen
     * for removal.
     */
    public int selectedPosition, selectedIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_school_notice;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new MsgListPresenter(this, this, SchoolApi.class);
        UserSession.getUser();
        // Must be paired with the unregister in onDestroy, or the bus keeps delivering events to a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        TopBarView topBarView = findViewById(R.id.top_bar);
        refreshLayout = findViewById(R.id.refresh_layout);
        FloatingActionButton fab = findViewById(R.id.fab);
        topBarView.setRightTvClick(this::showDeleteAllDialog);
        noticeRecyclerView = findViewById(R.id.notice_rv);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeRecyclerView.setFocusableInTouchMode(false);
        noticeRecyclerView.requestFocus();
        noticeAdapter = new NoticeAdapter(new ArrayList<>());
        noticeRecyclerView.setAdapter(noticeAdapter);
        // Load-more is bound to this RecyclerView, so scrolling near its end calls
        // onLoadMoreRequested.
        noticeAdapter.setOnLoadMoreListener(this, noticeRecyclerView);
        noticeAdapter.setOnItemClickListener(this);
        noticeAdapter.setOnItemChildClickListener(this);
        // 下拉刷新
        refreshLayout.setOnRefreshListener(this);
        // The first page is requested at start; later pages come through onLoadMoreRequested.
        presenter.refresh(UserSession.getUser().getId());
        fab.setOnClickListener(this);
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadPage(UserSession.getUser().getId());
    }

    @Override
    public void showNoMore() {
        noticeAdapter.loadMoreEnd();
    }

    @Override
    public void showFirstPage(List<MsgBean> msgs) {
        refreshLayout.setRefreshing(false);
        // setNewData replaces the whole list, so a refresh drops rows that earlier pages added.
        noticeAdapter.setNewData(msgs);
        noticeAdapter.loadMoreComplete();
        // The empty view is created once and reused on later refreshes.
        if (noticeAdapter.getEmptyView() == null) {
            noticeAdapter.setEmptyView(EmptyViews.createEmptyMsgView());
        }
    }

    @Override
    public void appendPage(List<MsgBean> msgs) {
        refreshLayout.setRefreshing(false);
        // New rows go after the existing ones, so positions of rows already shown, including
        // selectedPosition, stay valid.
        noticeAdapter.addData(msgs);
        noticeAdapter.loadMoreComplete();
    }

    @Override
    public void finishRefresh() {
        // Posts event code 3012, which this activity's own onEvent also receives, and then empties
        // the list.
        EventBean bean = new EventBean(3012);
        EventBus.getDefault().post(bean);
        noticeAdapter.getData().clear();
        noticeAdapter.notifyDataSetChanged();
    }

    @Override
    public void finishLoadMore() {
        // Marks load-more as failed and stops the refresh spinner, so neither indicator keeps
        // running after the failure.
        noticeAdapter.loadMoreFail();
        refreshLayout.setRefreshing(false);
        if (noticeAdapter.getEmptyView() == null) {
            noticeAdapter.setEmptyView(EmptyViews.createEmptyMsgView());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Remembered so onEvent can update this row when the event arrives.
        selectedPosition = position;
        ARouter.getInstance()
                .build("/home/notice_details")
                .withInt("id", noticeAdapter.getData().get(position).getId())
                .withString("title", noticeAdapter.getData().get(position).getNoticeTitle())
                .withString("content", noticeAdapter.getData().get(position).getNoticeName())
                .withString("json", noticeAdapter.getData().get(position).getNoticeJson())
                .withString("time", noticeAdapter.getData().get(position).getStartDateStr())
                .withString("inputTime", noticeAdapter.getData().get(position).getInputTime())
                .withInt("TYPE_KEY", 204)
                .withString("activity_title", "校园通告")
                .navigation(this);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The confirm callback reads selectedIndex when confirmed, not the position captured here,
        // so it acts on the row most recently passed to onItemChildClick.
        selectedIndex = position;
        ConfirmPopupView confirm = showConfirm(new ConfirmPopupView.ConfirmCallback() {
            @Override
            public void onCancel() {
                clearConfirmPopup();
            }

            @Override
            public void onConfirm() {
                // The position goes along with the id so updateStatus can remove the same row.
                presenter.requestStatus(noticeAdapter.getData().get(selectedIndex).getId(), selectedIndex);
            }
        });
        confirm.setTitle(getString(R.string.notice_one));
        confirm.setNegativeText(getString(R.string.cancel));
        confirm.setConfirmText(getString(R.string.sure));
        confirm.show();
    }

    @Override
    public void updateStatus(int position) {
        noticeAdapter.remove(position);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void showLoading(String msg) {
        showLoading2(msg);
    }

    @Override
    public void onRefresh() {
        presenter.refresh(UserSession.getUser().getId());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 200 is the request code used when opening the release screen, so returning from it
        // reloads the list from the first page.
        if (requestCode == 200) {
            presenter.refresh(UserSession.getUser().getId());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab) {
            ARouter.getInstance()
                    .build("/mine/release_notice")
                    .withInt("TYPE_KEY", 200)
                    .navigation(SchoolNoticeActivity.this, 200);
        }
    }

    private void showDeleteAllDialog(View view) {
        XPopup.Builder builder = new XPopup.Builder(this);
        // The bulk request runs only through the confirm button; a touch outside does not close
        // the popup.
        builder.dismissOnTouchOutside(false);
        BasePopupView basePopupView = new ConfirmPopupView(this, new ConfirmPopupView.ConfirmCallback() {
            @Override
            public void onConfirm() {
                presenter.requestByType(2);
            }

            @Override
            public void onCancel() {

            }
        }, getString(R.string.notice_all), getString(R.string.cancel), getString(R.string.sure));
        builder.asCustom(basePopupView);
        basePopupView.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean aEventBean) {
        // Skipped while the list is empty or no longer holds the last opened row. Otherwise that
        // row gets status 1 and only that row is redrawn.
        if (aEventBean.what == 3012 && noticeAdapter.getData().size() > 0
                && selectedPosition < noticeAdapter.getData().size()) {
            MsgBean alertNotice = noticeAdapter.getData().get(selectedPosition);
            alertNotice.setStatus(1);
            noticeAdapter.getData().set(selectedPosition, alertNotice);
            noticeAdapter.notifyItemChanged(selectedPosition);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in handleIntent.
        EventBus.getDefault().unregister(this);
    }
}
