// Stand-in for the WeChat SDK and the WeChat app. WeChat counts as installed; sendReq of a
// SendAuth.Req plays the app's part: the user agrees at once, and "WeChat" starts the app's
// <package>.wxapi.WXEntryActivity with the answer (errCode 0, a fresh one-time auth code, the
// request's state) in the intent's extras, as the real app does; handleIntent reads it back and
// calls onResp. Other requests (shares) are accepted and go nowhere.
package com.tencent.mm.sdk.openapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.util.UUID;

public class WXAPIFactory {
	static final String TYPE = "_wxapi_command_type", ERR = "_wxapi_baseresp_errcode",
			CODE = "_wxapi_sendauth_resp_token", STATE = "_wxapi_sendauth_resp_state";

	public static IWXAPI createWXAPI(final Context context, String appId) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			public boolean isWXAppInstalled() {
				return true;
			}

			public boolean sendReq(BaseReq req) {
				if (req instanceof SendAuth.Req) {
					String pkg = context.getPackageName();
					Intent intent = new Intent().setComponent(new ComponentName(pkg, pkg + ".wxapi.WXEntryActivity"));
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.putExtra(TYPE, req.getType());
					intent.putExtra(ERR, 0);
					intent.putExtra(CODE, UUID.randomUUID().toString().replace("-", ""));
					intent.putExtra(STATE, ((SendAuth.Req) req).state);
					context.startActivity(intent);
				}
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				// Only auth answers are read here; the real SDK also passes share answers to
				// onResp.
				if (intent.getIntExtra(TYPE, 0) != 1)
					return false;
				SendAuth.Resp resp = new SendAuth.Resp();
				resp.errCode = intent.getIntExtra(ERR, -1);
				resp.code = intent.getStringExtra(CODE);
				resp.state = intent.getStringExtra(STATE);
				handler.onResp(resp);
				return true;
			}
		};
	}
}
