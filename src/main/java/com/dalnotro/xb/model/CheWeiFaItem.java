/*
 * Maps one violation record onto a database table through xUtils DbUtils annotations, with each
 * persisted field tied to a column named like it. The same object is both the stored row and a
 * serializable value, so a row read from the table can be passed on as it is.
 */
package com.dalnotro.xb.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * One violation of a car; stored in Tab_CHE_WEIFA, found again by hphm and hpzl.
 */
@Table(name = "Tab_CHE_WEIFA")
public class CheWeiFaItem implements Serializable {

	private int id;
	/**
	 * Column names are literal strings. Renaming a Java field keeps its column, but changing a
	 * column string stops rows already stored from being read into that field.
	 */
	@Column(column = "xh")
	private String xh;// 违法编号
	@Column(column = "hphm")
	private String hphm;
	@Column(column = "hpzl")
	private String hpzl;
	@Column(column = "wfnr")
	private String wfnr;
	@Column(column = "wfxw")
	private String wfxw;
	@Column(column = "wfsj")
	private String wfsj;
	@Column(column = "wfdz")
	private String wfdz;
	@Column(column = "fkje")
	private int fkje;
	@Column(column = "wfjfs")
	private int wfjfs;
	@Column(column = "cjjgmc")
	private String cjjgmc;// 采集机关
	@Column(column = "gxsj")
	private String gxsj;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getXh() {
		return xh;
	}

	public void setXh(String xh) {
		this.xh = xh;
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

	public String getWfnr() {
		return wfnr;
	}

	public void setWfnr(String wfnr) {
		this.wfnr = wfnr;
	}

	public String getWfxw() {
		return wfxw;
	}

	public void setWfxw(String wfxw) {
		this.wfxw = wfxw;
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

	public int getFkje() {
		return fkje;
	}

	public void setFkje(int fkje) {
		this.fkje = fkje;
	}

	public int getWfjfs() {
		return wfjfs;
	}

	public void setWfjfs(int wfjfs) {
		this.wfjfs = wfjfs;
	}

	public String getCjjgmc() {
		return cjjgmc;
	}

	public void setCjjgmc(String cjjgmc) {
		this.cjjgmc = cjjgmc;
	}

	public String getGxsj() {
		return gxsj;
	}

	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}
}
