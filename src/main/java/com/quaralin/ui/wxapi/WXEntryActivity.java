/*
 * Receives callbacks from the WeChat SDK. onCreate and onNewIntent hand the incoming intent to
 * IWXAPI.handleIntent, which calls back into onReq or onResp here. For a successful authorization,
 * the code is exchanged on a background thread, and the result is passed to Act_login on the UI
 * thread. Each branch shown ends in finish.
 */
package com.quaralin.ui.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.dalnotro.xb.net.WeChatAuthService;
import com.quaralin.ui.Act_login;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * 微信回调：授权成功时用 code 换 access_token/openid，带回 Act_login 取资料；取消或失败直接关闭
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

	IWXAPI api;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		api = WXAPIFactory.createWXAPI(this, WeChatAuthService.WX_APP_ID);
		// An intent the SDK does not handle leaves nothing to do, so the activity closes.
		if (!api.handleIntent(getIntent(), this))
			finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replaces the stored intent so that later getIntent calls see the new callback, not the
		// one that created the activity.
		setIntent(intent);
		if (!api.handleIntent(intent, this))
			finish();
	}

	@Override
	public void onReq(BaseReq req) {
		finish();
	}

	@Override
	public void onResp(BaseResp resp) {
		// Cancelled or denied results, and responses that are not authorization (such as a share
		// result), close at once.
		if (resp.errCode != BaseResp.ErrCode.ERR_OK || !(resp instanceof SendAuth.Resp)) {
			finish();
			return;
		}
		final String code = ((SendAuth.Resp) resp).code;
		new Thread(new Runnable() {
			@Override
			public void run() {
				// requestAccessToken runs off the UI thread; a null result means the exchange
				// failed.
				final String param = WeChatAuthService.getInstance().requestAccessToken(code);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (param != null) {
							Intent intent = new Intent(WXEntryActivity.this, Act_login.class);
							intent.putExtra(Act_login.EXTRA_WX_PARAM, param);
							// If Act_login is already in the stack, CLEAR_TOP with SINGLE_TOP
							// brings it forward and delivers this intent to that instance, instead
							// of starting a second copy.
							intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
							startActivity(intent);
						}
						// Runs both after a successful hand-off and when the exchange failed.
						finish();
					}
				});
			}
		}).start();
	}
}
