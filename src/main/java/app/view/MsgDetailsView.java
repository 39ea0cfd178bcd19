/*
 * LoadingView plus message detail callbacks: the detail data, a read status value, and an empty
 * state.
 */
package app.view;

import com.jaldezo.model_home.bean.MsgDetailsBean;

import app.base.LoadingView;

public interface MsgDetailsView extends LoadingView {
    void showDetails(MsgDetailsBean.DataDTO bean);
    void showMsgRead(int msgStatus);
    void showDetailsEmpty();
}
