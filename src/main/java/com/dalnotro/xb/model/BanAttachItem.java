package com.dalnotro.xb.model;

import java.io.Serializable;

/**
 * A paper an order needs (its name), with its picture.
 */
public class BanAttachItem implements Serializable {
	private int id;
	private String title;
	/**
	 * Kept as the server's string; this class builds no url from it.
	 */
	private String img;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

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
}
