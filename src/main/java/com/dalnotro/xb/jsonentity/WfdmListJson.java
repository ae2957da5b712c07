/*
 * Holds the "Data" array of a list response as WfdmListItem objects; it starts as an empty
 * ArrayList, so a reply lacking Data still yields an empty list.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.BaseContentList;
import com.dalnotro.xb.model.WfdmListItem;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class WfdmListJson extends BaseContentList {
	
	@JsonProperty("Data")
    private List<WfdmListItem> data = new ArrayList<WfdmListItem>();

	public List<WfdmListItem> getData() {
		return data;
	}

	public void setData(List<WfdmListItem> data) {
		this.data = data;
	}
	
}
