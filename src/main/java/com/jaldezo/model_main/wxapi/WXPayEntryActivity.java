/*
 * Receives WeChat pay results. Each intent, the launching one in onCreate and every later one in
 * onNewIntent, goes through handleIntent with this activity as handler, and its onReq and onResp
 * have empty bodies.
 */
package com.jaldezo.model_main.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jaldezo.model_main.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored first, so getIntent returns the newest callback rather than the one that created
        // the activity.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }
}
