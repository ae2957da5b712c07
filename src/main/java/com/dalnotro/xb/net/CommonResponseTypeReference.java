package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.CommonResponseJson;

import org.codehaus.jackson.type.TypeReference;

class CommonResponseTypeReference extends
		TypeReference<CommonResponseJson> {
	final CommonResponseCallback2 owner;

	CommonResponseTypeReference(CommonResponseCallback2 owner) {
		this.owner = owner;
	}
}
