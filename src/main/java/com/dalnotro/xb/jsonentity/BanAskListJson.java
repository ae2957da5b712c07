/*
 * Jackson fills the list from the answer's "Data" array; it starts empty, so an answer without
 * "Data" yields an empty list rather than null.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.BanAskItem;
import com.dalnotro.xb.model.BaseContentList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A page of questions about a service.
 */
public class BanAskListJson extends BaseContentList {

	@JsonProperty("Data")
	private List<BanAskItem> data = new ArrayList<BanAskItem>();

	public List<BanAskItem> getData() {
		return data;
	}

	public void setData(List<BanAskItem> data) {
		this.data = data;
	}
}
