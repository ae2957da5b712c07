/*
 * Jackson maps the "Data" array to BizListItem objects; setData stores the given list itself, not
 * a copy, so later changes to that list show through getData.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.BaseContentList;
import com.dalnotro.xb.model.BizListItem;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class BizListJson extends BaseContentList {
	
	@JsonProperty("Data")
    private List<BizListItem> data = new ArrayList<BizListItem>();

	public List<BizListItem> getData() {
		return data;
	}

	public void setData(List<BizListItem> data) {
		this.data = data;
	}
	
}
