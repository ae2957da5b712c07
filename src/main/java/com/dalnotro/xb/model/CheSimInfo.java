package com.dalnotro.xb.model;

/**
 * A car's key (plate, plate type, frame code) with its totals; uploaded as JSON and used to look
 * up CarExtend and the stored violations.
 */
public class CheSimInfo {

	/**
	 * The totals are public ints and are carried in the uploaded JSON along with the key fields.
	 */
	public int fkje;
	public int wfjfs;
	public int wfsl;
	private String hphm;
	private String hpzl;
	private String sbdh;

	public CheSimInfo() {
	}

	/**
	 * The totals start at 0 and must be set after summing the violations.
	 */
	public CheSimInfo(String hphm, String hpzl, String sbdh) {
		this.hphm = hphm;
		this.hpzl = hpzl;
		this.sbdh = sbdh;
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

	public String getSbdh() {
		return sbdh;
	}

	public void setSbdh(String sbdh) {
		this.sbdh = sbdh;
	}
}
