package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.RenWeiFaItemJson;

import org.codehaus.jackson.type.TypeReference;

class RenWeiFaTypeReference extends TypeReference<RenWeiFaItemJson> {
	final ApiClient owner;

	RenWeiFaTypeReference(ApiClient owner) {
		this.owner = owner;
	}
}
