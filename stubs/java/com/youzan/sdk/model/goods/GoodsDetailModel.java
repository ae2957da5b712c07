// Stand-in for the Youzan shop SDK: one on-sale item of the shop.
package com.youzan.sdk.model.goods;

import com.alibaba.fastjson.annotation.JSONField;

public class GoodsDetailModel {
	@JSONField(name = "num_iid")
	private long numIid;
	private String title;
	private String price;
	@JSONField(name = "origin_price")
	private String originPrice;
	@JSONField(name = "pic_thumb_url")
	private String picThumbUrl;
	@JSONField(name = "detail_url")
	private String detailUrl;

	public void setNumIid(long numIid) {
		this.numIid = numIid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getOriginPrice() {
		return originPrice;
	}

	public void setOriginPrice(String originPrice) {
		this.originPrice = originPrice;
	}

	public String getPicThumbUrl() {
		return picThumbUrl;
	}

	public void setPicThumbUrl(String picThumbUrl) {
		this.picThumbUrl = picThumbUrl;
	}

	public String getDetailUrl() {
		return detailUrl;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}
}
