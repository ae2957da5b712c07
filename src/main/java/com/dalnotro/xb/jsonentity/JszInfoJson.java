package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.JszInfo;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Single-object answer: the licence; data stays null when "Data" is absent.
 */
public class JszInfoJson extends BaseResponseJson {

	/**
	 * The server's key is capitalised. Without this name Jackson would look for "data" and leave
	 * the field null.
	 */
	@JsonProperty("Data")
	private JszInfo data;

	public JszInfo getData() {
		return data;
	}

	public void setData(JszInfo data) {
		this.data = data;
	}
}
