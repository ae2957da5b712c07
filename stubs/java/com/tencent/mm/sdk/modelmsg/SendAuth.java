// Stand-in for the WeChat SDK: ask WeChat for a sign-in (OAuth) code.
package com.tencent.mm.sdk.modelmsg;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;

public class SendAuth {
	public static class Req extends BaseReq {
		public String scope;
		public String state;

		@Override
		public int getType() {
			return 1;
		}
	}

	/** The answer: errCode 0 and the code to trade for an access token. */
	public static class Resp extends BaseResp {
		public String code;
		public String state;
	}
}
