package app.mine.view;

import app.base.LoadingView;

/**
 * “我的”页回调（UserPresenter）：onUserInfoRefreshed 用户信息已刷新，showToast 头像已上传（参数为头像地址），
 * onLoadMore 切换身份后没有学生（去绑定），onSubmit 切换身份失败，onSwitchIdentitySuccess 切换身份成功（回主页），
 * onSignedOut 已退出登录
 */
public interface ActionView extends LoadingView {
    void onUserInfoRefreshed();

    void showToast(String url);

    void onLoadMore();

    void onSubmit();

    void onSwitchIdentitySuccess();

    void onSignedOut();
}
