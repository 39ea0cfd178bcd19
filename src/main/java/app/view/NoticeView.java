/*
 * LoadingView plus notice callbacks: pinned notices, a first list and a more-results list, unread
 * and notice counts, a total, clearing, and an empty state.
 */
package app.view;

import com.jaldezo.library_base.bean.NoticeBean;

import app.base.LoadingView;

import java.util.List;

public interface NoticeView extends LoadingView {
    void showPinnedNotices(List<NoticeBean> pinned);
    void showNotices(List<NoticeBean> list);
    void showNoticesMore(List<NoticeBean> list);


    void showUnreadNotice(int count);
    void showNoticeCount(int unreadNoticeCount);
    void clearNotices();
    void showTotal(int total);

    void showNoticeEmpty();
}
