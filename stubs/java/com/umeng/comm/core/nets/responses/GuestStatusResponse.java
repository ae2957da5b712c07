// Stand-in for the Umeng community SDK: a server answer.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.nets.Response;

import org.json.JSONObject;

public class GuestStatusResponse extends Response {
	public GuestStatusResponse(JSONObject json) {
		super(json);
	}
}
