/*
 * Jackson binds "Data" to CheWeiFaItem elements; the list is preset empty, so a reply without Data
 * gives an empty list rather than null.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.BaseContentList;
import com.dalnotro.xb.model.CheWeiFaItem;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class CheWeiFaItemJson extends BaseContentList {

	@JsonProperty("Data")
    private List<CheWeiFaItem> data = new ArrayList<CheWeiFaItem>();

	public List<CheWeiFaItem> getData() {
		return data;
	}

	public void setData(List<CheWeiFaItem> data) {
		this.data = data;
	}
	
}
