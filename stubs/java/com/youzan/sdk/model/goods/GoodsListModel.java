// Stand-in for the Youzan shop SDK: a page of on-sale items.
package com.youzan.sdk.model.goods;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

public class GoodsListModel {
	@JSONField(name = "total_results")
	private int totalResults;
	private List<GoodsDetailModel> items = new ArrayList<GoodsDetailModel>();

	public void setTotalResults(int totalResults) {
		this.totalResults = totalResults;
	}

	public List<GoodsDetailModel> getItems() {
		return items;
	}

	public void setItems(List<GoodsDetailModel> items) {
		this.items = items != null ? items : new ArrayList<GoodsDetailModel>();
	}
}
