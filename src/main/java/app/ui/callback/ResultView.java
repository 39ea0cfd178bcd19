/*
 * Three result callbacks for a LoadingView screen; only showResult carries a payload, and it is
 * typed as Object.
 */
package app.ui.callback;

import app.base.LoadingView;

/**
 * 更换手机号回调：showResult 旧手机号验证通过，showResultError 更换成功，showResultEmpty 验证码已发送
 */
public interface ResultView extends LoadingView {
    void showResult(Object data);

    void showResultError();

    void showResultEmpty();
}
