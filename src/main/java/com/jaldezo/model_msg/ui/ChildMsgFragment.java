/*
 * Shows one paged, pull-to-refresh list of messages whose category comes from the "msg_type"
 * argument, with the rows fetched through a MessagePresenter built for that category. The
 * presenter calls back into the view: showFirstPage replaces the rows, appendPage adds the next
 * page, onNoMoreData ends paging and onLoadFinished marks load-more as failed. Scrolling to the
 * end calls loadNextPage, and a swipe calls refresh. Row buttons post an event, delete, open
 * navigation or open a detail screen chosen by the message's sysModule. EventBus events,
 * registered in initPresenter and unregistered in onDestroy, refresh the list when they concern
 * its category.
 */
package com.jaldezo.model_msg.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.amap.api.maps.model.LatLng;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.base.BaseFragment;
import com.jaldezo.library_base.bean.EventBean;
import com.jaldezo.library_base.bean.MsgBean;
import com.jaldezo.library_base.bean.RadioBean;
import com.jaldezo.library_base.widget.RadioPopView;
import com.jaldezo.model_msg.R;
import com.jaldezo.model_msg.adapter.MsgAdapter;

import app.util.CommonUtils;
import app.util.EmptyViews;
import app.util.JsonUtils;
import app.util.AudioPlayer;
import app.util.MapUtil;

