package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.CommonResponseJson;

import org.codehaus.jackson.type.TypeReference;

class CommonTypeRefB extends TypeReference<CommonResponseJson> {
	final CommonResponseCallbackB callback;

	CommonTypeRefB(CommonResponseCallbackB json) {
		callback = json;
	}
}
