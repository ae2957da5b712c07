/*
 * Jackson reads the answer's "Data" object into an ADItem, next to the error flag and message of
 * BaseResponseJson.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.ADItem;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * An ad page answer.
 */
public class ADJson extends BaseResponseJson {

	@JsonProperty("Data")
	private ADItem data;

	public ADItem getData() {
		return data;
	}

	public void setData(ADItem data) {
		this.data = data;
	}
}
