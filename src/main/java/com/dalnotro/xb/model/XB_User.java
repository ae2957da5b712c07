/*
 * Holds the user as one serializable object. Its fields cover both the app account (username,
 * mobile, viplevel, points) and the values a WeChat userinfo answer fills, so either source leaves
 * the other's fields null or 0. No setter checks or converts its input.
 */
package com.dalnotro.xb.model;

import java.io.Serializable;
import java.util.List;

/**
 * The signed-in user; also read from the WeChat userinfo answer (openid, nickname, sex, province,
 * city, country, headimgurl, privilege, unionid, language).
 */
public class XB_User implements Serializable {

	private int id;
	private String username;
	private String password;
	private String nickname;
	/**
	 * An int left unset reads 0, which matches neither listed value.
	 */
	private int sex;// 1 男 2 女
	private String headimgurl;
	private String mobile;
	private int viplevel;
	/**
	 * A plain int; nothing here stops it from going negative.
	 */
	private int points;
	private String openid;
	private String unionid;
	private String province;
	private String city;
	private String country;
	private String language;
	/**
	 * The setter stores the given reference and the getter returns it, so changes made through
	 * either list alter this user. For the user to serialize, the list must itself be serializable
	 * (ArrayList is); otherwise writing the object throws NotSerializableException.
	 */
	private List<String> privilege;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public int getSex() {
		return sex;
	}

	public void setSex(int sex) {
		this.sex = sex;
	}

	public String getHeadimgurl() {
		return headimgurl;
	}

	public void setHeadimgurl(String headimgurl) {
		this.headimgurl = headimgurl;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getViplevel() {
		return viplevel;
	}

	public void setViplevel(int viplevel) {
		this.viplevel = viplevel;
	}

	public int getPoints() {
		return points;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public String getOpenid() {
		return openid;
	}

	public void setOpenid(String openid) {
		this.openid = openid;
	}

	public String getUnionid() {
		return unionid;
	}

	public void setUnionid(String unionid) {
		this.unionid = unionid;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public List<String> getPrivilege() {
		return privilege;
	}

	public void setPrivilege(List<String> privilege) {
		this.privilege = privilege;
	}
}
