/*
 * Shows and edits a badge device's daily close time, open time and on/off switch, all keyed by the
 * serial number received as "sn". loadDevices fills timeList through showDevices, which also
 * stores the switch flag in PrefStore under sn. Both onDeviceSetting and onSwitchChanged reload
 * the list. Tapping the close or open row opens a DeviceTimePopup seeded with the current hour and
 * minute, and the picked time goes to setDeviceSwitch with the matching entry's id. Tapping the
 * switch label asks enableDevice for the opposite of the stored flag.
 */
package com.jaldezo.model_mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BasePopupView;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.widget.TopBarView;
import com.jaldezo.model_mine.R;
import com.jaldezo.model_mine.bean.DeviceBean;
import com.jaldezo.model_mine.widget.DeviceTimePopup;

import app.util.PrefStore;
import app.classroom.presenter.DevicePresenter;
import app.mine.view.DeviceView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/mine/device_time")
public class DeviceTimeActivity extends BaseActivity<DevicePresenter> implements DeviceView, View.OnClickListener {

    public TopBarView topBar;

    /**
     * Set by ARouter.inject from the "sn" extra. It is both the device key sent to the presenter
     * and the PrefStore key for the switch flag.
     */
    @Autowired(name = "sn")
    public String sn;

    public TextView openTimeView, closeTimeView, openSwitchView;
    public ConstraintLayout openLayout;
    /**
     * These hold the starting values of the time popup; onClick overwrites them from timeList
     * before each popup opens.
     */
    public String popupHour, popupMinute;
    public String openTime;
    /**
     * Holds the entries from the last load. The time rows read entries 0 and 1, so they need at
     * least two.
     */
    public List<DeviceBean.DataDTO> timeList;
    public ConstraintLayout closeLayout;
    public String closeTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_device_time;
    }

    @Override
    public void handleIntent(Intent intent) {
        presenter = new DevicePresenter(this, this);
        // inject sets sn from the intent extra; this has to happen before any call that uses sn.
        ARouter.getInstance().inject(this);
    }


    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        topBar = findViewById(R.id.top_bar);
        // The add-time icon is hidden, so the click route set next only takes effect if the icon
        // is made visible.
        topBar.setRightIconVisible(false);
        topBar.setRightIvClick(v -> {
            ARouter.getInstance().build("/mine/add_time").navigation();

        });
        timeList = new ArrayList<>();
        openTimeView = findViewById(R.id.tv_time_open);
        TextView openTimeSwitch = findViewById(R.id.tv_switch_open);
        closeTimeView = findViewById(R.id.tv_time_close);
        TextView closeTimeSwitch = findViewById(R.id.tv_switch_close);
        openSwitchView = findViewById(R.id.tv_open);
        openSwitchView.setOnClickListener(this);
        openLayout = findViewById(R.id.con_open);
        openLayout.setOnClickListener(this);
        closeLayout = findViewById(R.id.con_close);
        closeLayout.setOnClickListener(this);
        // The switch label first shows the locally stored flag keyed by sn; showDevices stores the
        // badge's state from the loaded list and updates the label.
        presenter.loadDevices(sn);
        if (!PrefStore.getInstance().getBoolean(sn, false)) {
            openSwitchView.setText(getResources().getString(R.string.device_close));
        } else {
            openSwitchView.setText(getResources().getString(R.string.device_open));
        }
    }

    @Override
    public void showLoading(String message_request) {
        showLoading2(message_request);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void onDeviceSetting(String action, int type) {
        presenter.loadDevices(sn);
    }

    @Override
    public void onSwitchChanged(boolean isOpen) {
        presenter.loadDevices(sn);
    }

    @Override
    public void showDevices(List<DeviceBean.DataDTO> deviceBeans) {
        if (deviceBeans != null) {
            timeList.clear();
            timeList.addAll(deviceBeans);
            // Only entry 0's enable value sets the flag. "1" or "true" count as on, and anything
            // else, including null, counts as off.
            PrefStore.getInstance().putBoolean(sn, "1".equals(deviceBeans.get(0).getEnable()) || "true".equals(deviceBeans.get(0).getEnable()));
            openSwitchView.setText(getResources().getString(PrefStore.getInstance().getBoolean(sn, false) ? R.string.device_open : R.string.device_close));
            // Times arrive as "HHmm" and are shown as "HH:mm"
            StringBuilder closeTime = new StringBuilder(deviceBeans.get(0).getOffDate());
            // For an offDate of "2130", popupHour becomes "21" and the close label shows "21:30".
            popupHour = closeTime.substring(0, 2);
            closeTime.insert(2, ":");
            closeTimeView.setText(closeTime);
            // Entry 1's onDate becomes the open label, so "0700" shows as "07:00".
            StringBuffer openTime = new StringBuffer(deviceBeans.get(1).getOnDate());
            popupMinute = openTime.substring(0, 2);
            openTime.insert(2, ":");
            openTimeView.setText(openTime);
        }
    }

    @Override
    public void onClick(View v) {
        // Before the list has loaded, or with fewer than two entries, taps on the time rows do
        // nothing. The tv_open switch tap is not blocked by this check.
        if ((v.getId() == R.id.con_close || v.getId() == R.id.con_open) && timeList.size() < 2) return;
        if (v.getId() == R.id.con_close) {
            // Chooses the entry holding the close time: entry 0 if entry 1 has type 1, otherwise
            // entry 1. Example: entries typed [0, 1] with entry 0 offDate "2130" seed the popup
            // with hour "21" and minute "30".
            if (timeList.get(1).getType() == 1) {
                popupHour = timeList.get(0).getOffDate().substring(0, 2);
                popupMinute = timeList.get(0).getOffDate().substring(2, 4);
            } else {
                popupHour = timeList.get(1).getOffDate().substring(0, 2);
                popupMinute = timeList.get(1).getOffDate().substring(2, 4);
            }
            XPopup.Builder builder = new XPopup.Builder(this);
            BasePopupView basePopupView = builder.asCustom(new DeviceTimePopup(this, new DeviceTimePopup.TimeSelectListener() {
                @Override
                public void onTimeSelected(String hour, String minute) {
                    // Joining hour and minute rebuilds the "HHmm" form that showDevices reads
                    // back.
                    closeTime = hour + minute;
                    if (timeList.size() == 0) return;
                    // Close time is sent with type 0 and the close entry's id.
                    presenter.setDeviceSwitch(sn, closeTime, 0, true, timeList.get(timeList.get(1).getType() == 1 ? 0 : 1).getId(), true);
                }
            }, popupHour, popupMinute));
            basePopupView.show();

        } else if (v.getId() == R.id.con_open) {
            // Chooses the entry holding the open time: entry 0 if it has type 1, otherwise entry
            // 1.
            if (timeList.get(0).getType() == 1) {
                popupHour = timeList.get(0).getOnDate().substring(0, 2);
                popupMinute = timeList.get(0).getOnDate().substring(2, 4);
            } else {
                popupHour = timeList.get(1).getOnDate().substring(0, 2);
                popupMinute = timeList.get(1).getOnDate().substring(2, 4);
            }
            XPopup.Builder builder = new XPopup.Builder(this);
            BasePopupView basePopupView = builder.asCustom(new DeviceTimePopup(this, new DeviceTimePopup.TimeSelectListener() {
                @Override
                public void onTimeSelected(String hour, String minute) {
                    openTime = hour + minute;
                    if (timeList.size() == 0) return;
                    // Open time is sent with type 1 and the open entry's id.
                    presenter.setDeviceSwitch(sn, openTime, 1, true, timeList.get(timeList.get(0).getType() == 1 ? 0 : 1).getId(), true);
                }
            }, popupHour, popupMinute));
            basePopupView.show();
        } else if (v.getId() == R.id.tv_open) {

            // Sends the opposite of the stored flag. The label is not changed here; it follows the
            // flag that showDevices writes on the next load.
            presenter.enableDevice(sn, !PrefStore.getInstance().getBoolean(sn, false));
        }

    }

}
