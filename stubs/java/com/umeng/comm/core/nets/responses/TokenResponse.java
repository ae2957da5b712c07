// Stand-in for the Umeng community SDK: upload token answer.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.nets.Response;

import org.json.JSONObject;

public class TokenResponse extends Response {
	public TokenResponse(JSONObject json) {
		super(json);
	}

	public String getToken() {
		return mJsonObject == null ? null : mJsonObject.optString("token", null);
	}
}
