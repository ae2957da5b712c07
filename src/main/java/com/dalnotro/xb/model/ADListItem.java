package com.dalnotro.xb.model;

import java.io.Serializable;

/**
 * An ad of the banner and the splash: its title and image url.
 */
public class ADListItem implements Serializable {

	/**
	 * Public fields are filled by name, so renaming either one changes the key it maps.
	 */
	public String title;
	public String imggg;// 图片地址
}
