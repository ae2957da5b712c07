package com.dalnotro.xb.model;

/**
 * Pair of strings with no checks; both stay null until set.
 */
public class OrderResultItem {
	private String bh;
	/**
	 * Kept as a plain String, so it shows up in any dump of this object.
	 */
	private String pass;
	/**
	 * @return the bh
	 */
	public String getBh() {
		return bh;
	}
	/**
	 * @param bh the bh to set
	 */
	public void setBh(String bh) {
		this.bh = bh;
	}
	/**
	 * @return the pass
	 */
	public String getPass() {
		return pass;
	}
	/**
	 * @param pass the pass to set
	 */
	public void setPass(String pass) {
		this.pass = pass;
	}
	

}
