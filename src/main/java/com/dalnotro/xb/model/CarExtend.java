/*
 * Record mapped by xUtils to the CarExtend table, each field under a column of its own name, with
 * getters and setters that store values as given. The three int columns wfsl, fkje and wfjfs read
 * 0 until set, while the String columns stay null. Its own fields are all String or int, so
 * default Java serialization covers them.
 */
package com.dalnotro.xb.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name="CarExtend")
public class CarExtend extends EntityBase implements Serializable {
	
	@Column(column = "hphm")
	private String hphm;
	
	@Column(column = "hpzl")
	private String hpzl;
	
	@Column(column = "wfsl")
	private int wfsl;
	
	@Column(column = "fkje")
	private int fkje;
	
	@Column(column = "wfjfs")
	private int wfjfs;
	
	@Column(column = "syr")
	private String syr;
	
	@Column(column = "gxsj")
	private String gxsj;
	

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

	public int getWfsl() {
		return wfsl;
	}

	public void setWfsl(int wfsl) {
		this.wfsl = wfsl;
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

	public String getSyr() {
		return syr;
	}

	public void setSyr(String syr) {
		this.syr = syr;
	}

	public String getGxsj() {
		return gxsj;
	}

	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}

}
