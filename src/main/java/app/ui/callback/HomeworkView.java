/*
 * Adds two result signals for the password-change screen to the base loading view.
 */
package app.ui.callback;

import app.base.LoadingView;

/**
 * 修改密码回调：showHomeworkList 密码已修改，showHomeworkLoading 验证码已发送
 */
public interface HomeworkView extends LoadingView {
    void showHomeworkList();

    void showHomeworkLoading();
}
