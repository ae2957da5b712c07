// Stand-in for the Umeng community SDK: one feed (post) of the community.
package com.umeng.comm.core.beans;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedItem implements Serializable {
	private static final long serialVersionUID = 1L;

	public enum CATEGORY {
		NORMAL, FAVORITES
	}

	public String id;
	public String text;
	public CommUser creator;
	public String publishTime;
	public List<String> imageUrls = new ArrayList<String>();
	public int commentCount;
	public int likeCount;
	public int status;
	public CATEGORY category = CATEGORY.NORMAL;
	public List<Comment> comments = new ArrayList<Comment>();
}
