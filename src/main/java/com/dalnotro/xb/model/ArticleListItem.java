package com.dalnotro.xb.model;

import java.io.Serializable;

/**
 * An article in the lists (getlist, gettopnew). clickevent below 2 opens it in the app, otherwise
 * jumpurl opens outside; addtime is "yyyy-MM-dd hh:mm:ss".
 */
public class ArticleListItem implements Serializable {

	/**
	 * These fields are public with no accessors, unlike the rest, and are still mapped by name.
	 */
	public int clickevent;
	/**
	 * Read only when clickevent is 2 or more.
	 */
	public String jumpurl;
	private String title;
	private String img;
	private String addtime;
	private int see;
	private int sycount;
	private int zfpoints;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public int getSee() {
		return see;
	}

	public void setSee(int see) {
		this.see = see;
	}

	public int getSycount() {
		return sycount;
	}

	public void setSycount(int sycount) {
		this.sycount = sycount;
	}

	public int getZfpoints() {
		return zfpoints;
	}

	public void setZfpoints(int zfpoints) {
		this.zfpoints = zfpoints;
	}
}
