/*
 * Receives callbacks from the WeChat open SDK. onCreate builds the API object and passes it the
 * launching intent, and onNewIntent does the same for later intents. Results arrive in onResp,
 * which closes the activity once a send-message response returns. Incoming requests are ignored,
 * and wxapi must exist before onNewIntent runs.
 */
package com.garnovex.jinningmengteacher.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler{

    private IWXAPI wxapi;

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent calls return it instead of the one that first
        // created the activity.
        setIntent(intent);
        wxapi.handleIntent(intent, this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wxapi = WXAPIFactory.createWXAPI(this, "你的appId");
        wxapi.handleIntent(getIntent(), this);

    }

    /**
     * Requests started from WeChat are accepted but nothing is done with them.
     */
    @Override
    public void onReq(BaseReq baseReq) {}


    @Override
    public void onResp(BaseResp baseResp) {
        if(baseResp.errCode != BaseResp.ErrCode.ERR_OK) {
            // An answer to a sent message closes the activity on both outcomes; only failures are
            // logged, and other types leave it open.
            if(baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                Log.i("WXEntryActivity", ">>>errCode = " + baseResp.errCode);
                finish();
            }
        } else {
            if(baseResp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
                finish();
            }
        }
    }

}
