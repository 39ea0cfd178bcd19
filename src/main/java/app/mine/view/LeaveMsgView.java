/*
 * Callbacks for the feedback screen. History is paged through showFirstPage and appendPage, ending
 * with onNoMoreData, and a newly sent message arrives separately.
 */
package app.mine.view;

import com.jaldezo.model_mine.bean.LeaveMsgBean;

import app.base.LoadingView;

import java.util.List;

/**
 * 意见反馈（LeaveMsgPresenter / FeedbackActivity）
 */
public interface LeaveMsgView extends LoadingView {
    void showFirstPage(List<LeaveMsgBean> messages);

    void appendPage(List<LeaveMsgBean> messages);

    void onNoMoreData();

    /**
     * 发送成功的一条留言
     */
    void showLeaveMsg(LeaveMsgBean message);
}
