/*
 * Holds one coupon a member owns as serializable fields with plain getters and setters. No value
 * is checked or derived.
 */
package com.dalnotro.xb.model;

import java.io.Serializable;

/**
 * A coupon the member holds. state 0 is unused; type as in CouponListItem.
 */
public class MemCouponListItem implements Serializable {

	private int id;
	private String name;
	private String bname;
	private String smallimg;
	private String endtime;
	/**
	 * Uses the same coding as CouponListItem's type, with no shared constant between them, so a
	 * change of meaning must be made in both.
	 */
	private int type;
	/**
	 * A primitive int, so a missing value reads 0, which is the unused state. An absent field and
	 * an unused coupon look the same.
	 */
	private int state;
	private double marketvalue;
	private double discount;
	/**
	 * Defaults to 0.0 when unset; no unit is fixed by this class.
	 */
	private double distance;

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

	public String getSmallimg() {
		return smallimg;
	}

	public void setSmallimg(String smallimg) {
		this.smallimg = smallimg;
	}

	public String getEndtime() {
		return endtime;
	}

	public void setEndtime(String endtime) {
		this.endtime = endtime;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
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

	public double getDistance() {
		return distance;
	}

	public void setDistance(double distance) {
		this.distance = distance;
	}
}
