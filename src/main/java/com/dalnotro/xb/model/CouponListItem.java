/*
 * Holds one coupon as serializable fields with plain getters and setters. No field is derived from
 * another and none is range-checked, so every value is exactly what was set.
 */
package com.dalnotro.xb.model;

import java.io.Serializable;

/**
 * A coupon of the lists. type: 0 cash, 1 discount, other goods; times are
 * "yyyy-MM-dd hh:mm:ss".
 */
public class CouponListItem implements Serializable {

	private int id;
	private String name;
	private String bname;
	/**
	 * A raw int with no enum or range check, so values other than the listed ones are stored and
	 * returned unchanged.
	 */
	private int type;
	private String img;
	private String smallimg;
	private double marketvalue;
	private double discount;
	private int usepoint;
	/**
	 * sycount and count are separate ints. Nothing here ties them together or keeps sycount at or
	 * below count.
	 */
	private int sycount;
	private int count;
	private int validdays;
	/**
	 * Both times stay strings; any date comparison needs the caller to parse them first.
	 */
	private String starttime;
	private String endtime;
	private double distance;
	/**
	 * These are named poinx and poiny here but poix and poiy in BizListItem. Code that copies
	 * positions between the two types must not assume the names match.
	 */
	private double poinx;
	private double poiny;
	private String summary;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBname() {
		return bname;
	}

	public void setBname(String bname) {
		this.bname = bname;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getSmallimg() {
		return smallimg;
	}

	public void setSmallimg(String smallimg) {
		this.smallimg = smallimg;
	}

	public double getMarketvalue() {
		return marketvalue;
	}

	public void setMarketvalue(double marketvalue) {
		this.marketvalue = marketvalue;
	}

	public double getDiscount() {
		return discount;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public int getUsepoint() {
		return usepoint;
	}

	public void setUsepoint(int usepoint) {
		this.usepoint = usepoint;
	}

	public int getSycount() {
		return sycount;
	}

	public void setSycount(int sycount) {
		this.sycount = sycount;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getValiddays() {
		return validdays;
	}

	public void setValiddays(int validdays) {
		this.validdays = validdays;
	}

	public String getStarttime() {
		return starttime;
	}

	public void setStarttime(String starttime) {
		this.starttime = starttime;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}

	public double getPoinx() {
		return poinx;
	}

	public void setPoinx(double poinx) {
		this.poinx = poinx;
	}

	public double getPoiny() {
		return poiny;
	}

	public void setPoiny(double poiny) {
		this.poiny = poiny;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
}
