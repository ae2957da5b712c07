package com.dalnotro.xb.model;

/**
 * Base of the stored entities: the int id that DbUtils takes as the autoincrement key.
 */
public abstract class EntityBase {

	/**
	 * Stays 0 until DbUtils saves the entity and fills in the generated key.
	 */
	private int id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}
}
