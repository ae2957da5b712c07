/*
 * Holds a page of guides from "Data"; the list starts empty, and YeWuListFragment hands it to a
 * new adapter or appends it to the existing one.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.BaseContentList;
import com.dalnotro.xb.model.YewuListItem;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A page of a category's guides.
 */
public class YewuListJson extends BaseContentList {

	@JsonProperty("Data")
	private List<YewuListItem> data = new ArrayList<YewuListItem>();

	public List<YewuListItem> getData() {
		return data;
	}

	public void setData(List<YewuListItem> data) {
		this.data = data;
	}
}
