package com.dalnotro.xb.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "Tab_REN_WEIFA")
public class RenWeiFaItem implements Serializable {

	private int id;
	@Column(column = "dsr")
	private String dsr;
	@Column(column = "wfbh")
	private String wfbh;
	@Column(column = "jszh")
	private String jszh;
	@Column(column = "dabh")
	private String dabh;
	@Column(column = "hpzl")
	private String hpzl;
	@Column(column = "hphm")
	private String hphm;
	@Column(column = "wfnr")
	private String wfnr;
	@Column(column = "wfjfs")
	private int wfjfs;
	/**
	 * Amounts are double, so the sums and comparisons can show binary rounding, e.g. 0.1 + 0.2 is
	 * not exactly 0.3.
	 */
	@Column(column = "fkje")
	private double fkje;

	@Column(column = "wfsj")
	private String wfsj;
	@Column(column = "wfxw")
	private String wfxw;
	@Column(column = "wfdz")
	private String wfdz;
	/**
	 * Also a double, with the same rounding behaviour as fkje.
	 */
	@Column(column = "znj")
	private double znj;
	@Column(column = "gxsj")
	private String gxsj;

	/**
	 * No-argument constructor needed by the ORM and by deserialization to create instances before
	 * setting fields.
	 */
	public RenWeiFaItem() {

	}

	/**
	 * @return the id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @param id
	 *            the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @return the dsr
	 */
	public String getDsr() {
		return dsr;
	}

	/**
	 * @param dsr
	 *            the dsr to set
	 */
	public void setDsr(String dsr) {
		this.dsr = dsr;
	}

	/**
	 * @return the wfbh
	 */
	public String getWfbh() {
		return wfbh;
	}

	/**
	 * @param wfbh
	 *            the wfbh to set
	 */
	public void setWfbh(String wfbh) {
		this.wfbh = wfbh;
	}

	/**
	 * @return the jszh
	 */
	public String getJszh() {
		return jszh;
	}

	/**
	 * @param jszh
	 *            the jszh to set
	 */
	public void setJszh(String jszh) {
		this.jszh = jszh;
	}

	/**
	 * @return the dabh
	 */
	public String getDabh() {
		return dabh;
	}

	/**
	 * @param dabh
	 *            the dabh to set
	 */
	public void setDabh(String dabh) {
		this.dabh = dabh;
	}

	/**
	 * @return the hpzl
	 */
	public String getHpzl() {
		return hpzl;
	}

	/**
	 * @param hpzl
	 *            the hpzl to set
	 */
	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}

	/**
	 * @return the hphm
	 */
	public String getHphm() {
		return hphm;
	}

	/**
	 * @param hphm
	 *            the hphm to set
	 */
	public void setHphm(String hphm) {
		this.hphm = hphm;
	}

	/**
	 * @return the wfnr
	 */
	public String getWfnr() {
		return wfnr;
	}

	/**
	 * @param wfnr
	 *            the wfnr to set
	 */
	public void setWfnr(String wfnr) {
		this.wfnr = wfnr;
	}

	/**
	 * @return the wfjfs
	 */
	public int getWfjfs() {
		return wfjfs;
	}

	/**
	 * @param wfjfs
	 *            the wfjfs to set
	 */
	public void setWfjfs(int wfjfs) {
		this.wfjfs = wfjfs;
	}

	/**
	 * @return the fkje
	 */
	public double getFkje() {
		return fkje;
	}

	/**
	 * @param fkje
	 *            the fkje to set
	 */
	public void setFkje(double fkje) {
		this.fkje = fkje;
	}

	/**
	 * @return the wfsj
	 */
	public String getWfsj() {
		return wfsj;
	}

	/**
	 * @param wfsj
	 *            the wfsj to set
	 */
	public void setWfsj(String wfsj) {
		this.wfsj = wfsj;
	}

	/**
	 * @return the wfxw
	 */
	public String getWfxw() {
		return wfxw;
	}

	/**
	 * @param wfxw
	 *            the wfxw to set
	 */
	public void setWfxw(String wfxw) {
		this.wfxw = wfxw;
	}

	/**
	 * @return the wfdz
	 */
	public String getWfdz() {
		return wfdz;
	}

	/**
	 * @param wfdz
	 *            the wfdz to set
	 */
	public void setWfdz(String wfdz) {
		this.wfdz = wfdz;
	}

	/**
	 * @return the znj
	 */
	public double getZnj() {
		return znj;
	}

	/**
	 * @param znj
	 *            the znj to set
	 */
	public void setZnj(double znj) {
		this.znj = znj;
	}

	public String getGxsj() {
		return gxsj;
	}

	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}

}
