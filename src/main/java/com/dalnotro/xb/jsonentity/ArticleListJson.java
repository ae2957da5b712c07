/*
 * Carries ArticleListItem entries bound from the JSON key "Data"; the initial empty ArrayList
 * means getData returns an empty list when Data is missing from the JSON.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.ArticleListItem;
import com.dalnotro.xb.model.BaseContentList;

import java.util.ArrayList;
import java.util.List;

import org.codehaus.jackson.annotate.JsonProperty;

public class ArticleListJson extends BaseContentList {

	@JsonProperty("Data")
	private List<ArticleListItem> data = new ArrayList<ArticleListItem>();

	public List<ArticleListItem> getData() {
		return data;
	}

	public void setData(List<ArticleListItem> data) {
		this.data = data;
	}
}
