/*
 * Holds an order's attachment items read from "Data"; the field starts as an empty list, which
 * stays when the answer carries no "Data" key.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.BanAttachItem;
import com.dalnotro.xb.model.BaseContentList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The papers of an order.
 */
public class BanAttachListJson extends BaseContentList {
	@JsonProperty("Data")
	private List<BanAttachItem> data = new ArrayList<BanAttachItem>();

	public List<BanAttachItem> getData() {
		return data;
	}

	public void setData(List<BanAttachItem> data) {
		this.data = data;
	}
}
