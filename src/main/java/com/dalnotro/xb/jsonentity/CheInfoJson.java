package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.CheInfo;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Single-object answer: the car; data stays null when "Data" is absent.
 */
public class CheInfoJson extends BaseResponseJson {

	/**
	 * Jackson finds it by the "Data" name, not by the field's.
	 */
	@JsonProperty("Data")
	private CheInfo data;

	public CheInfo getData() {
		return data;
	}

	public void setData(CheInfo data) {
		this.data = data;
	}
}
