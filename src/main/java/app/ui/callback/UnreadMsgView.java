/*
 * A single callback that hands an UnreadMsgBean of unread counts to a LoadingView screen.
 */
package app.ui.callback;

import com.jaldezo.library_base.bean.UnreadMsgBean;

import app.base.LoadingView;

/**
 * 主页回调：showUnreadMessage 未读消息数（警示、学校消息、系统消息、SOS）
 */
public interface UnreadMsgView extends LoadingView {
    void showUnreadMessage(UnreadMsgBean unreadMsg);
}
