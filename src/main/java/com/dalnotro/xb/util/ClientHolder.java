/*
 * Keeps one lazily created ServiceClient shared by all callers and sets its region on every call,
 * so the region last requested applies to everyone holding the instance.
 */
package com.dalnotro.xb.util;

public class ClientHolder {
	private static final String DEFAULT_REGION = "EOE_CN";
	private static ServiceClient instance = null;

	public static ServiceClient getInstance() {
		if (instance == null) {
			instance = new ServiceClient();
		}
		instance.setRegion(DEFAULT_REGION);

		return instance;
	}

	/**
	 * 获取客户端对象
	 * 
	 * @param region
	 *            服务端范围
	 * @return
	 */
	public static ServiceClient getInstance(String region) {
		if (instance == null) {
			instance = new ServiceClient();
		}

		// A null or empty region falls back to DEFAULT_REGION, as in the no-argument overload.
		if (region == null || region.length() < 1) {
			instance.setRegion(DEFAULT_REGION);
		} else {
			instance.setRegion(region);
		}

		return instance;
	}
}
