/*
 * Jackson maps the answer's "Data" object to one BanOrderItem; without that key data remains null.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.BanOrderItem;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The car's order of one service.
 */
public class BanOrderItemJson extends BaseResponseJson {

	@JsonProperty("Data")
	private BanOrderItem data;

	public BanOrderItem getData() {
		return data;
	}

	public void setData(BanOrderItem data) {
		this.data = data;
	}
}
