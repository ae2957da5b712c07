package com.dalnotro.xb.model;

/**
 * Base of the list answers: error flag, message, the next page's url and, in name, the server's
 * time ("yyyy-MM-dd hh:mm:ss"). Subclasses add the "Data" list.
 */
public class BaseContentList {

	/**
	 * A plain boolean, so an answer without iserror reads as no error.
	 */
	private boolean iserror;
	private String message;
	/**
	 * The underscore is kept so the accessors map to the key "more_url" as sent.
	 */
	private String more_url;
	/**
	 * Holds the server's time, not a name, so read it as a timestamp string.
	 */
	private String name;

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

	public String getMore_url() {
		return more_url;
	}

	public void setMore_url(String more_url) {
		this.more_url = more_url;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
