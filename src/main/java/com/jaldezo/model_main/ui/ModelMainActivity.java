package com.jaldezo.model_main.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.JsonObject;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.EventBean;
import com.jaldezo.library_base.bean.MsgBean;
import com.jaldezo.library_base.bean.PushBean;
import com.jaldezo.library_base.bean.UnreadMsgBean;
import com.jaldezo.library_base.bean.UserBean;
import com.jaldezo.library_base.receive.JPReceiver;
import com.jaldezo.model_home.ui.HomeFragment;
import com.jaldezo.model_local.ui.LocalFragment;
import com.jaldezo.model_local.ui.TeacherLocalFragment;
import com.jaldezo.model_main.R;
import com.jaldezo.model_main.widget.HomeTabItemView;
import com.jaldezo.model_main.widget.HomeTabLayout;
import com.jaldezo.model_mine.ui.MineFragment;
import com.jaldezo.model_msg.ui.MsgMainFragment;

import app.util.AppUpdater;
import app.util.AudioPlayer;
import app.util.JsonUtils;
import app.util.UserSession;
import app.util.PrefStore;
import app.presenter2.MessagePresenter;
import app.api2.ApiService;
import app.ui.callback.UnreadMsgView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/main/main")
public class ModelMainActivity extends BaseActivity<MessagePresenter> implements UnreadMsgView {

    public HomeTabLayout tabLayout;
    public long lastBackPressTime;
    public FrameLayout fragmentContainer;
    public static final String TAG_KEY = "TAG";
    public int currentTab = 0;
    public List<String> jpushTags = new ArrayList<>();
    public String[] tags;
    public UserBean user;
    public CountDownTimer sessionTimer;
    public UnreadMsgBean unreadMsg;

    @Override
    public int getLayoutId() {
        EventBus.getDefault().register(this);
        return R.layout.activity_model_main;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new MessagePresenter(this, this, ApiService.class);
    }

    private void switchFragment(int index, Fragment targetFragment) {
        currentTab = index;
        targetFragment.onResume();
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTransparentStatusBar();
        // 清空角标
        JPushInterface.setBadgeNumber(this, 0);
        tabLayout = findViewById(R.id.home_tab);
        fragmentContainer = findViewById(R.id.main_fragment);
        fragmentContainer.getMeasureAllChildren();
        initTabs(savedInstanceState);
        if (!UserSession.isTeacher()) {
            presenter.fetchUnreadCount();
        }
        user = UserSession.getUser();
        registerJPushTags();
        pushMsg = getIntent().getStringExtra("msg");
        if (!TextUtils.isEmpty(pushMsg)) {
            handlePushMessage(pushMsg);
            getIntent().putExtra("msg", "");
        }
        PrefStore.getInstance().putInt("oneLogin", 1);
    }

    @Override
    public void showUnreadMessage(UnreadMsgBean unreadMsg) {
        if (unreadMsg != null) {
            int msgCount = unreadMsg.getAlertNum() + unreadMsg.getNoticeNum() + unreadMsg.getSchoolNoticeListNum();
            updateMessageBadge(msgCount);
            tabLayout.setCountBean(unreadMsg);
            this.unreadMsg = unreadMsg;
            if (tabLayout.getFragmentList()[2] != null && tabLayout.getFragmentList()[2] instanceof MsgMainFragment) {
                ((MsgMainFragment) tabLayout.getFragmentList()[2]).updateUnreadCount(unreadMsg);
            }
        }
    }

