package app.ui.callback;

import app.base.LoadingView;

/**
 * 按 SN 关联设备回调：updateFamilyMember SN 检查通过（toBindSchool：是否还需选择学校），showFamilyMembers 已退出登录
 */
public interface FamilyView extends LoadingView {
    void updateFamilyMember(String sn, boolean toBindSchool);

    void showFamilyMembers();
}
