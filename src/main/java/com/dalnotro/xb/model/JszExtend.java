/*
 * Maps one licence record onto its table through DbUtils annotations. The row key is the id
 * inherited from EntityBase. The two-argument constructor fills only the lookup pair, leaving the
 * totals at 0 and gxsj null until they are set.
 */
package com.dalnotro.xb.model;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

/**
 * A driving licence's violation totals; stored in the JszExtend table, keyed by jszh and dabh.
 */
@Table(name = "JszExtend")
public class JszExtend extends EntityBase implements Serializable {

	@Column(column = "jszh")
	private String jszh;// 驾驶证号

	@Column(column = "dabh")
	private String dabh;// 档案编号

	@Column(column = "wfsl")
	private int wfsl;

	/**
	 * A double here, while CheWeiFaItem keeps each fine as an int, so sums taken across the two
	 * types need a conversion.
	 */
	@Column(column = "fkje")
	private double fkje;

	@Column(column = "wfjfs")
	private int wfjfs;

	@Column(column = "gxsj")
	private String gxsj;

	/**
	 * The no-argument constructor lets a reflective loader build an empty instance before it fills
	 * the fields.
	 */
	public JszExtend() {
	}

	public JszExtend(String jszh, String dabh) {
		this.jszh = jszh;
		this.dabh = dabh;
	}

	public String getJszh() {
		return jszh;
	}

	public void setJszh(String jszh) {
		this.jszh = jszh;
	}

	public String getDabh() {
		return dabh;
	}

	public void setDabh(String dabh) {
		this.dabh = dabh;
	}

	public int getWfsl() {
		return wfsl;
	}

	public void setWfsl(int wfsl) {
		this.wfsl = wfsl;
	}

	public double getFkje() {
		return fkje;
	}

	public void setFkje(double fkje) {
		this.fkje = fkje;
	}

	public int getWfjfs() {
		return wfjfs;
	}

	public void setWfjfs(int wfjfs) {
		this.wfjfs = wfjfs;
	}

	public String getGxsj() {
		return gxsj;
	}

	public void setGxsj(String gxsj) {
		this.gxsj = gxsj;
	}
}
