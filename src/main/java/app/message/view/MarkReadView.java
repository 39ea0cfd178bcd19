package app.message.view;

import app.base.LoadingView;

/**
 * 消息页（MsgMainFragment）标记已读的回调：只有加载框
 */
public interface MarkReadView extends LoadingView {
}
