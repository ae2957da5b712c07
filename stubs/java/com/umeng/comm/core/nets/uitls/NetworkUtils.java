// Stand-in for the Umeng community SDK: common handling of answers; true when the answer is
// missing (nothing more to look at).
package com.umeng.comm.core.nets.uitls;

import com.umeng.comm.core.nets.Response;

public class NetworkUtils {
	public static boolean handleResponseComm(Response response) {
		return response == null || response.errCode == Response.NO_RESPONSE;
	}
}
