/*
 * Holds an ad page that Jackson reads through ADJson's "Data"; the JSON keys are matched to the
 * fields by their getter and setter names.
 */
package com.dalnotro.xb.model;

/**
 * An ad page: title, order button label ("no": none), article number (price), picture, phones.
 */
public class ADItem {

	private int id;
	private String title;
	private String btntxt;
	/**
	 * price is a double, so whole and decimal values from the answer both fit.
	 */
	private double price;
	private String pic;
	private String phone;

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

	public String getBtntxt() {
		return btntxt;
	}

	public void setBtntxt(String btntxt) {
		this.btntxt = btntxt;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}
}
