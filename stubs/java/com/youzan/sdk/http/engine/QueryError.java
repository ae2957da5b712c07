// Stand-in for the Youzan shop SDK: why a shop query failed.
package com.youzan.sdk.http.engine;

public class QueryError {
	private String msg;

	public QueryError(String msg) {
		this.msg = msg;
	}

	public String getMsg() {
		return msg;
	}
}
