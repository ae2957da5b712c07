/*
 * Holds one guide entry as serializable fields with plain getters and setters. No value is
 * checked.
 */
package com.dalnotro.xb.model;

import java.io.Serializable;

/**
 * A guide; bljg lists the ids of the offices that handle it.
 */
public class YewuListItem implements Serializable {

	private int id;
	private String name;
	private String description;
	private String pic;
	/**
	 * A single string; nothing here parses it into ids, so the separator is whatever the source
	 * used.
	 */
	private String bljg;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public String getBljg() {
		return bljg;
	}

	public void setBljg(String bljg) {
		this.bljg = bljg;
	}
}
