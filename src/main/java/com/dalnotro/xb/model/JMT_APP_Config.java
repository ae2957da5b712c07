package com.dalnotro.xb.model;

/**
 * Plain mutable holder with public fields and no accessors; every field starts as null or 0 until
 * assigned.
 */
public class JMT_APP_Config {

	//App设置
	public String sourceId;	//来源编号
	public String serverAddress;
	public String api_user;
	public String api_pwd;
	public int appVersionCode; //APP版本号
	
	//配置信息 
	public String os;
	public String appKey;
	public String crc;
	public String imei;		//手机IMEI码
	public String imsi;		//手机卡IMSI码
	public String uid;					//如果已经登录    即：登录的UID
	public String ver;	
	public String osVersion;			//手机版本号
}
