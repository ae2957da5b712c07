// Stand-in for the Umeng community SDK: avatar upload answer.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.nets.Response;

import org.json.JSONObject;

public class PortraitUploadResponse extends Response {
	public String mIconUrl;

	public PortraitUploadResponse(JSONObject json) {
		super(json);
		if (json != null)
			mIconUrl = json.optString("icon_url", null);
	}
}
