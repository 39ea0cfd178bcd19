/*
 * Runs the about screen. It shows the installed version, loads a bundled help page into a WebView
 * and asks VersionPresenter for the latest version when it opens. The showVersion callback either
 * offers an update dialog or disables the update button. The static AppUpdater.versionInfo decides
 * the early button label and whether a click queries again or goes to the updater.
 */
package com.jaldezo.model_mine.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jaldezo.library_base.base.BaseActivity;
import com.jaldezo.library_base.bean.VersionBean;
import com.jaldezo.model_mine.R;

import com.blankj.utilcode.util.AppUtils;
import app.util.CommonUtils;
import app.util.AppUpdater;
import app.network.api.ApiService;
import app.classroom.presenter.VersionPresenter;
import app.mine.view.VersionView;

@Route(path = "/mine/about_us")
public class AboutUsActivity extends BaseActivity<VersionPresenter> implements VersionView, View.OnClickListener {
    public TextView updateStatusText;
    public TextView updateButton;
    public WebView webView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_about_us;
    }

    @Override
    public void handleIntent(Intent intent) {
        // initView calls presenter.checkVersion, so the presenter must exist before initView runs.
        presenter = new VersionPresenter(this, this, ApiService.class);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setStatusBar();
        updateButton = findViewById(R.id.update_tv);
        updateButton.setOnClickListener(this);
        updateStatusText = findViewById(R.id.update_status);
        webView = findViewById(R.id.webView);
        // Builds the label from the find_update string, a literal "V" and the package version
        // name, for example find_update text followed by "V1.2.0".
        updateStatusText.setText(getString(R.string.find_update) + "V" + getVersionName());
        String about_us;
        about_us = "file:///android_asset/help.html";
        webView.loadUrl(about_us);
        // When version info is already held in AppUpdater, the button shows the update label
        // before the new check returns.
        if (AppUpdater.versionInfo != null)
            updateButton.setText(getString(R.string.update));
        presenter.checkVersion();
    }

    @Override
    public void showLoading(String msg) {
        showLoading2(msg);
    }

    @Override
    public void dismissDialog() {
        dismissLoading();
    }

    @Override
    public void showVersion(VersionBean versionBean) {
        // An update is offered only when the server version compares greater than AppUtils.getAppVersionName(). An
        // equal or lower version, or a null response, disables the button instead.
        if (versionBean != null && CommonUtils.compareVersion(versionBean.getNew_version(), AppUtils.getAppVersionName()) > 0) {
            updateButton.setText(getString(R.string.update));
            AppUpdater.showUpdateDialog(this, versionBean);
        } else {
            // After a result with nothing newer, the button is disabled, so it can't start another
            // check or update.
            updateButton.setEnabled(false);
            updateButton.setText(getString(R.string.new_update));
            updateButton.setTextColor(getResources().getColor(R.color.main_color_dark));
        }
    }

    /**
     * Asks PackageManager for this app's own package with flags 0 and returns its versionName.
     */
    public final String getVersionName() {
        String appVersionName = null;
        PackageManager packageManager = this.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        appVersionName = packageInfo.versionName; //版本名
        return appVersionName;
    }

    @Override
    public void onClick(View v) {
        // With no cached version info the click queries the server again; otherwise
        // AppUpdater.checkUpdate takes over.
        if (v.getId() == R.id.update_tv) {
            if (AppUpdater.versionInfo == null) {
                presenter.checkVersion();
            } else {
                AppUpdater.checkUpdate(this);
            }
        }
    }
}
