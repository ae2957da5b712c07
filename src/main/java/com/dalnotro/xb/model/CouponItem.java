package com.dalnotro.xb.model;

/**
 * Coupon detail record; adds its own fields to those inherited from CouponListItem, and overrides
 * the summary accessors so they use this class's own summary field.
 */
public class CouponItem extends CouponListItem {
	private String barea;
	private String summary;
	private String bimg;
	private String phone;
	private String baddress;
	private String getnow;
	private String introduce;
	private String picurl;
	private int sort;
	/**
	 * Term bounds are kept as raw strings; no date parsing or range check is done here, so
	 * termstart may come after termend.
	 */
	private String termstart;
	private String termend;
	/**
	 * The counts are plain ints with no bounds checks; nothing here keeps getcount or usecount at
	 * or below maxcount.
	 */
	private int usecount;
	private String bsummary;
	private int clevel;
	private int maxcount;
	private int getcount;
	/**
	 * @return the barea
	 */
	public String getBarea() {
		return barea;
	}
	/**
	 * @param barea the barea to set
	 */
	public void setBarea(String barea) {
		this.barea = barea;
	}
	/**
	 * @return the summary
	 */
	@Override
	public String getSummary() {
		return summary;
	}
	/**
	 * @param summary the summary to set
	 */
	@Override
	public void setSummary(String summary) {
		this.summary = summary;
	}
	/**
	 * @return the bimg
	 */
	public String getBimg() {
		return bimg;
	}
	/**
	 * @param bimg the bimg to set
	 */
	public void setBimg(String bimg) {
		this.bimg = bimg;
	}
	/**
	 * @return the phone
	 */
	public String getPhone() {
		return phone;
	}
	/**
	 * @param phone the phone to set
	 */
	public void setPhone(String phone) {
		this.phone = phone;
	}
	/**
	 * @return the baddress
	 */
	public String getBaddress() {
		return baddress;
	}
	/**
	 * @param baddress the baddress to set
	 */
	public void setBaddress(String baddress) {
		this.baddress = baddress;
	}
	/**
	 * @return the getnow
	 */
	public String getGetnow() {
		return getnow;
	}
	/**
	 * @param getnow the getnow to set
	 */
	public void setGetnow(String getnow) {
		this.getnow = getnow;
	}
	/**
	 * @return the introduce
	 */
	public String getIntroduce() {
		return introduce;
	}
	/**
	 * @param introduce the introduce to set
	 */
	public void setIntroduce(String introduce) {
		this.introduce = introduce;
	}
	/**
	 * @return the picurl
	 */
	public String getPicurl() {
		return picurl;
	}
	/**
	 * @param picurl the picurl to set
	 */
	public void setPicurl(String picurl) {
		this.picurl = picurl;
	}
	/**
	 * @return the sort
	 */
	public int getSort() {
		return sort;
	}
	/**
	 * @param sort the sort to set
	 */
	public void setSort(int sort) {
		this.sort = sort;
	}
	/**
	 * @return the termstart
	 */
	public String getTermstart() {
		return termstart;
	}
	/**
	 * @param termstart the termstart to set
	 */
	public void setTermstart(String termstart) {
		this.termstart = termstart;
	}
	/**
	 * @return the termend
	 */
	public String getTermend() {
		return termend;
	}
	/**
	 * @param termend the termend to set
	 */
	public void setTermend(String termend) {
		this.termend = termend;
	}
	/**
	 * @return the usecount
	 */
	public int getUsecount() {
		return usecount;
	}
	/**
	 * @param usecount the usecount to set
	 */
	public void setUsecount(int usecount) {
		this.usecount = usecount;
	}
	/**
	 * @return the bsummary
	 */
	public String getBsummary() {
		return bsummary;
	}
	/**
	 * @param bsummary the bsummary to set
	 */
	public void setBsummary(String bsummary) {
		this.bsummary = bsummary;
	}
	/**
	 * @return the clevel
	 */
	public int getClevel() {
		return clevel;
	}
	/**
	 * @param clevel the clevel to set
	 */
	public void setClevel(int clevel) {
		this.clevel = clevel;
	}
	/**
	 * @return the maxcount
	 */
	public int getMaxcount() {
		return maxcount;
	}
	/**
	 * @param maxcount the maxcount to set
	 */
	public void setMaxcount(int maxcount) {
		this.maxcount = maxcount;
	}
	/**
	 * @return the getcount
	 */
	public int getGetcount() {
		return getcount;
	}
	/**
	 * @param getcount the getcount to set
	 */
	public void setGetcount(int getcount) {
		this.getcount = getcount;
	}
	
}
