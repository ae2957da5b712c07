/*
 * Car record mapped by xUtils onto the Tab_CAR table, each @Column field stored under the column
 * of the same name. Apart from getters and setters that store values unchanged, it derives four
 * display values: a masked and a shortened hphm, the last six characters of sbdh, and a type name
 * for hpzl found through CarTypes. The derived getters call length() on hphm or sbdh, so those
 * fields must be non-null before they are used. searchfield is marked @Transient, so it lives only
 * in memory and is not restored when records are read from the table.
 */
package com.dalnotro.xb.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;
import com.lidroid.xutils.db.annotation.Transient;
import com.dalnotro.xb.adpater.CarTypes;

import java.io.Serializable;

@Table(name = "Tab_CAR")
public class CheInfo implements Serializable {

	private int id;// 主键id
	
	@Column(column = "sbdh")
	private String sbdh;// 设备代号
	
	@Column(column = "hphm")
	private String hphm;
	
	@Column(column = "hpzl")
	private String hpzl;
	
	@Column(column = "fdjh")
	private String fdjh;
	
	@Column(column = "clpp")
	private String clpp;
	
	@Column(column = "syr")
	private String syr;// 车主姓名
	
	@Column(column = "bxzzrq")
	private String bxzzrq;// 保险到期时间
	
	@Column(column = "jyyxq")
	private String jyyxq;// 维保
	
	@Column(column = "yxqz")
	private String yxqz;// 年审
	
	@Column(column = "qzbfqz")
	private String qzbfqz;
	
	@Column(column = "ztsm")
	private String ztsm;
	
	@Column(column = "djrq")
	private String djrq;
	
	@Column(column = "gxrq")
	private String gxrq;// 更新日期
	
	@Column(column = "wfsl")
	private int wfsl;

	@Column(column = "fkje")
	private int fkje;

	@Column(column = "wfjfs")
	private int wfjfs;

	@Column(column = "viplevel")
	private int viplevel;

	@Column(column = "jifen")
	private int jifen;

	@Column(column = "freeze")
	private int freeze;

	/**
	 * allconsume is the one long field; the other numeric fields are all int.
	 */
	@Column(column = "allconsume")
	private long allconsume;

	@Column(column = "alljifen")
	private int alljifen;
	
	@Column(column = "userid")
	private String userid;
	
	@Column(column = "usermark")
	private String usermark;
	
	@Column(column = "mobile")
	private String mobile;
	
	@Column(column = "channelid")
	private String channelid;
	
	@Column(column = "lastgxrq")
	private String lastgxrq;

	@Transient
	private String searchfield;// 用于搜索
	
	private int[] msgcount;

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

	public String getSbdh() {
		return sbdh;
	}

	public void setSbdh(String sbdh) {
		this.sbdh = sbdh;
	}

	public String getFdjh() {
		return fdjh;
	}

	public void setFdjh(String fdjh) {
		this.fdjh = fdjh;
	}

	public String getSyr() {
		return syr;
	}

	public void setSyr(String syr) {
		this.syr = syr;
	}

	public String getDjrq() {
		return djrq;
	}

	public void setDjrq(String djrq) {
		this.djrq = djrq;
	}

	public String getClpp() {
		return clpp;
	}

	public void setClpp(String clpp) {
		this.clpp = clpp;
	}

	public String getYxqz() {
		return yxqz;
	}

	public void setYxqz(String yxqz) {
		this.yxqz = yxqz;
	}

	public String getQzbfqz() {
		return qzbfqz;
	}

	public void setQzbfqz(String qzbfqz) {
		this.qzbfqz = qzbfqz;
	}

	public String getBxzzrq() {
		return bxzzrq;
	}

	public void setBxzzrq(String bxzzrq) {
		this.bxzzrq = bxzzrq;
	}
	
	public String getZtsm() {
		return ztsm;
	}

	public void setZtsm(String ztsm) {
		this.ztsm = ztsm;
	}

	public String getGxrq() {
		return gxrq;
	}

	public void setGxrq(String gxrq) {
		this.gxrq = gxrq;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getJyyxq() {
		return jyyxq;
	}

	public void setJyyxq(String jyyxq) {
		this.jyyxq = jyyxq;
	}

	public String getSearchfield() {
		return searchfield;
	}

	public void setSearchfield(String searchfield) {
		this.searchfield = searchfield;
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

	public int getViplevel() {
		return viplevel;
	}

	public void setViplevel(int viplevel) {
		this.viplevel = viplevel;
	}

	public int getJifen() {
		return jifen;
	}

	public void setJifen(int jifen) {
		this.jifen = jifen;
	}

	public int getFreeze() {
		return freeze;
	}

	public void setFreeze(int freeze) {
		this.freeze = freeze;
	}

	public long getAllconsume() {
		return allconsume;
	}

	public void setAllconsume(long allconsume) {
		this.allconsume = allconsume;
	}

	public int getAlljifen() {
		return alljifen;
	}

	public void setAlljifen(int alljifen) {
		this.alljifen = alljifen;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUsermark() {
		return usermark;
	}

	public void setUsermark(String usermark) {
		this.usermark = usermark;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getChannelid() {
		return channelid;
	}

	public void setChannelid(String channelid) {
		this.channelid = channelid;
	}

	public int[] getMsgcount() {
		return msgcount;
	}

	public void setMsgcount(int[] msgcount) {
		this.msgcount = msgcount;
	}
	
	//=======================自定义方法============================
	public String getMaskHphm() {
		
		String tempHphm = "";
		// Only a six-character hphm is masked: character 0 is uppercased, character 1 becomes '*',
		// and characters 2 to 5 are uppercased, so "abc123" gives "A*C123". Any other length is
		// returned as is, with no case change.
		if(this.hphm.length() == 6) {
			tempHphm = hphm.substring(0,1).toUpperCase()+"*"+hphm.substring(2).toUpperCase();
		}
		else {
			tempHphm = hphm;
		}
		return tempHphm;
	}
	
	/**
	 * Returns the last six characters of sbdh: a ten-character "AB12345678" gives substring(4, 10)
	 * = "345678", exactly six returns the whole value, and shorter values come back unchanged.
	 */
	public String getSubSBDH() {
		String subSBDH = "";
		if(this.sbdh.length() >= 6) {
			subSBDH = sbdh.substring(sbdh.length()-6, sbdh.length());
		}
		else {
			subSBDH = sbdh;
		}
		return subSBDH;
	}
	
	/**
	 * A six-character hphm loses its first three characters, so "abc123" gives "123" with case
	 * untouched; any other length is returned unchanged.
	 */
	public String getSimHphm() {
		String simhphm = "";
		if(hphm.length() == 6) {
			simhphm = hphm.substring(3);
		}
		else {
			simhphm = hphm;
		}
		return simhphm;
	}
	
	/**
	 * Passes the raw hpzl code to CarTypes.getCarTypeName and returns its answer; nothing is
	 * stored here, so each call repeats the lookup.
	 */
	public String getHpzlStr() {
		return CarTypes.getCarTypeName(this.hpzl);
	}

	public String getLastgxrq() {
		return lastgxrq;
	}

	public void setLastgxrq(String lastgxrq) {
		this.lastgxrq = lastgxrq;
	}

}
