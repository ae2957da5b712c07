/*
 * Binds one "Data" object to an OrderResultItem on top of BaseResponseJson; the field is null
 * until Data is read or set.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.OrderResultItem;

import org.codehaus.jackson.annotate.JsonProperty;

public class OrderResultItemJson extends BaseResponseJson {
	
	@JsonProperty("Data")
	private OrderResultItem data;

	public OrderResultItem getData() {
		return data;
	}

	public void setData(OrderResultItem data) {
		this.data = data;
	}

}
