/*
 * Base for the API classes: owns the Jackson ObjectMapper that the callbacks here read as
 * api.mapper, and both constructors create a new one.
 */
package com.dalnotro.xb.net;

import android.app.Activity;

import org.codehaus.jackson.map.ObjectMapper;

public abstract class BaseApi {

	ObjectMapper mapper;
	private String city = "xinxiang";
	
	protected Activity activity;

	public BaseApi() {
		mapper = new ObjectMapper();
	}
	
	public BaseApi(Activity activity){
		this.activity=activity;
		mapper = new ObjectMapper();
	}
	
	
	
}
