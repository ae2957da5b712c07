// Stand-in for the Umeng community SDK: login / sign-up request.
package com.umeng.comm.core.nets.requests;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.nets.Request;
import com.umeng.comm.core.nets.responses.LoginResponse;

public class AuthTokenRequest extends Request<LoginResponse> {
	public CommUser.USERNAME_RULE mRule;
	public CommUser.USERNAME_LEN_RULE mUserNameLenRule;
	private CommUser mUser;
	private String mPassword;

	public AuthTokenRequest(CommUser user, HttpType type, String path, FetchListener<LoginResponse> listener) {
		super(type, path, listener);
		mUser = user;
	}

	public void setPassWord(String password) {
		mPassword = password;
	}
}
