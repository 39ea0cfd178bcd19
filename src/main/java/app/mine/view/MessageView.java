/*
 * Callbacks for the notice and homework list. Paging uses showMessages, appendMessages and
 * onNoMoreMessages, and single-delete, clear-all and failure results come through the remaining
 * methods.
 */
package app.mine.view;

import com.jaldezo.library_base.bean.MsgBean;

import app.base.LoadingView;

import java.util.List;

/**
 * 通知、作业列表（MessageListPresenter / NoticeListActivity）
 */
public interface MessageView extends LoadingView {
    void showMessages(List<MsgBean> msgBeans);

    void appendMessages(List<MsgBean> msgBeans);

    void onNoMoreMessages();

    /**
     * 加载失败
     */
    void hideLoading();

    /**
     * 删除一条成功，参数为被删除的行
     */
    void showUnreadCount(int position);

    /**
     * 清空成功
     */
    void showLoading();
}
