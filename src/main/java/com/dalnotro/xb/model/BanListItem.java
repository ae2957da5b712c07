/*
 * Carries one service entry as serializable fields read and written only through getters and
 * setters. Nothing is derived, validated or defaulted, so the counts start at 0 and the strings at
 * null until set.
 */
package com.dalnotro.xb.model;

import java.io.Serializable;

/**
 * A service ("帮办") of the grid: counts applied/served/viewed, note, picture and background colour.
 */
public class BanListItem implements Serializable {

	private String bh;
	private String ywmc;
	private String ywfl;
	/**
	 * The counts are plain ints with no lower bound enforced, so a negative value passes through
	 * unchanged.
	 */
	private int sqsl;
	private int blsl;
	private int click;
	private String bz;
	private String img;
	/**
	 * Kept as a raw string; nothing here parses it into a colour, so any format check is left to
	 * the reader.
	 */
	private String background;

	public String getBh() {
		return bh;
	}

	public void setBh(String bh) {
		this.bh = bh;
	}

	public String getYwmc() {
		return ywmc;
	}

	public void setYwmc(String ywmc) {
		this.ywmc = ywmc;
	}

	public String getYwfl() {
		return ywfl;
	}

	public void setYwfl(String ywfl) {
		this.ywfl = ywfl;
	}

	public int getSqsl() {
		return sqsl;
	}

	public void setSqsl(int sqsl) {
		this.sqsl = sqsl;
	}

	public int getBlsl() {
		return blsl;
	}

	public void setBlsl(int blsl) {
		this.blsl = blsl;
	}

	public int getClick() {
		return click;
	}

	public void setClick(int click) {
		this.click = click;
	}

	public String getBz() {
		return bz;
	}

	public void setBz(String bz) {
		this.bz = bz;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public String getBackground() {
		return background;
	}

	public void setBackground(String background) {
		this.background = background;
	}
}
