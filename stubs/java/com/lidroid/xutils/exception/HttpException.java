// Stand-in for xUtils 2 (com.lidroid.xutils): the error HttpUtils reports: the HTTP status's
// reason, or the cause when the request did not get an answer.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
	private static final long serialVersionUID = 1L;

	public HttpException(Throwable throwable) {
		super(throwable);
	}

	/**
	 * No status code is kept here, unlike xUtils, whose getExceptionCode gives it.
	 */
	public HttpException(String detailMessage) {
		super(detailMessage);
	}
}
