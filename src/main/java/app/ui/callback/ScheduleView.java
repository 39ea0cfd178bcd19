package app.ui.callback;

import app.base.LoadingView;

/**
 * 登录回调：showSchedule 登录成功，refreshSchedule 登录成功但未绑定学生，hideSchedule 验证码已发送，
 * showScheduleLoading 登录失败
 */
public interface ScheduleView extends LoadingView {
    void showSchedule();

    void refreshSchedule();

    void hideSchedule();

    void showScheduleLoading();
}
