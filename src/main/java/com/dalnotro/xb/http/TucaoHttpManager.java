/*
 * Adds nothing of its own: complaint requests use the post method inherited from BaseManager on
 * the shared instance.
 */
package com.dalnotro.xb.http;

/**
 * Complaints: post(url, params, callback).
 */
public class TucaoHttpManager extends BaseManager {

	private static TucaoHttpManager instance;

	public static TucaoHttpManager getInstance() {
		if (instance == null)
			instance = new TucaoHttpManager();
		return instance;
	}
}
