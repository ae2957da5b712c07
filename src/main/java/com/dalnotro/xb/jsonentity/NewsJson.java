package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.BaseContentList;
import com.dalnotro.xb.model.NewsItem;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * Response wrapper for news; "Data" maps to the list, which starts empty rather than null.
 */
public class NewsJson extends BaseContentList {

	/**
	 * Maps the key "Data" as sent. An absent key leaves the empty list, but an explicit null in
	 * the answer replaces it with null.
	 */
	@JsonProperty("Data")
	private List<NewsItem> data = new ArrayList<NewsItem>();

	public List<NewsItem> getData() {
		return data;
	}

	public void setData(List<NewsItem> data) {
		this.data = data;
	}
}
