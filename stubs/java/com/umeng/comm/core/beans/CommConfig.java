// Stand-in for the Umeng community SDK: the community configuration and the logged-in user.
package com.umeng.comm.core.beans;

public class CommConfig {
	private static CommConfig sConfig;

	public CommUser loginedUser;

	public static synchronized CommConfig getConfig() {
		if (sConfig == null) {
			sConfig = new CommConfig();
		}
		return sConfig;
	}
}
