/*
 * Holds one violation code entry with plain getters and setters. Nothing is validated.
 */
package com.dalnotro.xb.model;

/**
 * A violation code with its points, fine and description.
 */
public class WfdmListItem {

	private String code;
	private int fen;
	/**
	 * A String while fen is an int, so fines are not summed or compared as numbers here.
	 */
	private String money;
	private String action;
	private String qita;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getFen() {
		return fen;
	}

	public void setFen(int fen) {
		this.fen = fen;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getQita() {
		return qita;
	}

	public void setQita(String qita) {
		this.qita = qita;
	}
}
