// Stand-in for Umeng push: result of enabling or disabling push.
package com.umeng.message;

public interface IUmengCallback {
	void onSuccess();

	void onFailure(String errorCode, String msg);
}
