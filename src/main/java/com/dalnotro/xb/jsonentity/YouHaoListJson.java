/*
 * Binds "Data" to a list of youhaoitem; this field has no initial list, so without Data in the
 * response getData returns null.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.BaseContentList;
import com.dalnotro.xb.model.youhaoitem;

import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class YouHaoListJson extends BaseContentList {
	
	@JsonProperty("Data")
	private List<youhaoitem> data;

	public List<youhaoitem> getData() {
		return data;
	}

	public void setData(List<youhaoitem> data) {
		this.data = data;
	}

}
