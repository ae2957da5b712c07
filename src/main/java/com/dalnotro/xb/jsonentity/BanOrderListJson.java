/*
 * Carries one page of orders read from "Data"; the list is created empty so callers get no null
 * when the key is missing.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.BanOrderItem;
import com.dalnotro.xb.model.BaseContentList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A page of the car's orders.
 */
public class BanOrderListJson extends BaseContentList {

	@JsonProperty("Data")
	private List<BanOrderItem> data = new ArrayList<BanOrderItem>();

	public List<BanOrderItem> getData() {
		return data;
	}

	public void setData(List<BanOrderItem> data) {
		this.data = data;
	}
}
