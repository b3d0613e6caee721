/*
 * Receives WeChat Pay results. The intent that starts or re-delivers this activity is passed to
 * the WeChat SDK, which calls onResp on this handler. A payment response is forwarded as a string
 * error code to the listener held in WxHelper.callback, and then the activity closes. The api
 * field is created in onCreate and reused by onNewIntent.
 */
package com.renlavik.uxin.yxgs.wxapi;

import app.wxpay.WxHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.pay.PayResultListener;

public class WXPayEntryActivity extends Activity
		implements IWXAPIEventHandler {

	public static final String TAG = "WXPayEntryActivity";

	public IWXAPI api;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(WxHelper.getAppId(this));

      // An exception while handling the launch intent is only printed, and the activity stays
      // open.
      try{
    	    Intent intent = getIntent();
			api.handleIntent(intent, this);
       }catch(Exception e){
           e.printStackTrace();
       }
	}

	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {

        // Only pay responses are handled; for example, errCode -2 reaches the listener as the
        // string -2.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
			Log.d("uxin-WebLog", "onPayFinish,errCode=" + resp.errCode);
			PayResultListener callback = WxHelper.callback;
			// With no listener set, the method returns before finish, so the activity stays open.
			if(callback == null){
			    return;
            }
            callback.onResult(String.valueOf(resp.errCode));
			finish();
        }
	}
}
