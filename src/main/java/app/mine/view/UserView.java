/*
 * Callbacks for adding a family member and for editing a profile, whose result arrives untyped.
 */
package app.mine.view;

import com.jaldezo.library_base.bean.UserBean;

import app.base.LoadingView;

/**
 * 添加家庭成员、修改资料（ProfilePresenter / AddNumActivity）
 */
public interface UserView extends LoadingView {
    /**
     * 新建的账号（带初始密码），已有账号时为 null
     */
    void showUser(UserBean userBean);

    void onUserUpdated(Object result);
}
