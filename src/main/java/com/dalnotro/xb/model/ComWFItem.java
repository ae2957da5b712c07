/*
 * Serializable holder for one record's wf details plus a title, a type code and an ismycar flag,
 * exposed through plain getters and setters with no logic. Its nine shared fields carry the same
 * names and types as in the model CheWeiFaItemJson, so the two map field for field.
 */
package com.dalnotro.xb.model;

import java.io.Serializable;

public class ComWFItem implements Serializable {

	private String wftitle;

	private String wfnr;
	private int fkje;
	private String wfsj;
	private String wfdz;
	/**
	 * MyCarWeifaItemClickListener never sets this, so it is null for items built there.
	 */
	private String cjjgmc;
	private int wfjfs;
	private String wfxw;
	private String gxsj;
	private String wfbh;
	/**
	 * type and ismycar are independent fields; nothing here keeps them in agreement, so a caller
	 * that sets one must set the other itself. Left unset, type reads 0, the first of the two
	 * codes.
	 */
	private int type;// 0代表绑定车辆违法，1代表任意车辆违法

	private boolean ismycar = false;

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getWfbh() {
		return wfbh;
	}

	public void setWfbh(String wfbh) {
		this.wfbh = wfbh;
	}

	public String getWfnr() {
		return wfnr;
	}

	public void setWfnr(String wfnr) {
		this.wfnr = wfnr;
	}

	public int getFkje() {
		return fkje;
	}

	public void setFkje(int fkje) {
		this.fkje = fkje;
	}

	public String getWfsj() {
		return wfsj;
	}

	public void setWfsj(String wfsj) {
		this.wfsj = wfsj;
	}

	public String getWfdz() {
		return wfdz;
	}

	public void setWfdz(String wfdz) {
		this.wfdz = wfdz;
	}

	public String getCjjgmc() {
		return cjjgmc;
	}

	public void setCjjgmc(String cjjgmc) {
		this.cjjgmc = cjjgmc;
	}

	public String getWfxw() {
		return wfxw;
	}

	public void setWfxw(String wfxw) {
		this.wfxw = wfxw;
	}

	public String getGxsj() {
		return gxsj;
	}

	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}

	public int getWfjfs() {
		return wfjfs;
	}

	public void setWfjfs(int wfjfs) {
		this.wfjfs = wfjfs;
	}

	public String getWftitle() {
		return wftitle;
	}

	public void setWftitle(String wftitle) {
		this.wftitle = wftitle;
	}

	public boolean isIsmycar() {
		return ismycar;
	}

	public void setIsmycar(boolean ismycar) {
		this.ismycar = ismycar;
	}

}
