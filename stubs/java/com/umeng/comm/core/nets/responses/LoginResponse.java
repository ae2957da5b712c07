// Stand-in for the Umeng community SDK: login answer with the community user as result.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.CommUser;
import com.umeng.comm.core.nets.BaseResponse;

import org.json.JSONObject;

public class LoginResponse extends BaseResponse<CommUser> {
	public LoginResponse(JSONObject json) {
		super(json);
	}
}
