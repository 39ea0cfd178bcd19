/*
 * Sets up and launches an in-app update prompt through UpdateAppUtils and installs the downloaded
 * APK. showUpdateDialog decides whether to prompt, caches the version in the static versionInfo,
 * builds download and UI settings, registers listeners and calls update(); those listeners read
 * versionInfo when they run. installApk and getInstallIntent build and fire the package-installer
 * intent, reporting exceptions to the optional static callback. clearUpdateDialog removes the UI
 * init listener set here.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.jaldezo.library_base.R;
import com.jaldezo.library_base.bean.VersionBean;

import app.config2.AppConfig;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.SPUtils;

import java.io.File;
import java.util.List;

import model.UiConfig;
import model.UpdateConfig;
import update.UpdateAppUtils;

/**
 * APP更新
 */

public class AppUpdater {

    public interface ErrorCallback{
        void onError(Exception e);
    }

    public static class ErrorCallbackHolder {
        public static ErrorCallback getCallback() {
            return callback;
        }
        /**
         * Null by default; while null, install errors only show as a false or null return.
         */
        public static ErrorCallback callback;

    }

    /**
     * Last version bean that had a download URL; reused when showUpdateDialog gets a bean without
     * one.
     */
    public static VersionBean versionInfo;

    public static void checkUpdate(Context context) {
        AppUpdater.showUpdateDialog(context, new VersionBean());
    }

    public static void clearUpdateDialog() {
        UpdateAppUtils.getInstance().setOnInitUiListener(null);
    }

    /**
     * 软件更新
     */
    public static void showUpdateDialog(Context context, VersionBean versionBean) {
        //如果当前版本与新版本一样，不再提示更新
        if (TextUtils.isEmpty(versionBean.getUrl()) && (versionInfo == null ||
                CommonUtils.compareVersion(versionInfo.getNew_version(), AppUtils.getAppVersionName()) <= 0)) {
            // Reached only when the bean has no URL and nothing newer is cached: cached "1.2.0"
            // against installed "1.2.0" compares to 0 and returns, while installed "1.1.9" gives 1
            // and continues.
            return;
        }

        if (!TextUtils.isEmpty(versionBean.getUrl())) {
            versionInfo = versionBean;
        }
        UiConfig configBuilder = new UiConfig();
        UpdateConfig updateBuilder = new UpdateConfig();

        updateBuilder.setCheckWifi(false);
        updateBuilder.setApkSavePath(AppConfig.rootDir);
        // For example, app name "Demo" and version "2.0.1" give "Demo_2.0.1"; the ".apk" suffix is
        // added in the lambda below.
        updateBuilder.setApkSaveName(AppUtils.getAppName()+"_"+versionInfo.getNew_version());
        // Only the value 1 makes the update mandatory.
        updateBuilder.setForce(versionInfo.getForce_update() == 1);

        configBuilder.setUiType("CUSTOM");
        configBuilder.setCustomLayoutId(R.layout.update_layout);

        UpdateAppUtils utils =UpdateAppUtils.getInstance();

        SPUtils.getInstance(context.getPackageName()).put("KEY_OF_SP_APK_PATH", "");

        utils.uiConfig(configBuilder);
        utils.apkUrl(versionInfo.getUrl());
        utils.updateConfig(updateBuilder);
        utils.k(() -> {
            // If the APK saved under this name exists it is installed; otherwise any leftover
            // entry at that path is deleted and false is returned.
            String apkPath = updateBuilder.getApkSavePath() + "/" +
                    updateBuilder.getApkSaveName() + ".apk";
            if (FileUtils.isFileExists(apkPath)) {
                return installApk(context, FileUtils.getFileByPath(apkPath));
            } else {
                if (FileUtils.getFileByPath(apkPath) != null) {
                    FileUtils.getFileByPath(apkPath).delete();
                }
                return false;
            }
        });

        utils.setCancelBtnClickListener(() -> {
            // A forced update closes every activity on cancel; otherwise a per-version cancel
            // counter, keyed by the version string and starting at 0, is incremented.
            if (versionInfo.getForce_update() == 1) {
                ActivityUtils.finishAllActivities();
            } else {
                PrefStore.getInstance().putInt(versionInfo.getNew_version(), PrefStore.getInstance().getInt(
                        versionInfo.getNew_version(), 0) + 1);
            }
            return false;
        });

        utils.setOnInitUiListener((uiData, update, ui) -> {
            ((TextView) uiData.findViewById(R.id.btn_update_cancel)).setText(context.getString(R.string.cancel));
            uiData.findViewById(R.id.btn_update_cancel).setVisibility(View.VISIBLE);
            ((TextView) uiData.findViewById(R.id.tv_sersion)).setText(versionInfo.getNew_version());
        });
        utils.update();

    }

    public static boolean installApk(Context context, File file) {
        try {
            Intent intent = getInstallIntent(context, file);

            // The intent is started only if some activity resolves it, yet true is still returned
            // when none does.
            List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
            if (list.size() > 0) {
                context.startActivity(intent);
            }
            return true;
        } catch (Exception e) {
            if(ErrorCallbackHolder.getCallback() != null) {
                ErrorCallbackHolder.getCallback().onError(e);
            }
            return false;
        }
    }

    public static Intent getInstallIntent(Context context, File file) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            // From Android N the APK is shared as a FileProvider content URI with read permission;
            // the authority, package name plus ".provider", must match a provider declared by the
            // app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                Uri contentUri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".provider", file);
                intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }

            return intent;
        } catch (Exception e) {
            if(ErrorCallbackHolder.getCallback() != null) {
                ErrorCallbackHolder.getCallback().onError(e);
            }
            return null;
        }
    }



}
