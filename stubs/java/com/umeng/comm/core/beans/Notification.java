// Stand-in for the Umeng community SDK: a community notification.
package com.umeng.comm.core.beans;

public class Notification {
	public CommUser from;
	public String timeStamp;
	public String msg;
}
