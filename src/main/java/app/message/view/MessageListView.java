/*
 * Callback contract driven by MessagePresenter. onLoadFinished is called from the presenter's
 * error and message paths, not from onSuccess.
 */
package app.message.view;

import com.jaldezo.library_base.bean.MsgBean;

import app.base.LoadingView;

import java.util.List;

/**
 * 某一类消息列表（ChildMsgFragment）：showFirstPage 第一页，appendPage 后续页，onNoMoreData 没有更多，
 * onLoadFinished 请求结束（停止刷新），onDeleted 删除成功（参数为列表位置）
 */
public interface MessageListView extends LoadingView {
    void showFirstPage(List<MsgBean> msgBeans);

    void appendPage(List<MsgBean> msgBeans);

    void onNoMoreData();

    void onLoadFinished();

    void onDeleted(int position);
}
