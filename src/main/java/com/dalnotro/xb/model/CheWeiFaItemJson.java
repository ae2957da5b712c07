/*
 * Bean of fourteen private fields, each with a getter and setter that store and return the value
 * unchanged, with no validation or derived values. All fields are String or int, so default Java
 * serialization covers every one of them. Nine field names (wfnr, fkje, wfsj, wfdz, cjjgmc, wfxw,
 * gxsj, wfjfs, wfbh) match ComWFItem with the same types, and hpzl, hphm, fkje, wfjfs and gxsj
 * also appear in CarExtend.
 */
package com.dalnotro.xb.model;

import java.io.Serializable;

/**
 * Plain Serializable holder with no annotations; numeric fields default to 0 when not set.
 * Despite the name, this class is a model bean, not the response wrapper of the same name in
 * jsonentity.
 */
public class CheWeiFaItemJson implements Serializable {
	private String hpzl;
	private String hphm;
	private String wfnr;
	private int fkje;
	private String wfsj;
	private String wfdz;
	private String cjjgmc;
	private String wfxw;
	private String gxsj;
	private int wfjfs;
	private int id;
	private int clbj;
	private int pageNo;
	private String wfbh;
	
	public String getHpzl() {
		return hpzl;
	}
	public void setHpzl(String hpzl) {
		this.hpzl = hpzl;
	}
	public String getHphm() {
		return hphm;
	}
	public void setHphm(String hphm) {
		this.hphm = hphm;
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
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getClbj() {
		return clbj;
	}
	public void setClbj(int clbj) {
		this.clbj = clbj;
	}
	public int getPageNo() {
		return pageNo;
	}
	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}
	public String getWfbh() {
		return wfbh;
	}
	public void setWfbh(String wfbh) {
		this.wfbh = wfbh;
	}

}
