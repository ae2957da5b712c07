// Stand-in for the Umeng community SDK: a server answer with List<Topic> as result.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.Topic;
import com.umeng.comm.core.nets.BaseResponse;

import org.json.JSONObject;

import java.util.List;

public class TopicResponse extends BaseResponse<List<Topic>> {
	public TopicResponse(JSONObject json) {
		super(json);
	}
}
