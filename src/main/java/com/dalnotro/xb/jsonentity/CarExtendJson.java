/*
 * Binds the single "Data" object of a BaseResponseJson reply to a CarExtend; absent Data leaves it
 * null.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.CarExtend;

import org.codehaus.jackson.annotate.JsonProperty;

public class CarExtendJson extends BaseResponseJson {
	
	@JsonProperty("Data")
	private CarExtend data;

	public CarExtend getData() {
		return data;
	}

	public void setData(CarExtend data) {
		this.data = data;
	}

}
