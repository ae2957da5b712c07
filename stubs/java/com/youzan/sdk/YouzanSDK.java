// Stand-in for the Youzan shop SDK: user sync keeps the user for the shop pages; the shop's
// registration service is not reached.
package com.youzan.sdk;

import com.youzan.sdk.internal.core.UserStore;
import com.youzan.sdk.web.plugin.YouzanBrowser;

public class YouzanSDK {
	public static void syncRegisterUser(YouzanBrowser browser, YouzanUser user) {
		UserStore.Holder.init(browser.getContext());
		UserStore.Holder.saveUser(user);
	}
}
