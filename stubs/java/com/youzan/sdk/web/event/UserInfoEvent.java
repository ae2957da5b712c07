// Stand-in for the Youzan shop SDK: a shop page asks for the app user.
package com.youzan.sdk.web.event;

import com.youzan.sdk.web.bridge.IBridgeEnv;

public abstract class UserInfoEvent {
	public abstract void call(IBridgeEnv env);
}
