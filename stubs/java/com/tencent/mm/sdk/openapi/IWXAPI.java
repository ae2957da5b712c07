// Stand-in for the WeChat SDK: the handle to the WeChat app.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	boolean sendReq(BaseReq req);

	/** Reads WeChat's answer from the intent WeChat started the entry activity with. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
