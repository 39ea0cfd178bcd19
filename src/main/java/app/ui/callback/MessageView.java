/*
 * Callbacks for real-name verification, reporting each photo upload, the video check, and the
 * number to read aloud.
 */
package app.ui.callback;

import app.base.LoadingView;

/**
 * 实名认证回调：showMessageList 正面照已上传，refreshMessages 反面照已上传，hideMessages 视频认证通过，showMessage 要朗读的数字
 */
public interface MessageView extends LoadingView {
    void showMessageList();

    void refreshMessages();

    void hideMessages();

    void showMessage(String number);
}
