// Stand-in for the Umeng community SDK: a server answer with List<FeedItem> as result.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.FeedItem;
import com.umeng.comm.core.nets.BaseResponse;

import org.json.JSONObject;

import java.util.List;

public class FeedsResponse extends BaseResponse<List<FeedItem>> {
	public FeedsResponse(JSONObject json) {
		super(json);
	}
}
