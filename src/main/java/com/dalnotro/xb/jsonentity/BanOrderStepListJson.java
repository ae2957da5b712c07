/*
 * Reads an order's steps from "Data" into a list that is empty, not null, when the answer has no
 * such key.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.BanOrderStepItem;
import com.dalnotro.xb.model.BaseContentList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The steps of an order.
 */
public class BanOrderStepListJson extends BaseContentList {

	@JsonProperty("Data")
	private List<BanOrderStepItem> data = new ArrayList<BanOrderStepItem>();

	public List<BanOrderStepItem> getData() {
		return data;
	}

	public void setData(List<BanOrderStepItem> data) {
		this.data = data;
	}
}
