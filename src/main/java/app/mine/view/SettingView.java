package app.mine.view;

import app.base.LoadingView;

/**
 * 头像修改（AvatarPresenter / ChildInformationActivity）
 */
public interface SettingView extends LoadingView {
    /**
     * 学生头像已保存
     */
    void onSettingSaved(String url, int position);

    /**
     * 自己的头像已保存，参数为头像地址
     */
    void showMessage(String url);
}
