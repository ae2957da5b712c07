package com.dalnotro.xb.jsonentity;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The plain answer of the submit calls; "Data" may be any value (a balance, an id) or absent.
 */
public class CommonResponseJson extends BaseResponseJson {

	/**
	 * Object, so Jackson fills in a number, text, map or list as the answer has it.
	 */
	@JsonProperty("Data")
	private Object data;

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
