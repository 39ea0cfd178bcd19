/*
 * Shows a paged list of MsgBean rows for one of four list kinds, chosen by the TYPE_KEY intent
 * extra (200 by default), and loads them through MessageListPresenter. The presenter reports back
 * through showMessages for a fresh first page, appendMessages for later pages, onNoMoreMessages at
 * the end, and hideLoading on failure. Every load passes the user's id twice, the role, and either
 * 0 for a teacher or the id of the student at stuPosition. Refresh, a return from the release
 * screen and a student pick reset the page number before loading; load-more does not. EventBus
 * events 3012 and 3015 change the row at selectedPosition, and registration runs from handleIntent
 * to onDestroy.
 */
package com.jaldezo.model_mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lihang.ShadowLayout;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.jaldezo.library_base.adapter.StuAdapter;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.EventBean;
import com.jaldezo.library_base.bean.MsgBean;
import com.jaldezo.library_base.bean.StuBean;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.library_base.widget.ConfirmPopupView;
import com.jaldezo.library_base.widget.MaxHeightRecyclerView;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_mine.R;
import com.jaldezo.model_mine.adapter.NoticeAdapter;

import app.classroom.presenter.MessageListPresenter;
import app.mine.view.MessageView;
import app.network.api.ApiService;
import app.util.EmptyViews;
import app.util.UserSession;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/mine/teach_notice")
public class NoticeListActivity extends BaseActivity<MessageListPresenter> implements MessageView,
        SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener {
    public SwipeRefreshLayout swipeRefresh;
    public TopBarView topBar;
    public RecyclerView recyclerView;
    public NoticeAdapter noticeAdapter;
    /**
     * List kind, one of 200 to 203. It picks the title, which presenter calls the confirm actions
     * make, which extras go to the details screen, and the request code for the release screen.
     */
    public int type;
    public String title;
    public UserBean user;
    /**
     * selectedPosition is set on every item click, including clicks in the student list, and is
     * the row the EventBus handlers change; pendingPosition is the row whose child view was
     * tapped, read later by the confirm callback.
     */
    public int selectedPosition, pendingPosition;

    public MaxHeightRecyclerView stuRecycler;
    /**
     * Copy of the user's student beans; stuPosition indexes it and starts at 0, and stuAdapter
     * stays null unless the list has more than one entry.
     */
    public List<StuBean> stuList;
    public StuAdapter stuAdapter;
    public int stuPosition;
    public ShadowLayout stuLayout;
    public StuBean selectedStu;

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The position is saved in a field because onConfirm runs later, when the popup is
        // confirmed.
        pendingPosition = position;
        ConfirmPopupView popup = showConfirm(new ConfirmPopupView.ConfirmCallback() {
            @Override
            public void onConfirm() {
                // Example: a teacher on list 200 calls removeMember with the row's id, while a
                // non-teacher on list 200, 202 or 203 calls updateMember with the user id twice,
                // the row id and the role. List 201 calls deleteMessage. Each call also passes the
                // row position back to the presenter.
                if (type == 200) {
                    if(UserSession.isTeacher()){
                        presenter.removeMember(noticeAdapter.getData().get(pendingPosition).getId(), pendingPosition);
                    }else {
                        presenter.updateMember(UserSession.getUser().getId(),UserSession.getUser().getId(),noticeAdapter.getData().get(pendingPosition).getId(),UserSession.getRolePush(), pendingPosition);
                    }
                } else if (type == 201) {
                    presenter.deleteMessage(noticeAdapter.getData().get(pendingPosition).getId(), pendingPosition);
                } else if (type == 202) {
                    presenter.updateMember(UserSession.getUser().getId(),UserSession.getUser().getId(),noticeAdapter.getData().get(pendingPosition).getId(),UserSession.getRolePush(), pendingPosition);
                } else if (type == 203) {
                    presenter.updateMember(UserSession.getUser().getId(),UserSession.getUser().getId(),noticeAdapter.getData().get(pendingPosition).getId(),UserSession.getRolePush(), pendingPosition);
                }
            }

            @Override
            public void onCancel() {
                // Only cancel clears the popup here; confirm leaves it to ConfirmPopupView's own
                // handling.
                clearConfirmPopup();
            }
        });
        popup.setTitle(getString(R.string.notice_one));
        popup.setNegativeText(getString(R.string.cancel));
        popup.setConfirmText(getString(R.string.sure));
        popup.show();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_teach_notice;
    }

    @Override
    public void showMessages(List<MsgBean> msgBeans) {
        swipeRefresh.setRefreshing(false);
        // Replaces all rows, so a refresh after resetPageNum starts the list from the first page.
        noticeAdapter.setNewData(msgBeans);
        noticeAdapter.loadMoreComplete();
        // The empty view is attached once; later calls keep whichever view was set first, either
        // this one or the one from hideLoading.
        if (noticeAdapter.getEmptyView() == null) {
            noticeAdapter.setEmptyView(EmptyViews.createEmptyDataView());
        }
    }

    @Override
    public void appendMessages(List<MsgBean> msgBeans) {
        swipeRefresh.setRefreshing(false);
        // Adds the page to the end; loadMoreComplete lets the adapter ask for the next page when
        // the user scrolls to the bottom again.
        noticeAdapter.addData(msgBeans);
        noticeAdapter.loadMoreComplete();
    }

    @Override
    public void onNoMoreMessages() {
        // Stops further onLoadMoreRequested calls until the adapter's load-more state is reset.
        noticeAdapter.loadMoreEnd();
    }

    @Override
    public void hideLoading() {
        // On failure the load-more footer switches to its failed state and the refresh spinner
        // stops. The message-style empty view is only used when showMessages has not set one yet.
        noticeAdapter.loadMoreFail();
        swipeRefresh.setRefreshing(false);
        if (noticeAdapter.getEmptyView() == null) {
            noticeAdapter.setEmptyView(EmptyViews.createEmptyMsgView());
        }
    }

    @Override
    public void handleIntent(Intent intent) {
        // Read before the presenter is built because the presenter is constructed with the list
        // kind.
        type = intent.getIntExtra("TYPE_KEY", 200);
        presenter = new MessageListPresenter(this, this, ApiService.class, type);
        // Paired with the unregister in onDestroy; onEvent only gets events while the activity is
        // registered.
        EventBus.getDefault().register(this);
        // Cached here because initView copies this user's student beans into stuList, so
        // handleIntent has to run first.
        user = UserSession.getUser();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        topBar = findViewById(R.id.bar_view);
        topBar.setRightTvClick(new TopBarView.RightTvClickListener() {
            @Override
            public void rightTvClick(View view) {
                BasePopupView popupView = new ConfirmPopupView(NoticeListActivity.this, new ConfirmPopupView.ConfirmCallback() {
                            @Override
                            public void onConfirm() {
                                // With no rows the confirm does nothing.
                                if (noticeAdapter.getData().size() == 0) {
                                    return;
                                }
                                // A non-null stuAdapter means the picker is in use, so the student
                                // comes from stuAdapter at stuPosition; otherwise stuList.get(0)
                                // is used, which needs at least one bound student on the
                                // non-teacher paths. Teachers on list 200 call refreshCount, list
                                // 201 calls refreshUnreadCount, and lists 202 and 203 call
                                // addPupilMember with 1 and 2 respectively.
                                if(stuAdapter!=null){
                                    if(type == 200){
                                        if(UserSession.isTeacher()){
                                            presenter.refreshCount();
                                        }else {
                                            presenter.addPupilMember(UserSession.getUser().getId(),UserSession.getUser().getId(),1,UserSession.getRolePush(),stuAdapter.getData().get(stuPosition).getId());
                                        }
                                    }else if (type==201){
                                        presenter.refreshUnreadCount();
                                    }else if (type==202){
                                        presenter.addPupilMember(UserSession.getUser().getId(),UserSession.getUser().getId(),1,UserSession.getRolePush(),stuAdapter.getData().get(stuPosition).getId());
                                    }else if (type==203){
                                        presenter.addPupilMember(UserSession.getUser().getId(),UserSession.getUser().getId(),2,UserSession.getRolePush(),stuAdapter.getData().get(stuPosition).getId());
                                    }
                                }else {
                                    if (type == 200) {
                                        if(UserSession.isTeacher()){
                                            presenter.refreshCount();
                                        }else {
                                            presenter.addPupilMember(UserSession.getUser().getId(),UserSession.getUser().getId(),1,UserSession.getRolePush(),stuList.get(0).getId());
                                        }
                                    } else if (type == 201) {
                                        presenter.refreshUnreadCount();
                                    }else if (type== 202){
                                        presenter.addPupilMember(UserSession.getUser().getId(),UserSession.getUser().getId(),1,UserSession.getRolePush(),stuList.get(0).getId());
                                    }else if (type==203){
                                        presenter.addPupilMember(UserSession.getUser().getId(),UserSession.getUser().getId(),2,UserSession.getRolePush(),stuList.get(0).getId());
                                    }
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        }, getString(R.string.notice_all), getString(R.string.cancel), getString(R.string.sure));
                // Keeps a tap outside from closing the confirmation, so the popup only goes away
                // through cancel or confirm.
                new XPopup.Builder(NoticeListActivity.this).dismissOnTouchOutside(false)
                        .asCustom(popupView);
                popupView.show();
            }
        });

        swipeRefresh = findViewById(R.id.swipe);
        recyclerView = findViewById(R.id.notice_rv);
        recyclerView.setFocusableInTouchMode(false);
        // The list stops taking focus from touch but still asks for focus once here.
        recyclerView.requestFocus();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeAdapter = new NoticeAdapter(new ArrayList<>(), type);
        recyclerView.setAdapter(noticeAdapter);
        noticeAdapter.setOnItemClickListener(this);
        noticeAdapter.setOnItemChildClickListener(this);
        // Binding load-more to the RecyclerView makes the adapter call onLoadMoreRequested when
        // the last row scrolls into view.
        noticeAdapter.setOnLoadMoreListener(this, recyclerView);
        swipeRefresh.setOnRefreshListener(this);

        stuLayout = findViewById(R.id.stu_layout);
        stuRecycler = findViewById(R.id.stu_rv);
        stuList = new ArrayList<>();
        stuList.addAll(user.getStuBeans());
        stuRecycler.setLayoutManager(new LinearLayoutManager(this));
        // The student picker is only used when more than one student is bound
        if (stuList.size() > 1) {
            stuAdapter = new StuAdapter(stuList);
            stuAdapter.setOnItemClickListener(this);
            stuRecycler.setAdapter(stuAdapter);
        }

        FloatingActionButton releaseBtn = findViewById(R.id.release_btn);
        releaseBtn.setOnClickListener(this);

        // The spinner runs until the first showMessages or hideLoading turns it off.
        swipeRefresh.setRefreshing(true);

        // Each case sets the title and runs the first load. Example: type 202 uses class_notice,
        // shows the student panel and hides the release button, and 203 does the same with
        // campus_notice. For non-teachers, stuList.get(stuPosition) with stuPosition 0 needs at
        // least one bound student.
        switch (type) {
            case 200:{
                topBar.setTitle(getString(R.string.release_notice));
                title = getString(R.string.release_notice);
                if(UserSession.isTeacher()){
                    presenter.loadRecordsByType(UserSession.getUser().getId(),UserSession.getUser().getId(),2,UserSession.getRolePush(),0);
                }else {
                    presenter.loadRecordsByType(UserSession.getUser().getId(),UserSession.getUser().getId(),2,UserSession.getRolePush(),stuList.get(stuPosition).getId());
                }
            } break;
            case 201:{
                topBar.setTitle(getString(R.string.release_work));
                title = getString(R.string.release_work);
                if(UserSession.isTeacher()){
                    presenter.loadRecordsByType(UserSession.getUser().getId(),UserSession.getUser().getId(),2,UserSession.getRolePush(),0);
                    // For a teacher on list 201, the release button is hidden when the last entry
                    // of getTeacher2class has a type below 4; an absent or empty list keeps it
                    // visible.
                    if (UserSession.getUser().getTeacher2class() != null&&UserSession.getUser().getTeacher2class().size()!=0&&UserSession.getUser().getTeacher2class().get(UserSession.getUser().getTeacher2class().size()-1).getType() < 4) {
                        releaseBtn.setVisibility(View.GONE);
                    }
                }else {
                    presenter.loadRecordsByType(UserSession.getUser().getId(),UserSession.getUser().getId(),2,UserSession.getRolePush(),stuList.get(stuPosition).getId());
                }
            } break;
            case 202:{
                if(UserSession.isTeacher()){
                    presenter.loadRecordsByType(UserSession.getUser().getId(),UserSession.getUser().getId(),2,UserSession.getRolePush(),0);
                }else {
                    presenter.loadRecordsByType(UserSession.getUser().getId(),UserSession.getUser().getId(),2,UserSession.getRolePush(),stuList.get(stuPosition).getId());
                }
                topBar.setTitle(getString(R.string.class_notice));
                title = getString(R.string.class_notice);
                stuLayout.setVisibility(View.VISIBLE);
                releaseBtn.setVisibility(View.GONE);
            }break;
            case 203:{
                if(UserSession.isTeacher()){
                    presenter.loadRecordsByType(UserSession.getUser().getId(),UserSession.getUser().getId(),2,UserSession.getRolePush(),0);
                }else {
                    presenter.loadRecordsByType(UserSession.getUser().getId(),UserSession.getUser().getId(),2,UserSession.getRolePush(),stuList.get(stuPosition).getId());
                }
                releaseBtn.setVisibility(View.GONE);
                topBar.setTitle(getString(R.string.campus_notice));
                title = getString(R.string.campus_notice);
                stuLayout.setVisibility(View.VISIBLE);
            }break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The release screen is opened with type as its request code, so a result for it resets
        // paging and loads the first page again, whatever the resultCode.
        if (requestCode == type) {
            presenter.resetPageNum();
            if(UserSession.isTeacher()){
                presenter.loadRecordsByType(UserSession.getUser().getId(),UserSession.getUser().getId(),2,UserSession.getRolePush(),0);
            }else {
                presenter.loadRecordsByType(UserSession.getUser().getId(),UserSession.getUser().getId(),2,UserSession.getRolePush(),stuList.get(stuPosition).getId());
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.release_btn) {
            // The list kind goes both as the TYPE_KEY extra and as the request code that
            // onActivityResult checks.
            ARouter.getInstance().build("/mine/release_notice")
                    .withInt("TYPE_KEY",type)
                    .navigation(this,type);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this the default bus would keep a reference to the destroyed activity and keep
        // calling onEvent.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean eventBean) {
        // 3012: set the status of the selected notice to 1; 3015: remove the selected notice
        if (eventBean.what == 3012) {
            // Skipped while the list is empty or no longer holds the last opened row.
            if (noticeAdapter.getData().size() > 0 && selectedPosition < noticeAdapter.getData().size()) {
                MsgBean msgBean = noticeAdapter.getData().get(selectedPosition);
                msgBean.setStatus(1);
                noticeAdapter.getData().set(selectedPosition, msgBean);
                noticeAdapter.notifyItemChanged(selectedPosition);
            }
        } else if (eventBean.what == 3015) {
            // Writes the selected position into the event's msg field, then drops that row from
            // the list.
            eventBean.msg = selectedPosition;
            noticeAdapter.remove(selectedPosition);
        }
    }

    @Override
    public void onRefresh() {
        // Resetting first makes the presenter load page one, and showMessages then replaces the
        // rows.
        presenter.resetPageNum();
        if(UserSession.isTeacher()){
            presenter.loadRecordsByType(UserSession.getUser().getId(),UserSession.getUser().getId(),2,UserSession.getRolePush(),0);
        }else {
            presenter.loadRecordsByType(UserSession.getUser().getId(),UserSession.getUser().getId(),2,UserSession.getRolePush(),stuList.get(stuPosition).getId());
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Saved before the type check, so a click in the student list also overwrites
        // selectedPosition.
        selectedPosition = position;
        if (adapter instanceof StuAdapter) {
            // The chosen student becomes stuPosition, which refresh, load-more and the top bar
            // action read later. The page is reset so the new student's records start from page
            // one.
            stuPosition = position;
            stuAdapter.setSelectedPosition(position);
            selectedStu = (StuBean) adapter.getData().get(position);
            adapter.notifyDataSetChanged();
            presenter.resetPageNum();
            presenter.loadRecordsByType(UserSession.getUser().getId(),UserSession.getUser().getId(),2,UserSession.getRolePush(),selectedStu.getId());
        } else {
            // Each branch opens /home/notice_details with the row's fields and position. List 201
            // sends getJson and uses the input time as the time, list 202 sends TYPE_KEY 200
            // instead of its own type, and list 203 sends no inputTime.
            if (type == 200) {
                ARouter.getInstance().build("/home/notice_details")
                        .withInt("id", noticeAdapter.getData().get(position).getId())
                        .withString("title",noticeAdapter.getData().get(position).getNoticeTitle())
                        .withString("content",noticeAdapter.getData().get(position).getNoticeName())
                        .withString("json",noticeAdapter.getData().get(position).getNoticeJson())
                        .withString("time",noticeAdapter.getData().get(position).getStartDateStr())
                        .withString("inputTime",noticeAdapter.getData().get(position).getInputTime())
                        .withInt("TYPE_KEY", 200)
                        .withInt("position",position)
                        .withString("activity_title",title)
                        .navigation(this);

            } else if (type == 201) {
                ARouter.getInstance().build("/home/notice_details")
                        .withInt("id", noticeAdapter.getData().get(position).getId())
                        .withString("title",noticeAdapter.getData().get(position).getNoticeTitle())
                        .withString("content",noticeAdapter.getData().get(position).getNoticeName())
                        .withString("json",noticeAdapter.getData().get(position).getJson())
                        .withString("time",noticeAdapter.getData().get(position).getInputTime())
                        .withInt("TYPE_KEY", 201)
                        .withInt("position",position)
                        .withString("activity_title",title)
                        .navigation(this);
            }else if(type == 202){
                ARouter.getInstance().build("/home/notice_details")
                        .withInt("id", noticeAdapter.getData().get(position).getId())
                        .withString("title",noticeAdapter.getData().get(position).getNoticeTitle())
                        .withString("content",noticeAdapter.getData().get(position).getNoticeName())
                        .withString("json",noticeAdapter.getData().get(position).getNoticeJson())
                        .withString("time",noticeAdapter.getData().get(position).getStartDateStr())
                        .withString("inputTime",noticeAdapter.getData().get(position).getInputTime())
                        .withInt("TYPE_KEY", 200)
                        .withInt("position",position)
                        .withString("activity_title",title)
                        .navigation(this);
            }else if(type == 203){
                ARouter.getInstance().build("/home/notice_details")
                        .withInt("id", noticeAdapter.getData().get(position).getId())
                        .withString("title",noticeAdapter.getData().get(position).getNoticeTitle())
                        .withString("content",noticeAdapter.getData().get(position).getNoticeName())
                        .withString("json",noticeAdapter.getData().get(position).getNoticeJson())
                        .withString("time",noticeAdapter.getData().get(position).getStartDateStr())
                        .withInt("TYPE_KEY", 203)
                        .withInt("position",position)
                        .withString("activity_title",title)
                        .navigation(this);

            }
        }
    }

    @Override
    public void onLoadMoreRequested() {
        // No page reset here, so the presenter continues from the page count it already holds.
        if(UserSession.isTeacher()){
            presenter.loadRecordsByType(UserSession.getUser().getId(),UserSession.getUser().getId(),2,UserSession.getRolePush(),0);
        }else {
            presenter.loadRecordsByType(UserSession.getUser().getId(),UserSession.getUser().getId(),2,UserSession.getRolePush(),stuList.get(stuPosition).getId());
        }
    }

    @Override
    public void showUnreadCount(int unreadCount) {
        // Redraws all rows and then removes the row at the index given by unreadCount.
        noticeAdapter.notifyDataSetChanged();
        noticeAdapter.remove(unreadCount);
    }

    @Override
    public void showLoading(String tips) {
        showLoading2(tips);
    }

    @Override
    public void showLoading() {
        // This activity is itself registered on the default bus, so onEvent can mark the row at
        // selectedPosition before the adapter data is cleared in place below.
        EventBean eventBean = new EventBean(3012);
        EventBus.getDefault().post(eventBean);
        noticeAdapter.getData().clear();
        noticeAdapter.notifyDataSetChanged();

    }

    @Override
    public void dismissDialog() {
        // Closes the dialog opened by showLoading(String) through the base class's dismissLoading.
        dismissLoading();
    }
}
