/*
 * Jackson puts the "Data" array of office entries into this list, which begins empty and so stays
 * non-null if the key is absent.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.JGListItem;
import com.dalnotro.xb.model.BaseContentList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * A page of the office directory.
 */
public class JGListJson extends BaseContentList {

	@JsonProperty("Data")
	private List<JGListItem> data = new ArrayList<JGListItem>();

	public List<JGListItem> getData() {
		return data;
	}

	public void setData(List<JGListItem> data) {
		this.data = data;
	}
}
