package com.dalnotro.xb.model;

import java.io.Serializable;

/**
 * Serializable holder for four date strings keyed by id; the strings are stored as given, with no
 * format checks.
 */
public class GxsjItem implements Serializable {

	/**
	 * No serialVersionUID is declared, so changing these fields changes the default serialized
	 * form.
	 */
	private int id;
	private String cpdate;
    private String scdate;
    private String gcdate;
    private String tbdate;
	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @return the cpdate
	 */
	public String getCpdate() {
		return cpdate;
	}
	/**
	 * @param cpdate the cpdate to set
	 */
	public void setCpdate(String cpdate) {
		this.cpdate = cpdate;
	}
	/**
	 * @return the scdate
	 */
	public String getScdate() {
		return scdate;
	}
	/**
	 * @param scdate the scdate to set
	 */
	public void setScdate(String scdate) {
		this.scdate = scdate;
	}
	/**
	 * @return the gcdate
	 */
	public String getGcdate() {
		return gcdate;
	}
	/**
	 * @param gcdate the gcdate to set
	 */
	public void setGcdate(String gcdate) {
		this.gcdate = gcdate;
	}
	/**
	 * @return the tbdate
	 */
	public String getTbdate() {
		return tbdate;
	}
	/**
	 * @param tbdate the tbdate to set
	 */
	public void setTbdate(String tbdate) {
		this.tbdate = tbdate;
	}

}
