package com.dalnotro.xb.jsonentity;

/**
 * Base of the single-object answers: error flag and message; subclasses add "Data".
 */
public class BaseResponseJson {

	/**
	 * An absent iserror reads as false, so an answer without the flag counts as success.
	 */
	private boolean iserror;
	private String message;

	public boolean isIserror() {
		return iserror;
	}

	public void setIserror(boolean iserror) {
		this.iserror = iserror;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}
}
