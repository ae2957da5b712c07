package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.BaseContentList;
import com.dalnotro.xb.model.CouponItem;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Answer of getcoupon: "Data" holds the coupon, name the server's time.
 */
public class CouponJson extends BaseContentList {

	/**
	 * A list, so the coupon is its element; it starts empty when "Data" is absent.
	 */
	@JsonProperty("Data")
	private List<CouponItem> data = new ArrayList<CouponItem>();

	public List<CouponItem> getData() {
		return data;
	}

	public void setData(List<CouponItem> data) {
		this.data = data;
	}
}
