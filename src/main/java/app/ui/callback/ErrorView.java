/*
 * Extends the base loading view with one end signal for the startup check.
 */
package app.ui.callback;

import app.base.LoadingView;

/**
 * 启动检查的回调：版本检查结束（成功、失败或网络错误）后调用 showNetworkError
 */
public interface ErrorView extends LoadingView {
    void showNetworkError();
}
