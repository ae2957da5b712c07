// Stand-in for the Umeng community SDK: base of the server answers. Built from the answer's
// JSON; null means no answer (the community server is not reachable).
package com.umeng.comm.core.nets;

import org.json.JSONObject;

public class Response {
	public static final int NO_RESPONSE = -1;

	public int errCode;
	public String nextPageUrl;
	public JSONObject mJsonObject;

	public Response(JSONObject json) {
		mJsonObject = json;
		errCode = json == null ? NO_RESPONSE : json.optInt("err_code", 0);
	}

	public static <T extends Response> T create(Class<T> cls, JSONObject json) {
		try {
			return cls.getConstructor(JSONObject.class).newInstance(json);
		} catch (Exception e) {
			throw new IllegalArgumentException(cls.getName(), e);
		}
	}
}
