/*
 * Jackson fills the "Data" array with MemCouponListItem objects; the list stays the initial empty
 * ArrayList when the key is missing, and setData replaces it by reference.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.BaseContentList;
import com.dalnotro.xb.model.MemCouponListItem;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class MemCouponJson extends BaseContentList {
	
	@JsonProperty("Data")
    private List<MemCouponListItem> data = new ArrayList<MemCouponListItem>();

	public List<MemCouponListItem> getData() {
		return data;
	}

	public void setData(List<MemCouponListItem> data) {
		this.data = data;
	}
	
}
