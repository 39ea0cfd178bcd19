/*
 * Two no-argument callbacks that a presenter can invoke on a LoadingView screen.
 */
package app.ui.callback;

import app.base.LoadingView;

/**
 * 绑定学生回调：showProfileLoading 绑定成功并已保存用户信息，showProfile 没有取到用户信息
 */
public interface ProfileView extends LoadingView {
    void showProfileLoading();

    void showProfile();
}
