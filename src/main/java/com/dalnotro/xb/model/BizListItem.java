/*
 * Holds one merchant as serializable fields with plain getters and setters. No value is derived or
 * validated here.
 */
package com.dalnotro.xb.model;

import java.io.Serializable;

/**
 * A merchant of the biz list; poix is the latitude, poiy the longitude, phone may hold several
 * numbers.
 */
public class BizListItem implements Serializable {

	private int id;
	private String bname;
	private String baddress;
	private String summary;
	/**
	 * Nothing splits this string; the whole text is stored and returned as given.
	 */
	private String phone;
	private String img;
	/**
	 * The coordinates are doubles that default to 0.0, so an item never given a position reads as
	 * the point (0, 0). From these fields alone that cannot be told apart from a real position.
	 */
	private double poix;
	private double poiy;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getBname() {
		return bname;
	}

	public void setBname(String bname) {
		this.bname = bname;
	}

	public String getBaddress() {
		return baddress;
	}

	public void setBaddress(String baddress) {
		this.baddress = baddress;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public double getPoix() {
		return poix;
	}

	public void setPoix(double poix) {
		this.poix = poix;
	}

	public double getPoiy() {
		return poiy;
	}

	public void setPoiy(double poiy) {
		this.poiy = poiy;
	}
}
