/*
 * Pairs a tab's name with a value string. The empty constructor leaves both null for filling
 * through setters.
 */
package com.dalnotro.xb.model;

/**
 * A pager tab's title.
 */
public class TabTitleEntity {

	private String name;
	private String value;

	public TabTitleEntity() {
	}

	public TabTitleEntity(String name, String value) {
		this.name = name;
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
