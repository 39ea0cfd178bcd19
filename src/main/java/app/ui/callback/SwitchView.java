/*
 * Two callbacks for a LoadingView screen, each passing a status string to the view.
 */
package app.ui.callback;

import app.base.LoadingView;

/**
 * 设备绑定回调：updateSwitch 校徽检查结束（toBindSchool：是否还需选择学校），showSwitchStatus 实名检查的结果信息
 */
public interface SwitchView extends LoadingView {
    void updateSwitch(String status, boolean toBindSchool);

    void showSwitchStatus(String status);
}
