// Stand-in for the Umeng community SDK: profile update request.
package com.umeng.comm.core.nets.requests;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.listeners.Listeners.CommListener;
import com.umeng.comm.core.nets.Request;
import com.umeng.comm.core.nets.Response;

public class UpdateProfileRequest extends Request<Response> {
	private CommUser mUser;

	public UpdateProfileRequest(CommUser user, CommListener listener) {
		super(HttpType.PUT, "v2/user/profile", listener);
		mUser = user;
	}
}