    @Override
    public void showLoading(String s) {
        showLoading2(s);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void onBackPressed() {
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            finish();
        } else {
            ToastUtils.showShort(getString(R.string.quit));
            lastBackPressTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onDestroy() {
        if (tabLayout != null) {
            tabLayout.reset();
        }
        if (sessionTimer != null) {
            sessionTimer.cancel();
        }
        // 退出后不再重新注册旧用户的推送标签
        if (timer != null) {
            timer.cancel();
        }
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        AudioPlayer.getInstance().release();
        AppUpdater.clearUpdateDialog();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBean b) {
        switch (b.what) {
            case 3007:
            case 3019:
                if (!UserSession.isTeacher())
                    presenter.fetchUnreadCount();
                break;
            case 3004:
                tabLayout.getTabAt(0).select();
                // 等首页把选中的孩子排到第一位后再取未读数（本页先收到这个事件）
                if (!UserSession.isTeacher())
                    fragmentContainer.post(() -> presenter.fetchUnreadCount());
                break;
            case 3001:
                if (unreadMsg != null) {
                    unreadMsg.setAlertNum(0);
                    showUnreadMessage(unreadMsg);
                }
                break;
            case 3002:
                if (unreadMsg != null) {
                    unreadMsg.setSchoolNoticeListNum(0);
                    showUnreadMessage(unreadMsg);
                }
                break;
            case 3000:
                if (unreadMsg != null) {
                    unreadMsg.setSosNum(0);
                    showUnreadMessage(unreadMsg);
                }
                break;
            case 3102:
                tabLayout.getTabAt(2).select();
                break;
            case 3101:
                tabLayout.getTabAt(1).select();
                break;
            case 31101:
                tabLayout.getTabAt(2).select();
                break;
            case 3003:
                if (unreadMsg != null) {
                    unreadMsg.setNoticeNum(0);
                    showUnreadMessage(unreadMsg);
                }
                break;
            case 3009:
                if (sessionTimer == null) {
                    sessionTimer = new CountDownTimer(30 * 1000, 1000) {
                        @Override
                        public void onTick(long millisUntilFinished) {
                        }

                        @Override
                        public void onFinish() {
                            presenter.fetchReplyMessage();
                        }
                    };
                } else {
                    sessionTimer.cancel();
                }
                sessionTimer.start();
                break;
            case 3109:
                tabLayout.getTabAt(2).select();
                //开启轮询
                timer = new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1000;
                        handler.sendMessage(message);
                    }
                };
                timer.schedule(timerTask, 100, 100);

                break;
            case 3116:
                handler.removeMessages(1001);
                if (timer != null && timerTask != null) {
                    timerTask.cancel();
                    timer.cancel();
                }
                break;

            case 3115:
                //20秒后重新注册推送标签
                timer = new Timer();
                timerTask = new TimerTask() {
                    @Override
                    public void run() {
                        Message message = new Message();
                        message.what = 1001;
                        handler.sendMessage(message);
                    }
                };
                timer.schedule(timerTask, 20 * 1000);
                break;
            default:
                break;
        }
    }

