/*
 * Maps a single "Data" object onto an XB_User; with no Data in the reply, getData returns null.
 */
package com.dalnotro.xb.jsonentity;

import com.dalnotro.xb.model.XB_User;

import org.codehaus.jackson.annotate.JsonProperty;

public class XBUserJson extends BaseResponseJson {
	
	@JsonProperty("Data")
	private XB_User data;

	public XB_User getData() {
		return data;
	}

	public void setData(XB_User data) {
		this.data = data;
	}

}
