/*
 * Jackson TypeReference for reading a CommonResponseJson that also holds the GetRequestCallback
 * given at construction.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.CommonResponseJson;

import org.codehaus.jackson.type.TypeReference;

class GetRequestTypeRef extends TypeReference<CommonResponseJson> {
	final GetRequestCallback callback;

	GetRequestTypeRef(GetRequestCallback callback) {
		this.callback = callback;
	}
}
