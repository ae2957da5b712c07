/*
 * Holds one step of an order as serializable fields with plain getters and setters. state is a
 * primitive int, so an unset step reads 0, unlike BanOrderItem, whose boxed state may be null.
 */
package com.dalnotro.xb.model;

import java.io.Serializable;

/**
 * A step of a service order.
 */
public class BanOrderStepItem implements Serializable {

	private int id;
	private String title;
	private String detail;
	private String ctime;
	private int state;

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

	public String getDetail() {
		return detail;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
