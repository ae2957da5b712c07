/*
 * Holds an article category's id, name and sort value; the no-argument constructor lets it be
 * built empty and filled by setters, while the other sets all three at once.
 */
package com.dalnotro.xb.model;

/**
 * An article category (a tab of the find page).
 */
public class ArticleCateItem {

	private int catid;
	private String catname;
	private int sort;

	public ArticleCateItem() {
	}

	public ArticleCateItem(int catid, String catname, int sort) {
		this.catid = catid;
		this.catname = catname;
		this.sort = sort;
	}

	public int getCatid() {
		return catid;
	}

	public void setCatid(int catid) {
		this.catid = catid;
	}

	public String getCatname() {
		return catname;
	}

	public void setCatname(String catname) {
		this.catname = catname;
	}

	public int getSort() {
		return sort;
	}

	public void setSort(int sort) {
		this.sort = sort;
	}
}
