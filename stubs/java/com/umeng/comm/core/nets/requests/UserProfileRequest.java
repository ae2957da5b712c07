// Stand-in for the Umeng community SDK: user profile request.
package com.umeng.comm.core.nets.requests;

import com.umeng.comm.core.listeners.Listeners.FetchListener;
import com.umeng.comm.core.nets.Request;
import com.umeng.comm.core.nets.responses.ProfileResponse;

public class UserProfileRequest extends Request<ProfileResponse> {
	public UserProfileRequest(String uid, FetchListener<ProfileResponse> listener) {
		super("v2/user/profile", listener);
		addBodyParams("fuid", uid);
	}
}
