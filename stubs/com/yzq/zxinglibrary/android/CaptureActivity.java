// Stand-in for zxinglibrary's CaptureActivity (not served; a device): returns the setting CaptureActivity.scannedCode.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 扫码页：不开相机，直接把 scannedCode 作为结果（extra "codedContent"，RESULT_OK）返回；scannedCode 为 null 时取消。
 */
public class CaptureActivity extends Activity {
    /** 设置：扫码“扫到”的内容（测试或启动命令设置）；为 null 时取消 */
    public static String scannedCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (scannedCode != null) {
            setResult(RESULT_OK, new Intent().putExtra("codedContent", scannedCode));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
