// Stand-in for the Youzan shop SDK: result of a user registration.
package com.youzan.sdk;

public interface Callback {
	void onSuccess();

	void onFailed(Exception e);
}
