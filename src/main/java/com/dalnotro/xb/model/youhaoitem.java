/*
 * Holds one fuel record with plain getters and setters. The class neither derives nor checks any
 * value, so the server-computed fields are only carried.
 */
package com.dalnotro.xb.model;

/**
 * A fuel record of a car: amount, price, odometer (licheng), fill type; udf1 and udf3 hold the
 * distance and the consumption the server works out.
 */
public class youhaoitem {

	private int id;
	private String hphm;
	private String hpzl;
	/**
	 * money and price are independent doubles, and no volume is stored. For example, 300.0 and 7.5
	 * give 40 units only if a caller divides them.
	 */
	private double money;
	private double price;
	private int licheng;
	private String addtype;
	private String type;
	private String addtime;
	/**
	 * udf1 is an int but udf3 is a String, so the consumption arrives and is returned as text and
	 * must be parsed before any arithmetic.
	 */
	private int udf1;
	private String udf3;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getHphm() {
		return hphm;
	}

	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	public String getHpzl() {
		return hpzl;
	}

	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	public double getMoney() {
		return money;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public int getLicheng() {
		return licheng;
	}

	public void setLicheng(int licheng) {
		this.licheng = licheng;
	}

	public String getAddtype() {
		return addtype;
	}

	public void setAddtype(String addtype) {
		this.addtype = addtype;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getAddtime() {
		return addtime;
	}

	public void setAddtime(String addtime) {
		this.addtime = addtime;
	}

	public int getUdf1() {
		return udf1;
	}

	public void setUdf1(int udf1) {
		this.udf1 = udf1;
	}

	public String getUdf3() {
		return udf3;
	}

	public void setUdf3(String udf3) {
		this.udf3 = udf3;
	}
}
