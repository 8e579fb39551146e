/*
 * Receives the WeChat SDK result of the PayReq sent by JSBridge.payApp, reports it to script, then
 * closes itself. onCreate hands the launching intent to IWXAPI.handleIntent with this activity as
 * handler. onResp maps the error code to handlePaySucc(1) for success, handlePaySucc(0) for a user
 * cancel, and handlePaySucc() with no argument for any other code.
 */
package com.nordelio.game.word.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import demo.JSBridge;

import layaair.game.browser.ConchJNI;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // By now WXAppID holds the appid that payApp copied from the order JSON.
        IWXAPI api = WXAPIFactory.createWXAPI(this, JSBridge.WXAppID);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode){
            case BaseResp.ErrCode.ERR_OK:
                ConchJNI.RunJS("window.handlePaySucc(1)");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                ConchJNI.RunJS("window.handlePaySucc(0)");
                break;
            default:
                ConchJNI.RunJS("window.handlePaySucc()");
                break;
        }
        finish();
    }
}