import app.message.api.MessageService;
import app.message.presenter.MessagePresenter;
import app.message.view.MessageListView;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/msg/mine_child_fragment")
public class ChildMsgFragment extends BaseFragment<MessagePresenter>
        implements MessageListView, BaseQuickAdapter.RequestLoadMoreListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener {

    public SwipeRefreshLayout refreshLayout;
    public MsgAdapter adapter;
    /**
     * Category shown by this list; it is passed to the presenter and adapter, picks the empty view
     * and decides which events refresh. It stays 0 when there are no arguments, and initPresenter
     * falls back to 1 when the arguments lack the key.
     */
    public int msgType = 0;
    /**
     * Becomes true once showFirstPage has run; most event-driven refreshes wait for it, while
     * setUserVisibleHint refreshes only while it is still false.
     */
    public boolean loaded = false;
    /**
     * Used only by the msgType 1 branches of events 3018 and 3017, each of which checks it for
     * null first.
     */
    public RadioPopView popView;


    /**
     * The type goes into the arguments bundle rather than a field, so it is still there when
     * Android recreates the fragment from its arguments.
     */
    public static ChildMsgFragment newInstance(int msg_type) {
        ChildMsgFragment fragment = new ChildMsgFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("msg_type", msg_type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_school;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The click is routed by the id of the clicked child view; ids other than these four are
        // ignored.
        if (view.getId() == R.id.listen_tv) {
            MsgBean level2Entity = (MsgBean) adapter.getData().get(position);
            // Forwards the row's SN code under event 3013 to whichever subscriber handles it; this
            // fragment does not.
            EventBus.getDefault().post(new EventBean(3013, level2Entity.getSnCode()));
        } else if (view.getId() == R.id.delete_layout) {
            // The position travels with the id so that onDeleted can remove the same row once the
            // presenter reports success.
            presenter.deleteMsg(this.adapter.getData().get(position).getId(), position);
        } else if (view.getId() == R.id.nav_tv) {
            // The row's coordinate string is split by CommonUtils into two doubles, the first used
            // as latitude and the second as longitude.
            LatLng latLng = new LatLng(CommonUtils.parseFirstDouble(((MsgBean) adapter.getData().get(position)).getCoordinate()), CommonUtils.parseSecondDouble(((MsgBean) adapter.getData().get(position)).getCoordinate()));
            MapUtil.getInstance().showNavigationDialog(getContext(), latLng, this.adapter.getData().get(position).getName());
        } else if (view.getId() == R.id.content) {
            jumpToDetail((MsgBean) adapter.getData().get(position));
        }
    }


    @Override
    public void initPresenter() {
        if (getArguments() != null) {
            // With arguments present but no "msg_type" key, the type defaults to 1 (the SOS
            // variant of the empty view).
            msgType = getArguments().getInt("msg_type", 1);
        }
        presenter = new MessagePresenter(activity, this, MessageService.class, msgType);
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView(View view, Bundle savedInstanceState) {
        refreshLayout = view.findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshListener(this);
        RecyclerView mRecyclerView = view.findViewById(R.id.school_rv);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerView.setAdapter(adapter = new MsgAdapter(msgType));
        adapter.setOnLoadMoreListener(this, mRecyclerView);
        adapter.setOnItemChildClickListener(this);
        // Only type 2, the first page in MsgMainFragment, shows the spinner at start; the other
        // types still fetch silently on the next line.
        if (msgType == 2) {
            refreshLayout.setRefreshing(true);
        }
        presenter.refresh();
    }


    public ChildMsgFragment.CallbackHandler handler;

    public static class CallbackHandler extends Handler {
    }


    public final void jumpToDetail(MsgBean item) {

        // Values of sysModule without a case fall through the switch and do nothing.
        switch (item.getSysModule()) {
            case 3:
                ARouter.getInstance().build("/home/leave_list")
                        .withInt("TYPE_KEY", 1002)
                        .navigation();
                break;
            case 4:
                // Module 4 needs the notice JSON to parse and to contain at least one homework id;
                // the first id is used, and a missing or empty list ends the method without
                // navigating. This branch passes item.getJson() as "json", unlike modules 5 to 7.
                MsgBean.NoticeJsonDTO json = JsonUtils.fromJson(item.getNoticeJson(), MsgBean.NoticeJsonDTO.class);
                if (json == null || json.getHomeWorkIdList() == null || json.getHomeWorkIdList().size() == 0) {
                    return;
                }
                ARouter.getInstance().build("/home/notice_details")
                        .withInt("id", json.getHomeWorkIdList().get(0))
                        .withString("title", item.getNoticeTitle())
                        .withString("json", item.getJson())
                        .withString("content", item.getNoticeName())
                        .withString("time", item.getStartDateStr())
                        .withInt("TYPE_KEY", 1004)
                        .withString("activity_title", item.getCourseName())
                        .navigation(activity);
                break;
            case 5:
            // Modules 5 and 6 open the same campus-notice detail with TYPE_KEY 203.
            case 6:
                ARouter.getInstance().build("/home/notice_details")
                        .withInt("id", item.getId())
                        .withString("title", item.getNoticeTitle())
                        .withString("content", item.getNoticeName())
                        .withString("json", item.getNoticeJson())
                        .withString("time", item.getStartDateStr())
                        .withInt("TYPE_KEY", 203)
                        .withString("activity_title", getString(R.string.campus_notice))
                        .navigation(activity);
                break;
            case 7:
                // Module 7 differs from 5 and 6 by also passing inputTime, TYPE_KEY 200 and the
                // class-notice title.
                ARouter.getInstance().build("/home/notice_details")
                        .withInt("id", item.getId())
                        .withString("title", item.getNoticeTitle())
                        .withString("content", item.getNoticeName())
                        .withString("json", item.getNoticeJson())
                        .withString("time", item.getStartDateStr())
                        .withString("inputTime", item.getInputTime())
                        .withInt("TYPE_KEY", 200)
                        .withString("activity_title", getString(R.string.class_notice))
                        .navigation(activity);
                break;
            case 8:
                ARouter.getInstance().build("/home/score").navigation();
                break;
        }
    }

    @Override
    public void onDeleted(int position) {
        // Removes the row at the position handed to deleteMsg.
        this.adapter.remove(position);
    }

    @Override
    public void onNoMoreData() {
        this.adapter.loadMoreEnd();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.loadNextPage();
    }


    @Override
    public void dismissDialog() {
        ((BaseActivity) activity).dismissLoading();
    }


    @Override
    public void showFirstPage(List<MsgBean> data) {
        // Any audio still playing is stopped because the rows it belonged to are being replaced.
        AudioPlayer.getInstance().stop();
        loaded = true;
        refreshLayout.setRefreshing(false);
        adapter.setNewData(data);
        adapter.loadMoreComplete();
        // The empty view is created only once; type 1 gets the SOS variant and every other type
        // the message variant.
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(msgType == 1 ? EmptyViews.createEmptySosView() : EmptyViews.createEmptyMsgView());
        }
    }

    @Override
    public void appendPage(List<MsgBean> data) {
        refreshLayout.setRefreshing(false);
        adapter.addData(data);
        adapter.loadMoreComplete();
    }

    @Override
    public void onLoadFinished() {
        // The load-more footer is put in its failed state, and the spinner is stopped so a failed
        // pull does not keep spinning.
        adapter.loadMoreFail();
        refreshLayout.setRefreshing(false);
        if (adapter.getEmptyView() == null) {
            adapter.setEmptyView(msgType == 1 ? EmptyViews.createEmptySosView() : EmptyViews.createEmptyMsgView());
        }
    }

    @Override
    public void onDestroy() {
        // The unregister check allows for destruction without initPresenter having registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (adapter != null) {
            // Stops the adapter's timer so it cannot fire into rows of a destroyed fragment.
            adapter.cancelTimer();
        }
        if (popView != null) {
            popView.onDestroy();
            popView = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean message) {
        switch (message.what) {
            // Because msgType cannot be both 2 and 1, at most one refresh runs here; for example,
            // 31101 on a type 1 list skips the first check and refreshes through the 3102 check.
            case 3112:
            case 31101:
                if (loaded && msgType == 2) {
                    presenter.refresh();
                }
                // no break: continues with the 3102 check
            case 3102:
                if (loaded && msgType == 1) {
                    presenter.refresh();
                }
                break;
            case 3114:
                if (loaded && msgType == 3) {
                    presenter.refresh();
                }
                break;
            case 3018:
                // Plays the RadioBean carried by the event in the popup, only on the type 1 list.
                if (msgType == 1) {
                    if (popView != null) {
                        popView.play((RadioBean) message.msg);
                    }
                }
                break;
            case 3017:
                // On event 3017 the open popup is closed and a short toast is shown.
                if (msgType == 1) {
                    if (popView != null) {
                        popView.dismiss();
                        ToastUtils.showShort("接收超时");
                    }
                }
                break;
            case 3105:
            case 3106:
            case 3107:
                if (3 == msgType) {
                    presenter.refresh();
                }
                break;
            // These three events refresh every list, whatever its type and even before the first
            // page has loaded.
            case 3004:
            case 3007:
            case 3016: {
                presenter.refresh();
                break;
            }
        }
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void showLoading(String message) {
        ((BaseActivity) activity).showLoading2(message);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Lazily loads the first time the page becomes visible without a delivered first page. The
        // presenter check matters because the hint can arrive before initPresenter has run.
        if (isVisibleToUser && !loaded) {
            if (presenter != null) {
                refreshLayout.setRefreshing(true);
                presenter.refresh();
            }
        }
    }
}
