// Stand-in for the Umeng community SDK: a server answer with List<Comment> as result.
package com.umeng.comm.core.nets.responses;

import com.umeng.comm.core.beans.Comment;
import com.umeng.comm.core.nets.BaseResponse;

import org.json.JSONObject;

import java.util.List;

public class CommentResponse extends BaseResponse<List<Comment>> {
	public CommentResponse(JSONObject json) {
		super(json);
	}
}
