package com.dalnotro.xb.model;

/**
 * A phone number with its label, as shown in the dial list.
 */
public class PhoneItem {

	private String name;
	private String phone;

	/**
	 * There are no setters, so name and phone are fixed once built.
	 */
	public PhoneItem(String name, String phone) {
		this.name = name;
		this.phone = phone;
	}

	public String getName() {
		return name;
	}

	public String getPhone() {
		return phone;
	}
}
