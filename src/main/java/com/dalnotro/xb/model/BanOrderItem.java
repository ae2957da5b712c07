/*
 * Holds one order as serializable fields with plain getters and setters. No value is derived or
 * checked.
 */
package com.dalnotro.xb.model;

import java.io.Serializable;

/**
 * An order of a service for a car; state 0/1 open, progess in percent.
 */
public class BanOrderItem implements Serializable {

	private String bh;
	private String ywbh;
	private String ywmc;
	private String ctime;
	/**
	 * Stored as an int with no clamp to 0–100, so 150 would be stored and returned as 150.
	 */
	private int progess;
	private double price;
	private String detail;
	/**
	 * A boxed Integer, unlike the other numeric fields, so it is null when never set. Unboxing
	 * getState() into an int in that case throws NullPointerException.
	 */
	private Integer state;

	public String getBh() {
		return bh;
	}

	public void setBh(String bh) {
		this.bh = bh;
	}

	public String getYwbh() {
		return ywbh;
	}

	public void setYwbh(String ywbh) {
		this.ywbh = ywbh;
	}

	public String getYwmc() {
		return ywmc;
	}

	public void setYwmc(String ywmc) {
		this.ywmc = ywmc;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public int getProgess() {
		return progess;
	}

	public void setProgess(int progess) {
		this.progess = progess;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public Integer getState() {
		return state;
	}

	public void setState(Integer state) {
		this.state = state;
	}
}
