// Stand-in for the Umeng community SDK: a comment on a feed.
package com.umeng.comm.core.beans;

import java.io.Serializable;

public class Comment implements Serializable {
	private static final long serialVersionUID = 1L;

	public String text;
	public CommUser creator;
}
