/*
 * Holds one office entry as serializable fields with plain getters and setters. Nothing is
 * validated, and unset fields stay null or 0.
 */
package com.dalnotro.xb.model;

import java.io.Serializable;

/**
 * A traffic office of the directory; phone may hold several numbers.
 */
public class JGListItem implements Serializable {

	private int id;
	private String name;
	private String summary;
	/**
	 * Stored and returned as one string; nothing here splits it into separate numbers.
	 */
	private String phone;
	private String address;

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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}
}
