/*
 * Jackson binds the "Data" array to RenWeiFaItem elements; the preset empty list stands when Data
 * is missing, and setData keeps the caller's list rather than copying it.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.BaseContentList;
import com.dalnotro.xb.model.RenWeiFaItem;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class RenWeiFaItemJson extends BaseContentList {
	
	@JsonProperty("Data")
    private List<RenWeiFaItem> data = new ArrayList<RenWeiFaItem>();

	public List<RenWeiFaItem> getData() {
		return data;
	}

	public void setData(List<RenWeiFaItem> data) {
		this.data = data;
	}
	
}
