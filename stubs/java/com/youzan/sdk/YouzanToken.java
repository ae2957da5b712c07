// Stand-in for the Youzan shop SDK: the shop session of a registered user.
package com.youzan.sdk;

public class YouzanToken {
	private String userId;
	private String sessionId;

	public YouzanToken(String userId, String sessionId) {
		this.userId = userId;
		this.sessionId = sessionId;
	}

	public String getUserId() {
		return userId;
	}

	public String getSessionId() {
		return sessionId;
	}
}
