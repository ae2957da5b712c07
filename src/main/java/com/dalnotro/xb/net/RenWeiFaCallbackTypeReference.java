/*
 * Gives readValue the RenWeiFaItemJson target type for the asynchronous path; the owner is only
 * stored.
 */
package com.dalnotro.xb.net;

import com.dalnotro.xb.jsonentity.RenWeiFaItemJson;

import org.codehaus.jackson.type.TypeReference;

class RenWeiFaCallbackTypeReference extends TypeReference<RenWeiFaItemJson> {
	final RenWeiFaCallback owner;

	RenWeiFaCallbackTypeReference(RenWeiFaCallback owner) {
		this.owner = owner;
	}
}
