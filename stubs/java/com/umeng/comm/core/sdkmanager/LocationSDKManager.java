// Stand-in for the Umeng community SDK: holds the current location provider.
package com.umeng.comm.core.sdkmanager;

import com.umeng.comm.core.location.DefaultLocationImpl;
import com.umeng.comm.core.location.Locateable;

public class LocationSDKManager {
	private static final LocationSDKManager sInstance = new LocationSDKManager();
	private Locateable mCurrentSDK = new DefaultLocationImpl();

	public static LocationSDKManager getInstance() {
		return sInstance;
	}

	public Locateable getCurrentSDK() {
		return mCurrentSDK;
	}
}
