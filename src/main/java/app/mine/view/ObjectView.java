package app.mine.view;

import app.base.LoadingView;

/**
 * 发布通知、作业（ClassroomPresenter / ReleaseNoticeActivity）：参数为整个响应
 */
public interface ObjectView extends LoadingView {
    /**
     * 科目列表
     */
    void onLoaded(Object data);

    /**
     * 班级列表
     */
    void onSaved(Object data);

    /**
     * 年级列表
     */
    void onRemoved(Object data);

    /**
     * 发布成功
     */
    void onRefreshed();

    /**
     * 请求失败
     */
    void onEmpty();
}
