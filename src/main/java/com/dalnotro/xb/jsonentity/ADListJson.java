/*
 * Jackson reads the response's "Data" array into a list of ADListItem; because the list starts
 * empty, a response without Data leaves an empty list, not null.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.ADListItem;
import com.dalnotro.xb.model.BaseContentList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class ADListJson extends BaseContentList {
	
	@JsonProperty("Data")
	private List<ADListItem> data = new ArrayList<ADListItem>();

	public List<ADListItem> getData() {
		return data;
	}

	public void setData(List<ADListItem> data) {
		this.data = data;
	}

}
