// Stand-in for the Youzan shop SDK: the page side of the JS bridge.
package com.youzan.sdk.web.bridge;

import android.content.Context;

public interface IBridgeEnv {
	Context getContext();
}
