// Stand-in for the Umeng community SDK: a community user (Serializable, so it travels in Intent extras).
package com.umeng.comm.core.beans;

import java.io.Serializable;

public class CommUser implements Serializable {
	private static final long serialVersionUID = 1L;

	public String id;
	public String name;
	public String iconUrl;
	public Source source;
	public int level;
	public int point;
	public int score;

	public CommUser(String id) {
		this.id = id;
	}
}
