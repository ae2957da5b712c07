// Stand-in for the Umeng community SDK: the community configuration and the logged-in user.
package com.umeng.comm.core.beans;

public class CommConfig {
	private static CommConfig sConfig;

	public CommUser loginedUser;
	public CommUser.USERNAME_RULE mRule = CommUser.USERNAME_RULE.DEFAULT;
	public CommUser.USERNAME_LEN_RULE mUserNameLenRule = CommUser.USERNAME_LEN_RULE.DEFAULT;

	public static synchronized CommConfig getConfig() {
		if (sConfig == null) {
			sConfig = new CommConfig();
		}
		return sConfig;
	}

	// 1: images go straight to the community server (no relay)
	public static int getUploadPolicy() {
		return 1;
	}
}
