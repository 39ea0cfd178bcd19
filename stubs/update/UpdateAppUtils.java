// Stand-in for UpdateAppUtils (not served): shows the app's own update layout; its confirm button
// downloads the apk to the configured path and hands it to the install listener, its cancel button
// asks the cancel listener.
package update;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import model.UiConfig;
import model.UpdateConfig;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class UpdateAppUtils {
    public interface BooleanListener {
        boolean invoke();
    }

    public interface InitUiListener {
        void onInitUpdateUi(View view, UpdateConfig updateConfig, UiConfig uiConfig);
    }

    private static final UpdateAppUtils instance = new UpdateAppUtils();
    private String apkUrl;
    private UiConfig uiConfig = new UiConfig();
    private UpdateConfig updateConfig = new UpdateConfig();
    private BooleanListener installListener;
    private BooleanListener cancelListener;
    private InitUiListener initUiListener;
    public AlertDialog dialog;

    public static UpdateAppUtils getInstance() {
        return instance;
    }

    public UpdateAppUtils apkUrl(String url) {
        apkUrl = url;
        return this;
    }

    public UpdateAppUtils uiConfig(UiConfig config) {
        uiConfig = config;
        return this;
    }

    public UpdateAppUtils updateConfig(UpdateConfig config) {
        updateConfig = config;
        return this;
    }

    /** the downloaded apk is ready: the listener installs it */
    public UpdateAppUtils k(BooleanListener listener) {
        installListener = listener;
        return this;
    }

    /** cancel button */
    public UpdateAppUtils setCancelBtnClickListener(BooleanListener listener) {
        cancelListener = listener;
        return this;
    }

    /** null clears it */
    public UpdateAppUtils setOnInitUiListener(InitUiListener listener) {
        initUiListener = listener;
        return this;
    }

    /** show the dialog */
    public void update() {
        Activity activity = ActivityUtils.getTopActivity();
        View view = LayoutInflater.from(activity).inflate(uiConfig.customLayoutId, null);
        if (initUiListener != null) {
            initUiListener.onInitUpdateUi(view, updateConfig, uiConfig);
        }
        dialog = new AlertDialog.Builder(activity).setView(view).setCancelable(!updateConfig.force).create();
        view.findViewById(id(activity, "btn_update_cancel")).setOnClickListener(v -> {
            if (cancelListener != null) {
                // The listener's boolean result is ignored here and the dialog is always
                // dismissed, unlike the library, where a cancel listener that returns true
                // consumes the click and skips the default handling.
                cancelListener.invoke();
            }
            dialog.dismiss();
        });
        view.findViewById(id(activity, "btn_update_sure")).setOnClickListener(v -> download(activity));
        dialog.show();
    }

    private static int id(Activity activity, String name) {
        return activity.getResources().getIdentifier(name, "id", activity.getPackageName());
    }

    private void download(Activity activity) {
        File apk = new File(updateConfig.getApkSavePath(), updateConfig.getApkSaveName() + ".apk");
        new Thread(() -> {
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(apkUrl).build()).execute()) {
                apk.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); FileOutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
            } catch (Exception e) {
                // A failed download only deletes the partial file in this stub: nothing reports
                // the error, and the install listener still runs afterwards.
                apk.delete();
            }
            activity.runOnUiThread(() -> {
                dialog.dismiss();
                if (installListener != null) {
                    installListener.invoke();
                }
            });
        }).start();
    }
}
