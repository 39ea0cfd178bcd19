/*
 * MsgListPresenter calls showFirstPage for page 1, appendPage for later pages, showNoMore on a
 * short page, finishLoadMore after failures, and updateStatus with the state it was given.
 */
package app.view;

import com.jaldezo.library_base.bean.MsgBean;

import app.base.LoadingView;

import java.util.List;

public interface MsgListView extends LoadingView {
    void showFirstPage(List<MsgBean> msgBeans);
    void appendPage(List<MsgBean> msgBeans);
    void finishRefresh();
    void finishLoadMore();
    void showNoMore();

    void updateStatus(int state);
}
