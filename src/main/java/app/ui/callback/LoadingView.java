/*
 * Extends app.base.LoadingView by its full name, because this interface shares its simple name.
 */
package app.ui.callback;

/**
 * 注册页回调：showLoading() 注册成功，hideLoading() 验证码已发送
 */
public interface LoadingView extends app.base.LoadingView {
    void showLoading();

    void hideLoading();
}
