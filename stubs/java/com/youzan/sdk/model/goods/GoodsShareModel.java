// Stand-in for the Youzan shop SDK: what a shop page shares.
package com.youzan.sdk.model.goods;

public class GoodsShareModel {
	private String link;
	private String title;
	private String desc;
	private String imgUrl;

	public GoodsShareModel(String link, String title, String desc, String imgUrl) {
		this.link = link;
		this.title = title;
		this.desc = desc;
		this.imgUrl = imgUrl;
	}

	public String getLink() {
		return link;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getImgUrl() {
		return imgUrl;
	}
}
