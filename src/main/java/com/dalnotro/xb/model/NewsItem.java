/*
 * Holds one news article as serializable fields with plain getters and setters. No value is
 * converted here.
 */
package com.dalnotro.xb.model;

import java.io.Serializable;

/**
 * A news article; add_time is in seconds, attach the image name when has_attach is not 0.
 */
public class NewsItem implements Serializable {

	private String title;
	private String attach;
	private int has_attach;
	/**
	 * A long counting seconds, while java.util.Date takes milliseconds, so multiply it by 1000
	 * first. For example, 1000 seconds becomes 1000000 ms.
	 */
	private long add_time;
	private int views;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAttach() {
		return attach;
	}

	public void setAttach(String attach) {
		this.attach = attach;
	}

	public int getHas_attach() {
		return has_attach;
	}

	public void setHas_attach(int has_attach) {
		this.has_attach = has_attach;
	}

	public long getAdd_time() {
		return add_time;
	}

	public void setAdd_time(long add_time) {
		this.add_time = add_time;
	}

	public int getViews() {
		return views;
	}

	public void setViews(int views) {
		this.views = views;
	}
}
