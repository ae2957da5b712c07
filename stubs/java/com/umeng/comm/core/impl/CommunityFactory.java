// Stand-in for the Umeng community SDK: hands out the one CommunitySDK.
package com.umeng.comm.core.impl;

import android.content.Context;

import com.umeng.comm.core.CommunitySDK;

public class CommunityFactory {
	private static CommunitySDK sSDK;

	public static synchronized CommunitySDK getCommSDK(Context context) {
		if (sSDK == null)
			sSDK = new CommunitySDK();
		if (context != null)
			sSDK.initSDK(context);
		return sSDK;
	}
}
