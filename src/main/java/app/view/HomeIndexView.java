/*
 * LoadingView plus home screen callbacks: counts, sn data and per-position sn info, the home index
 * itself, clearing the screen, and a session-reset hook.
 */
package app.view;

import com.jaldezo.library_base.bean.HomeIndexBean;
import com.jaldezo.model_home.bean.ChildSnBean;

import app.base.LoadingView;

public interface HomeIndexView extends LoadingView {
    void showCount(int unreadCount);
    void showSn(Object bean);
    void showSnInfo(int callMode, ChildSnBean.DataDTO.SnInfoDTO info, int position);
    void clearHome();
    void showHomeIndex(HomeIndexBean index);

    void onSessionReset();

    void showUnread(int count);
}
