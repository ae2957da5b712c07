/*
 * Response body whose "Data" array Jackson binds to ArticleCateItem objects; when the key is
 * absent the field keeps its initial empty ArrayList instead of becoming null.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.ArticleCateItem;
import com.dalnotro.xb.model.BaseContentList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class ArticleCateJson extends BaseContentList {

	@JsonProperty("Data")
	private List<ArticleCateItem> data = new ArrayList<ArticleCateItem>();

	public List<ArticleCateItem> getData() {
		return data;
	}

	public void setData(List<ArticleCateItem> data) {
		this.data = data;
	}
}
