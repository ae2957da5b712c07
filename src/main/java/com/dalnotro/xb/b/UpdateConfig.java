/*
 * Holds app update settings: the remote APK location, a local folder, the APK path inside it, and
 * two state values.
 */
package com.dalnotro.xb.b;

public class UpdateConfig {

	public static final String UPDATE_URL = "http://api.carhelper.example/apk/update.apk";
	public static final String SDCARD_DIR = "/sdcard/xiaobang/";
	public static final String APK_PATH = "/sdcard/xiaobang/xiaobang.apk";
	public static int STATE_OFF = 0;
	public static int STATE_ON = 1;
}
