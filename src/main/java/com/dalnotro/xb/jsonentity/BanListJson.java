/*
 * Reads the service grid's items from "Data" into a list that starts empty, so an answer lacking
 * that key still gives a usable list.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.BanListItem;
import com.dalnotro.xb.model.BaseContentList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * The service grid; name carries the server's time.
 */
public class BanListJson extends BaseContentList {

	@JsonProperty("Data")
	private List<BanListItem> data = new ArrayList<BanListItem>();

	public List<BanListItem> getData() {
		return data;
	}

	public void setData(List<BanListItem> data) {
		this.data = data;
	}
}
