/*
 * Response body with a "Data" array of CouponListItem; the empty ArrayList initializer keeps
 * getData non-null when Jackson finds no Data key to set.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.BaseContentList;
import com.dalnotro.xb.model.CouponListItem;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class CouponListJson extends BaseContentList {
	
	@JsonProperty("Data")
    private List<CouponListItem> data = new ArrayList<CouponListItem>();

	public List<CouponListItem> getData() {
		return data;
	}

	public void setData(List<CouponListItem> data) {
		this.data = data;
	}
	
}
