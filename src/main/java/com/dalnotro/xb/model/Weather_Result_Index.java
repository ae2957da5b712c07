/*
 * Holds one index entry of a weather answer as four strings with plain getters and setters. Every
 * value is stored and returned as received, with no parsing or checks.
 */
package com.dalnotro.xb.model;

/**
 * A living index of the Baidu weather answer (dressing, car washing...).
 */
public class Weather_Result_Index {

	private String title;
	private String zs;
	private String tipt;
	private String des;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getZs() {
		return zs;
	}

	public void setZs(String zs) {
		this.zs = zs;
	}

	public String getTipt() {
		return tipt;
	}

	public void setTipt(String tipt) {
		this.tipt = tipt;
	}

	public String getDes() {
		return des;
	}

	public void setDes(String des) {
		this.des = des;
	}
}
