/*
 * Callbacks for the badge power schedule screen: a list of schedule entries, a switch state, and a
 * time setting with its type.
 */
package app.mine.view;

import com.jaldezo.model_mine.bean.DeviceBean;

import app.base.LoadingView;

import java.util.List;

/**
 * 校徽开关机时间（DevicePresenter / DeviceTimeActivity）
 */
public interface DeviceView extends LoadingView {
    void showDevices(List<DeviceBean.DataDTO> deviceBeans);

    void onSwitchChanged(boolean isOpen);

    void onDeviceSetting(String switchTime, int type);
}
