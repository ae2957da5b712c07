/*
 * Jackson turns the "Data" array into CheInfo objects, the class mapped to the Tab_CAR table;
 * without Data the preset empty list remains.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.BaseContentList;
import com.dalnotro.xb.model.CheInfo;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class CheInfoListJson extends BaseContentList {

	@JsonProperty("Data")
    private List<CheInfo> data = new ArrayList<CheInfo>();

	public List<CheInfo> getData() {
		return data;
	}

	public void setData(List<CheInfo> data) {
		this.data = data;
	}
	
}
