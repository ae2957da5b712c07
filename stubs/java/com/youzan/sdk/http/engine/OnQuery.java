// Stand-in for the Youzan shop SDK: answer of a shop query (on the main thread).
package com.youzan.sdk.http.engine;

public interface OnQuery {
	void onSuccess(Object result);

	void onFailed(QueryError error);
}
