/*
 * Holds one question and its answer as plain serializable fields behind getters and setters.
 * Nothing is checked, converted or derived, so each value is exactly what a caller or parser last
 * set: unset strings stay null and the id stays 0.
 */
package com.dalnotro.xb.model;

import java.io.Serializable;

/**
 * A question about a service, with its answer.
 */
public class BanAskItem implements Serializable {

	private int id;
	private String title;
	private String answer;
	private String ctime;
	private String atime;
	private String hphm;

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

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getCtime() {
		return ctime;
	}

	public void setCtime(String ctime) {
		this.ctime = ctime;
	}

	public String getAtime() {
		return atime;
	}

	public void setAtime(String atime) {
		this.atime = atime;
	}

	public String getHphm() {
		return hphm;
	}

	public void setHphm(String hphm) {
		this.hphm = hphm;
	}
}