    public final void initTabs(Bundle state) {
        currentTab = 0;
        tabLayout.reset();
        tabLayout.setContainerId(R.id.main_fragment);
        tabLayout.setSavedState(state);
        tabLayout.setFragmentManager(getSupportFragmentManager());
        HomeTabItemView tabItemView1 = new HomeTabItemView(this);
        tabItemView1.setTabContent(R.string.home, R.drawable.home_selector);
        tabLayout.addFragmentTab(tabItemView1, HomeFragment.class);
        HomeTabItemView tabItemView4 = new HomeTabItemView(this);
        tabItemView4.setTabContent(R.string.mine, R.drawable.mine_selector);
        tabLayout.addFragmentTab(tabItemView4, MineFragment.class);
        tabLayout.setTabSelectListener(this::switchFragment);
        if (!UserSession.isTeacher()) {
            HomeTabItemView tabItemView2 = new HomeTabItemView(this);
            tabItemView2.setTabContent(R.string.local, R.drawable.local_selector);
            tabLayout.addFragmentTabAt(tabItemView2, LocalFragment.class, 1);
            HomeTabItemView tabItemView3 = new HomeTabItemView(this);
            tabItemView3.setTabContent(R.string.message, R.drawable.msg_selector);
            tabLayout.addFragmentTabAt(tabItemView3, MsgMainFragment.class, 2);
        } else {
            HomeTabItemView tabItemView2 = new HomeTabItemView(this);
            tabItemView2.setTabContent(R.string.local, R.drawable.local_selector);
            tabLayout.addFragmentTabAt(tabItemView2, TeacherLocalFragment.class, 1);
        }

        tabLayout.setup();
        if (state != null) {
            currentTab = state.getInt(TAG_KEY, 0);
            if (tabLayout != null && tabLayout.getTabAt(currentTab) != null) {
                tabLayout.getTabAt(currentTab).select();
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // 新的 intent（推送打开、切换身份）带来的 msg 和用户要在 initView 中读到；旧的标签先清掉
        setIntent(intent);
        JPushInterface.cleanTags(this, 0);
        initView(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(TAG_KEY, currentTab);
        super.onSaveInstanceState(outState);
    }

    public void updateMessageBadge(int count) {
        TextView messageCountView = tabLayout.getTabAt(2).getCustomView().findViewById(R.id.iv_tab_red);
        messageCountView.setText(String.valueOf(Math.min(count, 99)));
        messageCountView.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
    }

    public Timer timer;
    public TimerTask timerTask;
    private ScheduledExecutorService scheduledExecutorService = Executors.newScheduledThreadPool(1);
    public String pushMsg;

    @SuppressLint("HandlerLeak")
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1000:
                    EventBus.getDefault().post(new EventBean(3112));
                    timerTask.cancel();
                    timer.cancel();
                    break;
                case 1001:
                    registerJPushTags();
                    break;
                default:
                    break;
            }
        }
    };


    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().post(new EventBean(2002));
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().post(new EventBean(2001));
    }

    public final void handlePushMessage(String data) {
        JsonObject jsonObject = JsonUtils.fromJson(data, JsonObject.class);
        if (jsonObject == null || !jsonObject.has("msg_type")) {
            return;
        }
        switch (jsonObject.get("msg_type").getAsString()) {
            case "0":
                ARouter.getInstance().build("/mine/about_us").navigation();
                break;

            case "1":
                EventBus.getDefault().post(new EventBean(3101));
                break;

            case "2":
                EventBus.getDefault().post(new EventBean(3102));
                break;

            case "3":
                ARouter.getInstance().build("/home/leave_list").withInt("TYPE_KEY", 1001).navigation();
                break;

            case "4":
                MsgBean.NoticeJsonDTO noticeJsonDTO = JsonUtils.fromJson(JsonUtils.fromJson(JsonUtils.fromJson(jsonObject.get("json").getAsString(), PushBean.class).getExtras(), PushBean.ExtrasBean.class).getNoticeJson(), MsgBean.NoticeJsonDTO.class);
                if (noticeJsonDTO == null || noticeJsonDTO.getHomeWorkIdList() == null || noticeJsonDTO.getHomeWorkIdList().size() == 0) {
                    return;
                }
                ARouter.getInstance().build("/home/notice_details")
                        .withInt("id", noticeJsonDTO.getHomeWorkIdList().get(0))
                        .withInt("Jpush", 3110)
                        .withInt("TYPE_KEY", 1004).navigation();
                break;

            case "5":
                PushBean.ExtrasBean extrasBean = JsonUtils.fromJson(JsonUtils.fromJson(jsonObject.get("json").getAsString(), PushBean.class).getExtras(), PushBean.ExtrasBean.class);
                ARouter.getInstance().build("/home/notice_details").withInt("TYPE_KEY", 203)
                        .withInt("Jpush", 3110)
                        .withInt("id", extrasBean.getId()).navigation();
                break;

            case "6":
                PushBean.ExtrasBean extrasBean2 = JsonUtils.fromJson(JsonUtils.fromJson(jsonObject.get("json").getAsString(), PushBean.class).getExtras(), PushBean.ExtrasBean.class);
                ARouter.getInstance().build("/home/notice_details").withInt("id", extrasBean2.getId())
                        .withInt("Jpush", 3110)
                        .withInt("TYPE_KEY", 203).navigation();
                break;

            case "7":    //班级通知推送
                PushBean.ExtrasBean extrasBean3 = JsonUtils.fromJson(JsonUtils.fromJson(jsonObject.get("json").getAsString(), PushBean.class).getExtras(), PushBean.ExtrasBean.class);
                ARouter.getInstance().build("/home/notice_details").withInt("id", extrasBean3.getId())
                        .withInt("Jpush", 3110)
                        .withInt("TYPE_KEY", 202)
                        .withString("activity_title", "班级通知").navigation();
                break;

            case "8":  //跳转成绩页面
                ARouter.getInstance().build("/home/score").navigation();
                break;

            case "9":
            case "10":
            case "11":
                EventBus.getDefault().post(new EventBean(3109));
                break;
            default:
                break;

        }
    }

    /**
     * 注册JPush标签
     */
    public final void registerJPushTags() {
        if (user == null) {
            return;
        }
        jpushTags.clear();
        if (!UserSession.isTeacher()) {
            for (int i = 0; i < user.getStuBeans().size(); i++) {
                jpushTags.add("classroom_" + user.getStuBeans().get(i).getClassroomid());
                jpushTags.add("classgrade_" + user.getStuBeans().get(i).getClassgradeid());
                jpushTags.add("school_" + user.getStuBeans().get(i).getSchoolid());
            }
        } else {
            for (int i = 0; i < user.getTeacher2class().size(); i++) {
                jpushTags.add("classgrade_" + user.getTeacher2class().get(i).getClassgradeid());
                jpushTags.add("classroom_" + user.getTeacher2class().get(i).getClassroomid());
            }
            jpushTags.add("school_" + user.getSchoolid());
        }
        jpushTags.add("all");
        jpushTags.add(UserSession.getRolePush() + "_" + user.getId());
        tags = new String[jpushTags.size()];
        JPReceiver.addDefaultTags(this, jpushTags.toArray(tags));
    }

}
