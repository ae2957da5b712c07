package com.dalnotro.xb.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "Tab_JSZ")
public class JszInfo implements Serializable {

	private int id;
	@Column(column = "jszh")
	private String jszh;
	@Column(column = "dabh")
	private String dabh;
	@Column(column = "qfrq")
	private String qfrq;
	@Column(column = "syrq")
	private String syrq;
	@Column(column = "syyxqz")
	private String syyxqz;
	@Column(column = "yxqz")
	private String yxqz;
	/**
	 * Declared int but exposed as Integer, so passing null to setLjjf throws NullPointerException
	 * on unboxing.
	 */
	@Column(column = "ljjf")
	private int ljjf;
	@Column(column = "zxbh")
	private String zxbh;
	@Column(column = "zt")
	private String zt;
	@Column(column = "ztsm")
	private String ztsm;
	@Column(column = "zjcx")
	private String zjcx;
	@Column(column = "sjhm")
	private String sjhm;
	@Column(column = "gxsj")
	private String gxsj;
	@Column(column = "sfzh")
	private String sfzh;
	@Column(column = "xm")
	private String xm;
	@Column(column = "bz")
	private String bz;
	@Column(column = "lastgxrq")
	private String lastgxrq;


	/**
	 * No-argument constructor kept for the ORM and serialization, which create instances before
	 * filling fields.
	 */
	public JszInfo(){
		
	}

	

	/**
	 * Sets only id, xm, dabh and jszh; every other field stays null or 0.
	 */
	public JszInfo(int id, String jszh, String xm, String dabh) {
		this.setId(id);
		this.setXm(xm);
		this.setDabh(dabh);
		this.setJszh(jszh);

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
	 * @return the qfrq
	 */
	public String getQfrq() {
		return qfrq;
	}

	/**
	 * @param qfrq
	 *            the qfrq to set
	 */
	public void setQfrq(String qfrq) {
		this.qfrq = qfrq;
	}

	/**
	 * @return the syrq
	 */
	public String getSyrq() {
		return syrq;
	}

	/**
	 * @param syrq
	 *            the syrq to set
	 */
	public void setSyrq(String syrq) {
		this.syrq = syrq;
	}

	/**
	 * @return the syyxqz
	 */
	public String getSyyxqz() {
		return syyxqz;
	}

	/**
	 * @param syyxqz
	 *            the syyxqz to set
	 */
	public void setSyyxqz(String syyxqz) {
		this.syyxqz = syyxqz;
	}

	/**
	 * @return the yxqz
	 */
	public String getYxqz() {
		return yxqz;
	}

	/**
	 * @param yxqz
	 *            the yxqz to set
	 */
	public void setYxqz(String yxqz) {
		this.yxqz = yxqz;
	}

	/**
	 * @return the ljjf
	 */
	public Integer getLjjf() {
		return ljjf;
	}

	/**
	 * @param ljjf
	 *            the ljjf to set
	 */
	public void setLjjf(Integer ljjf) {
		this.ljjf = ljjf;
	}

	/**
	 * @return the zxbh
	 */
	public String getZxbh() {
		return zxbh;
	}

	/**
	 * @param zxbh
	 *            the zxbh to set
	 */
	public void setZxbh(String zxbh) {
		this.zxbh = zxbh;
	}

	/**
	 * @return the description of the status code zt
	 */
	public String getZtsm() {
		// Builds the text from zt on every call and ignores the ztsm field, so setZtsm has no
		// effect here. Throws NullPointerException when zt is null. Matching ignores case, and any
		// code not listed (for example "O" or "Q") gives "正常".
		return this.zt.toUpperCase().equals("A") ? "正常" : this.zt.toUpperCase()
				.equals("B") ? "超分" : this.zt.toUpperCase().equals("C") ? "转出"
				: this.zt.toUpperCase().equals("D") ? "暂扣" : this.zt
						.toUpperCase().equals("E") ? "撤销" : this.zt
						.toUpperCase().equals("F") ? "吊销" : this.zt
						.toUpperCase().equals("G") ? "注销" : this.zt
						.toUpperCase().equals("H") ? "违法未处理" : this.zt
						.toUpperCase().equals("I") ? "事故未处理" : this.zt
						.toUpperCase().equals("J") ? "停止使用" : this.zt
						.toUpperCase().equals("K") ? "协查" : this.zt
						.toUpperCase().equals("L") ? "锁定" : this.zt
						.toUpperCase().equals("M") ? "逾期未换证" : this.zt
						.toUpperCase().equals("N") ? "延期换证" : this.zt
						.toUpperCase().equals("P") ? "延期体检" : this.zt
						.toUpperCase().equals("R") ? "逾期未体检" : this.zt
						.toUpperCase().equals("S") ? "逾期未审" : "正常";
	}

	/**
	 * @param ztsm
	 *            the ztsm to set
	 */
	public void setZtsm(String ztsm) {
		this.ztsm = ztsm;
	}

	/**
	 * @return the zjcx
	 */
	public String getZjcx() {
		return zjcx;
	}

	/**
	 * @param zjcx
	 *            the zjcx to set
	 */
	public void setZjcx(String zjcx) {
		this.zjcx = zjcx;
	}

	/**
	 * @return the sjhm
	 */
	public String getSjhm() {
		return sjhm;
	}

	/**
	 * @param sjhm
	 *            the sjhm to set
	 */
	public void setSjhm(String sjhm) {
		this.sjhm = sjhm;
	}

	public String getGxsj() {
		return gxsj;
	}

	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}



	/**
	 * @return the sfzh
	 */
	public String getSfzh() {
		return sfzh;
	}



	/**
	 * @param sfzh
	 *            the sfzh to set
	 */
	public void setSfzh(String sfzh) {
		this.sfzh = sfzh;
	}



	/**
	 * @return the zt
	 */
	public String getZt() {
		return zt;
	}



	/**
	 * @param zt
	 *            the zt to set
	 */
	public void setZt(String zt) {
		this.zt = zt;
	}



	/**
	 * @return the xm
	 */
	public String getXm() {
		return xm;
	}



	/**
	 * @param xm
	 *            the xm to set
	 */
	public void setXm(String xm) {
		this.xm = xm;
	}



	/**
	 * @return the bz
	 */
	public String getBz() {
		return bz;
	}



	/**
	 * @param bz
	 *            the bz to set
	 */
	public void setBz(String bz) {
		this.bz = bz;
	}
	
	public String getMaskJszh(){
		// Keeps the first 7 and last 4 characters and puts "****" between them, e.g. a
		// 15-character number becomes 7 + "****" + 4. Numbers of 7 characters or fewer come back
		// unchanged. A null jszh throws.
		return	jszh.length() > 7 ? jszh.substring(0, 7) + "****"
			+ jszh.substring(jszh.length() - 4) : jszh;	
	}
	public String getMaskXm(){
		// Replaces the first character with "*", so a 3-character name becomes "*" plus its last 2
		// characters; names of 0 or 1 character come back unchanged. A null xm throws.
		return xm.length() > 1 ? "*" + xm.substring(1) : xm;
	}



	public String getLastgxrq() {
		return lastgxrq;
	}



	public void setLastgxrq(String lastgxrq) {
		this.lastgxrq = lastgxrq;
	}
}
