// Stand-in for Umeng push: result of the device registration.
package com.umeng.message;

public interface IUmengRegisterCallback {
	void onSuccess(String deviceToken);

	void onFailure(String errorCode, String msg);
}
