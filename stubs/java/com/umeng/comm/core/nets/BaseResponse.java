// Stand-in for the Umeng community SDK: an answer with a typed result.
package com.umeng.comm.core.nets;

import org.json.JSONObject;

public class BaseResponse<T> extends Response {
	public T result;

	public BaseResponse(JSONObject json) {
		super(json);
	}
}
